// Stand-in for the AndEngine engine (no GL): a region made of several tiles.
package org.andengine.opengl.texture.region;

public interface ITiledTextureRegion extends ITextureRegion {
	int getTileCount();
}
