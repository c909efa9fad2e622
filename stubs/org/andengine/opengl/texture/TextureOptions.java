// Stand-in for the AndEngine engine (no GL): texture filtering settings, kept by name.
package org.andengine.opengl.texture;

public enum TextureOptions {
	BILINEAR, BILINEAR_PREMULTIPLYALPHA
}
