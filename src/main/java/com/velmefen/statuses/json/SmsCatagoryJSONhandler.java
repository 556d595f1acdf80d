/*
 * Parses the "data" array of a JSON reply into a fresh CategoryBean, one entry per element, taking
 * the image from category_image_thumb. A JSONException stops the loop, and the bean holds what was
 * added before it.
 */
package com.velmefen.statuses.json;

import com.velmefen.statuses.bean.CategoryBean;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SmsCatagoryJSONhandler {
	
	
	public static CategoryBean getSuccess(String strValue) {
		CategoryBean res = new CategoryBean();
		try {
			JSONArray json;

			JSONObject jobt = new JSONObject(strValue);

			json = jobt.getJSONArray("data");

			JSONObject e;

			for (int i = 0; i < json.length(); i++) {
				
				e = json.getJSONObject(i);
				res.setCatId(e.getString("id"));
				res.setCatName(e.getString("category_name"));
				res.setCatImage(e.getString("category_image_thumb"));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
}
