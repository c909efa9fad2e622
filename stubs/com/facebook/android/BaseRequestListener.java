// Stand-in for the Facebook SDK: a request listener that logs errors.
package com.facebook.android;

import android.util.Log;

public abstract class BaseRequestListener implements AsyncFacebookRunner.RequestListener {
	public void onFacebookError(FacebookError pError) {
		Log.e("Facebook", pError.getMessage(), pError);
	}
}
