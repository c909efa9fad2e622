// Stand-in for the AndEngine engine (no GL): only the type is used.
package org.andengine.opengl.texture.atlas.bitmap;

public class BuildableBitmapTextureAtlas {
}
