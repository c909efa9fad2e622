// Stand-in for the AndEngine engine: a sound effect. There is no audio device, so it only keeps
// whether it is playing.
package org.andengine.audio.sound;

public class Sound {
	private boolean mPlaying;

	public void play() {
		mPlaying = true;
	}

	public void stop() {
		mPlaying = false;
	}
}
