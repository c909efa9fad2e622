/*
 * Posts a bitmap to the signed-in user's Facebook photos, signing in first when no saved session
 * is valid. login keeps the bitmap in a field and restores any stored session. It then either
 * uploads at once or opens the authorize dialog, whose listener saves the new session and uploads
 * that same bitmap. SharePhoto encodes the image as JPEG and sends it as an asynchronous POST, and
 * SampleUploadListener reports the result with a toast.
 */
package com.ixnerel.tappigs;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.widget.Toast;

import com.facebook.android.AsyncFacebookRunner;
import com.facebook.android.BaseRequestListener;
import com.facebook.android.DialogError;
import com.facebook.android.Facebook;
import com.facebook.android.FacebookError;
import com.facebook.android.SessionStore;
import com.facebook.android.Util;

import java.io.ByteArrayOutputStream;

import org.json.JSONException;

/**
 * Signs in to Facebook and posts a bitmap to the user's photos. initialize must run before login or
 * SharePhoto, because mFacebook is only created there.
 */
public class FaceBook {

	// Facebook application ID
	private static String APP_ID = "YOUR_FACEBOOK_APP_ID";
	private static final String[] PERMISSIONS = new String[] {
		"publish_stream", "read_stream", "offline_access", "publish_actions" };
	
	Activity activity;
	Facebook mFacebook;
	/**
	 * Kept so the login listener, which runs after the dialog returns, can upload the image that
	 * was passed to login.
	 */
	Bitmap bitmap;

	
	public FaceBook(Activity activity) {
		
		this.activity=activity;
		
	}

	

	public void login(Bitmap bitmap) {
		
		this.bitmap = bitmap;
		// Try to restore a previously saved session
		SessionStore.restore(mFacebook,activity );

		if (mFacebook.isSessionValid()) {
			SharePhoto(bitmap);
			mFacebook.getAccessToken();
			

		} else {
			// Sign-in finishes asynchronously, and the upload happens later in
			// FbLoginDialogListener.onComplete.
			mFacebook.authorize(activity, PERMISSIONS, -1,
					new FbLoginDialogListener());
			

		}
	}
	
	public void initialize()
	{
		
		mFacebook = new Facebook(APP_ID);
		
	}
	
	// Saves the session after login and uploads the pending image.
	private final class FbLoginDialogListener implements Facebook.DialogListener {
		@Override
		public void onComplete(Bundle values) {
			
			// Saving first lets the next login call restore this session and skip the dialog.
			SessionStore.save(mFacebook, activity);

			SharePhoto(bitmap);
		}

		
		@Override
		public void onFacebookError(FacebookError e) {
			
			Toast.makeText(activity, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onError(DialogError e) {
			
			Toast.makeText(activity, "Facebook connection failed", Toast.LENGTH_SHORT).show();
		}

		@Override
		public void onCancel() {
			
			Log.e("", "");

		}
	}

	// Uploads the bitmap as a JPEG photo to the user's Facebook photos
	
	public void SharePhoto(Bitmap bitmap) {
		
		
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// Quality 100 is the highest JPEG setting, and the whole encoded image is held in memory
		// as the picture parameter.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
		byte[] data = baos.toByteArray(); 
		
		
		Bundle params = new Bundle();
		params.putByteArray("picture", data);

		
		
		AsyncFacebookRunner mAsyncRunner = new AsyncFacebookRunner(mFacebook);
		mAsyncRunner.request("me/photos", params, "POST",
				new SampleUploadListener());


	}

	// Reports the result of the photo upload
	public class SampleUploadListener extends BaseRequestListener {
		@Override
		public void onComplete(final String response) {
			try {
				
				Log.e("Facebook-Example", "Response: " + response.toString());

				
				// The toast is posted to the UI thread because the runner delivers this callback
				// on its own worker thread.
				activity.runOnUiThread(new Runnable() {
					
					@Override
					public void run() {
						// Success is judged by a plain substring test on the raw reply, so any
						// reply text that contains id counts as shared.
						if (response.toString().contains("id"))
						{
							Toast.makeText(activity, "Shared Successfuly", Toast.LENGTH_SHORT).show();
						}
						else
						{
							Toast.makeText(activity, "Invalid Share", Toast.LENGTH_SHORT).show();
						}
						
					}
				});
				
				// The parsed value is not kept. A reply that is not JSON, lacks src or carries an
				// error goes to one of the log calls below.
				Util.parseJson(response).getString("src");
				

			} catch (JSONException e) {
				Log.e("Facebook-Example", "JSON Error in response");
			} catch (FacebookError e) {
				Log.e("Facebook-Example",
						"Facebook Error: " + e.getMessage());
			}
		}
		@Override
		public void onFacebookError(FacebookError e) {
			
			super.onFacebookError(e);
		}
	}

}
