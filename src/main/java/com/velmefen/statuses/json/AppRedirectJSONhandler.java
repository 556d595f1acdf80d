/*
 * Parses a JSON reply whose "data" array holds objects, filling the shared AppRedirect with either
 * category fields or ad fields. Calling getSuccess first and then getAdDisplay returns one object
 * carrying both groups.
 */
package com.velmefen.statuses.json;

import com.velmefen.statuses.bean.AppRedirect;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppRedirectJSONhandler {

	/**
	 * Shared across calls: getSuccess replaces it, and getAdDisplay appends to it.
	 */
	private static AppRedirect res = new AppRedirect();

	public static AppRedirect getSuccess(String strValue) {
		res = new AppRedirect();
		try {
			JSONArray json;

			JSONObject jobt = new JSONObject(strValue);

			json = jobt.getJSONArray("data");

			JSONObject e;

			for (int i = 0; i < json.length(); i++) {
				
				e = json.getJSONObject(i);
				// Fields are added one at a time, so an element missing category_name leaves CatId
				// one entry longer than CatName when the exception ends the loop.
				res.setCatId(e.getString("id"));
				res.setCatName(e.getString("category_name"));
				res.setCatImage(e.getString("category_image"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
	
	public static AppRedirect getAdDisplay(String strValue) {

		try {
			JSONArray json;

			JSONObject jobt = new JSONObject(strValue);

			json = jobt.getJSONArray("data");


			JSONObject e;

			for (int i = 0; i < json.length(); i++) {
				
				e = json.getJSONObject(i);

				res.setAdId(e.getString("id"));
				res.setAdName(e.getString("category_name"));

			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
}
