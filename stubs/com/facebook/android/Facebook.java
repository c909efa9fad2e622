// Stand-in for the Facebook sign-in: authorize completes as if the player agreed, with a fresh
// token that expires in 60 days.
package com.facebook.android;

import android.app.Activity;
import android.os.Bundle;

import java.util.UUID;

public class Facebook {
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;
	private final String mAppId;
	private String mAccessToken;
	private long mAccessExpires;

	public Facebook(String pAppId) {
		mAppId = pAppId;
	}

	/**
	 * Ignores the permissions, activity and code; the Facebook SDK requests those permissions and
	 * uses the code for its login activity's result.
	 */
	public void authorize(Activity pActivity, String[] pPermissions, int pActivityCode,
			DialogListener pListener) {
		mAccessToken = UUID.randomUUID().toString();
		mAccessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		final Bundle values = new Bundle();
		values.putString("access_token", mAccessToken);
		values.putLong("expires_in", SESSION_MILLIS / 1000);
		pListener.onComplete(values);
	}

	public boolean isSessionValid() {
		return mAccessToken != null && System.currentTimeMillis() < mAccessExpires;
	}

	public String getAccessToken() {
		return mAccessToken;
	}

	public void setAccessToken(String pAccessToken) {
		mAccessToken = pAccessToken;
	}

	public long getAccessExpires() {
		return mAccessExpires;
	}

	public void setAccessExpires(long pAccessExpires) {
		mAccessExpires = pAccessExpires;
	}

	public interface DialogListener {
		void onComplete(Bundle pValues);

		void onFacebookError(FacebookError pError);

		void onError(DialogError pError);

		void onCancel();
	}
}
