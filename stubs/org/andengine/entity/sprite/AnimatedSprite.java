// Stand-in for the AndEngine engine (no GL): a tiled sprite that steps through a range of tiles,
// one duration (ms) per frame, once or looping. Frame numbers given to the listener count within
// the animation, from 0. animation and moveTo are fields the game sets on it.
package org.andengine.entity.sprite;

import android.graphics.PointF;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	public String animation;
	public PointF moveTo;
	private long[] mFrameDurations;
	private int mFirstTile, mFrameCount, mFrame;
	private boolean mLoop, mAnimationRunning, mAnimationStarted;
	private float mFrameMillisElapsed;
	private IAnimationListener mListener;

	public AnimatedSprite(float pX, float pY, ITiledTextureRegion pTiledTextureRegion,
			VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop) {
		animate(pFrameDurations, pFirstTileIndex, pLastTileIndex, pLoop, null);
	}

	public void animate(long[] pFrameDurations, int pFirstTileIndex, int pLastTileIndex, boolean pLoop,
			IAnimationListener pAnimationListener) {
		mFrameDurations = pFrameDurations;
		mFirstTile = pFirstTileIndex;
		mFrameCount = pLastTileIndex - pFirstTileIndex + 1;
		mLoop = pLoop;
		mListener = pAnimationListener;
		mFrame = 0;
		mFrameMillisElapsed = 0;
		mAnimationStarted = false;
		mAnimationRunning = true;
		setCurrentTileIndex(pFirstTileIndex);
	}

	@Override
	protected void onManagedUpdate(float pSecondsElapsed) {
		if (mAnimationRunning) {
			updateAnimation(pSecondsElapsed);
		}
		super.onManagedUpdate(pSecondsElapsed);
	}

	private void updateAnimation(float pSecondsElapsed) {
		final IAnimationListener listener = mListener;
		final long[] durations = mFrameDurations;
		if (!mAnimationStarted) {
			mAnimationStarted = true;
			if (listener != null) {
				listener.onAnimationStarted(this, mLoop ? -1 : 0);
			}
		}
		mFrameMillisElapsed += pSecondsElapsed * 1000;
		// A duration array shorter than the tile range makes later frames reuse its last entry
		// here; AndEngine's animate throws when the lengths differ.
		while (mAnimationRunning && durations == mFrameDurations
				&& mFrameMillisElapsed >= durations[Math.min(mFrame, durations.length - 1)]) {
			mFrameMillisElapsed -= durations[Math.min(mFrame, durations.length - 1)];
			final int oldFrame = mFrame;
			if (mFrame + 1 < mFrameCount) {
				mFrame++;
			} else if (mLoop) {
				mFrame = 0;
				if (listener != null) {
					listener.onAnimationLoopFinished(this, -1, -1);
				}
			} else {
				mAnimationRunning = false;
				if (listener != null) {
					listener.onAnimationFinished(this);
				}
				return;
			}
			setCurrentTileIndex(mFirstTile + mFrame);
			if (listener != null) {
				listener.onAnimationFrameChanged(this, oldFrame, mFrame);
			}
		}
	}

	public interface IAnimationListener {
		void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount);

		void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex);

		void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount,
				int pInitialLoopCount);

		void onAnimationFinished(AnimatedSprite pAnimatedSprite);
	}
}
