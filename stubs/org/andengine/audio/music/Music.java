// Stand-in for the AndEngine engine: music over a MediaPlayer. There is no audio device, so the
// player only keeps its state; resume() continues only what pause() paused.
package org.andengine.audio.music;

import android.media.MediaPlayer;

import org.andengine.audio.music.exception.MusicReleasedException;

public class Music {
	private final StatePlayer mMediaPlayer;

	Music(StatePlayer pMediaPlayer) {
		mMediaPlayer = pMediaPlayer;
	}

	public MediaPlayer getMediaPlayer() throws MusicReleasedException {
		return mMediaPlayer;
	}

	public void play() {
		mMediaPlayer.start();
	}

	public void pause() {
		if (mMediaPlayer.isPlaying()) {
			mMediaPlayer.pause();
		}
	}

	public void resume() {
		// Only a paused player restarts here, whereas AndEngine's resume() calls start() in any
		// state.
		if (mMediaPlayer.mState == State.PAUSED) {
			mMediaPlayer.start();
		}
	}

	public void stop() {
		mMediaPlayer.stop();
	}

	public void setLooping(boolean pLooping) {
		mMediaPlayer.setLooping(pLooping);
	}

	enum State {
		PREPARED, STARTED, PAUSED, STOPPED
	}

	/** A media player with no device: start needs a prepared (or paused) player, as on Android. */
	static class StatePlayer extends MediaPlayer {
		State mState = State.PREPARED;
		private boolean mLooping;

		@Override
		public void prepare() {
			if (mState != State.STOPPED && mState != State.PREPARED) {
				throw new IllegalStateException("prepare in state " + mState);
			}
			mState = State.PREPARED;
		}

		@Override
		public void start() {
			if (mState == State.STOPPED) {
				throw new IllegalStateException("start in state " + mState);
			}
			mState = State.STARTED;
		}

		@Override
		public void pause() {
			mState = State.PAUSED;
		}

		@Override
		public void stop() {
			mState = State.STOPPED;
		}

		@Override
		public boolean isPlaying() {
			return mState == State.STARTED;
		}

		@Override
		public void setLooping(boolean pLooping) {
			mLooping = pLooping;
		}

		@Override
		public boolean isLooping() {
			return mLooping;
		}
	}
}
