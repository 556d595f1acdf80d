/*
 * Turns a JSON reply into the list of its data elements' message strings, trimmed of surrounding
 * whitespace; on a parse error it returns the messages gathered before the error, or an empty
 * list.
 */
package com.velmefen.statuses.json;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MessageListJSONhandler {

	public static ArrayList<String> getSuccess(String strValue) {
		ArrayList<String> res = new ArrayList<String>();
		try {
			JSONArray json;

			JSONObject jobt = new JSONObject(strValue);

			json = jobt.getJSONArray("data");

			JSONObject e;

			for (int i = 0; i < json.length(); i++) {

				e = json.getJSONObject(i);
				res.add(e.getString("message").trim());
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return res;
	}
}
