// Stand-in for the AndEngine TexturePacker extension: a pack's regions by their source name.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;
import java.util.Map;

public class TexturePackTextureRegionLibrary {
	private final Map<String, TexturePackerTextureRegion> mRegions = new HashMap<String, TexturePackerTextureRegion>();

	void put(TexturePackerTextureRegion pRegion) {
		mRegions.put(pRegion.getSource(), pRegion);
	}

	/**
	 * Regions are found only by source name; the extension's library can also look them up by id.
	 */
	public TexturePackerTextureRegion get(String pSource) {
		return mRegions.get(pSource);
	}
}
