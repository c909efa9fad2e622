// Stand-in for the Facebook session store: keeps the session in preferences.
package com.facebook.android;

import android.content.Context;
import android.content.SharedPreferences;

public class SessionStore {
	private static final String KEY = "facebook-session";

	public static boolean save(Facebook pSession, Context pContext) {
		return pContext.getSharedPreferences(KEY, Context.MODE_PRIVATE).edit()
				.putString("access_token", pSession.getAccessToken())
				.putLong("expires_in", pSession.getAccessExpires()).commit();
	}

	public static boolean restore(Facebook pSession, Context pContext) {
		final SharedPreferences preferences = pContext.getSharedPreferences(KEY, Context.MODE_PRIVATE);
		pSession.setAccessToken(preferences.getString("access_token", null));
		pSession.setAccessExpires(preferences.getLong("expires_in", 0));
		return pSession.isSessionValid();
	}
}
