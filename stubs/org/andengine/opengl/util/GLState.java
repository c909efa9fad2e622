// Stand-in for the AndEngine engine: GL state; there is no GL here, so nothing is set.
package org.andengine.opengl.util;

public class GLState {
	public void enableDither() {
	}
}
