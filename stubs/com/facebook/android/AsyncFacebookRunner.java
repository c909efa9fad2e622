// Stand-in for the Facebook request runner and its server. Requests are answered on another
// thread: a POST of a picture to me/photos with a valid session is kept and answered with its
// new id as JSON; anything else gets an error JSON.
package com.facebook.android;

import android.os.Bundle;

import java.util.ArrayList;
import java.util.List;

public class AsyncFacebookRunner {
	private static final List<byte[]> sPhotos = new ArrayList<byte[]>();
	private final Facebook mFacebook;

	public AsyncFacebookRunner(Facebook pFacebook) {
		mFacebook = pFacebook;
	}

	public void request(final String pGraphPath, final Bundle pParameters, final String pHttpMethod,
			final RequestListener pListener) {
		new Thread("FacebookRequest") {
			@Override
			public void run() {
				pListener.onComplete(answer(pGraphPath, pParameters, pHttpMethod));
			}
		}.start();
	}

	private String answer(String pGraphPath, Bundle pParameters, String pHttpMethod) {
		if (!mFacebook.isSessionValid()) {
			return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"An active access token must be used\"}}";
		}
		final byte[] picture = pParameters.getByteArray("picture");
		if (!"POST".equals(pHttpMethod) || !"me/photos".equals(pGraphPath) || picture == null) {
			return "{\"error\":{\"type\":\"GraphMethodException\",\"message\":\"Unsupported request\"}}";
		}
		synchronized (sPhotos) {
			sPhotos.add(picture);
			// The id is the running count of kept pictures, whereas the Graph API returns the new
			// photo's own id.
			return "{\"id\":\"" + sPhotos.size() + "\"}";
		}
	}

	public interface RequestListener {
		void onComplete(String pResponse);
	}
}
