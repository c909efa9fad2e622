// Stand-in for the AndEngine engine: how the screen is kept awake.
package org.andengine.engine.options;

public enum WakeLockOptions {
	BRIGHT, SCREEN_ON, SCREEN_DIM
}
