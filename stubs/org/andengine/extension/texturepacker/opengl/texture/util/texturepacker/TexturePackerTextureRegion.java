// Stand-in for the AndEngine TexturePacker extension: a named region of a texture pack.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {
	/**
	 * Only the source name is kept; the extension's region also keeps an id and rotation and trim
	 * data.
	 */
	private final String mSource;

	public TexturePackerTextureRegion(ITexture pTexture, String pSource, float pX, float pY, float pWidth,
			float pHeight) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mSource = pSource;
	}

	public String getSource() {
		return mSource;
	}
}
