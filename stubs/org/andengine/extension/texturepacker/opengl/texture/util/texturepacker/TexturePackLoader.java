// Stand-in for the AndEngine TexturePacker extension: reads a pack (a texture element with file,
// width and height; textureregion elements with src, x, y, width and height) from the assets. A
// bad or missing pack, or a missing image, fails.
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;

import java.io.InputStream;

import javax.xml.parsers.SAXParserFactory;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.SAXUtils;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

public class TexturePackLoader {
	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(TextureManager pTextureManager, String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, String pAssetPath)
			throws TexturePackParseException {
		final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		final BitmapTextureAtlas[] texture = new BitmapTextureAtlas[1];
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			SAXParserFactory.newInstance().newSAXParser().parse(in, new DefaultHandler() {
				@Override
				public void startElement(String pUri, String pLocalName, String pQName, Attributes pAttributes)
						throws SAXException {
					if (pQName.equals("texture")) {
						try {
							// The image is only opened and closed, never decoded; the extension
							// loads it into the pack's texture.
							pAssetManager.open(mAssetBasePath + SAXUtils.getAttributeOrThrow(pAttributes, "file")).close();
						} catch (java.io.IOException e) {
							throw new SAXException("Missing texture image", e);
						}
						// TextureOptions are always BILINEAR here; the extension takes filtering
						// and wrapping from the pack's own attributes.
						texture[0] = new BitmapTextureAtlas(mTextureManager,
								SAXUtils.getIntAttributeOrThrow(pAttributes, "width"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "height"), TextureOptions.BILINEAR);
					} else if (pQName.equals("textureregion")) {
						if (texture[0] == null) {
							throw new SAXException("textureregion outside texture");
						}
						library.put(new TexturePackerTextureRegion(texture[0],
								SAXUtils.getAttributeOrThrow(pAttributes, "src"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "x"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "y"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "width"),
								SAXUtils.getIntAttributeOrThrow(pAttributes, "height")));
					}
				}
			});
		} catch (Exception e) {
			throw new TexturePackParseException("Could not load texture pack " + mAssetBasePath + pAssetPath, e);
		}
		if (texture[0] == null) {
			throw new TexturePackParseException("No texture in " + mAssetBasePath + pAssetPath, null);
		}
		return new TexturePack(texture[0], library);
	}
}
