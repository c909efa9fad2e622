// Stand-in for the Facebook SDK: parses a reply; an error reply throws a FacebookError.
package com.facebook.android;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	public static JSONObject parseJson(String pResponse) throws JSONException, FacebookError {
		final JSONObject json = new JSONObject(pResponse);
		if (json.has("error")) {
			throw new FacebookError(json.getJSONObject("error").optString("message"));
		}
		return json;
	}
}
