// Stand-in for the AndEngine engine (no GL): hands a w x h bitmap to its callback on the next
// step. With no renderer the bitmap is blank.
package org.andengine.entity.util;

import android.graphics.Bitmap;

import org.andengine.entity.Entity;

public class ScreenGrabber extends Entity {
	private int mGrabWidth, mGrabHeight;
	private IScreenGrabberCallback mCallback;

	public void grab(int pGrabWidth, int pGrabHeight, IScreenGrabberCallback pCallback) {
		mGrabWidth = pGrabWidth;
		mGrabHeight = pGrabHeight;
		mCallback = pCallback;
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		final IScreenGrabberCallback callback = mCallback;
		if (callback != null) {
			mCallback = null;
			try {
				callback.onScreenGrabbed(Bitmap.createBitmap(mGrabWidth, mGrabHeight, Bitmap.Config.ARGB_8888));
			} catch (RuntimeException e) {
				callback.onScreenGrabFailed(e);
			}
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	public interface IScreenGrabberCallback {
		void onScreenGrabbed(Bitmap pBitmap);

		void onScreenGrabFailed(Exception pException);
	}
}
