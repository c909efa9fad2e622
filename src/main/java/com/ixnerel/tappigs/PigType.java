/*
 * Pairs a name with a tiled texture region; both public fields start null.
 */
package com.ixnerel.tappigs;

import org.andengine.opengl.texture.region.ITiledTextureRegion;

public class PigType {

	public String name;
	public ITiledTextureRegion region;
	

}
