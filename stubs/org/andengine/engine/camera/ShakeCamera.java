// Stand-in for the AndEngine engine (no GL): a camera that shakes for a while when told to.
package org.andengine.engine.camera;

public class ShakeCamera extends Camera {
	private float mShakeSecondsLeft;
	private float mIntensity;

	public ShakeCamera(float pX, float pY, float pWidth, float pHeight) {
		super(pX, pY, pWidth, pHeight);
	}

	public void shake(float pDuration, float pIntensity) {
		mShakeSecondsLeft = pDuration;
		mIntensity = pIntensity;
	}

	@Override
	public void onUpdate(float pSecondsElapsed) {
		// Only the time left counts down here; AndEngine's ShakeCamera also shifts the view
		// randomly by the intensity.
		mShakeSecondsLeft = Math.max(0, mShakeSecondsLeft - pSecondsElapsed);
		super.onUpdate(pSecondsElapsed);
	}
}
