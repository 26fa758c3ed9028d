/*
 * Engine stand-in (see README): reads a TexturePacker XML sheet,
 * <texture file="sheet.png" width="W" height="H"> holding <sprite id x y width height src/>
 * elements, from the assets, and opens the image that it names from the same folder.
 */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class TexturePackLoader {

	private final TextureManager mTextureManager;
	private final String mAssetBasePath;

	public TexturePackLoader(final TextureManager pTextureManager, final String pAssetBasePath) {
		mTextureManager = pTextureManager;
		mAssetBasePath = pAssetBasePath;
	}

	public TexturePack loadFromAsset(final AssetManager pAssetManager, final String pAssetPath) throws IOException {
		try (InputStream in = pAssetManager.open(mAssetBasePath + pAssetPath)) {
			final XmlPullParser parser = Xml.newPullParser();
			parser.setInput(in, null);
			ITexture texture = null;
			final TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
			for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
				if (event != XmlPullParser.START_TAG) {
					continue;
				}
				if ("texture".equals(parser.getName())) {
					// Only opens and closes the named image so that a missing file fails here;
					// unlike the library, which builds its texture from that image, no pixels are
					// read and the atlas stays blank.
					pAssetManager.open(mAssetBasePath + parser.getAttributeValue(null, "file")).close();
					texture = new BitmapTextureAtlas(mTextureManager, intAttribute(parser, "width"), intAttribute(parser, "height"), TextureOptions.BILINEAR_PREMULTIPLYALPHA);
				} else if ("sprite".equals(parser.getName())) {
					library.put(new TexturePackerTextureRegion(texture, intAttribute(parser, "x"), intAttribute(parser, "y"),
							intAttribute(parser, "width"), intAttribute(parser, "height"), intAttribute(parser, "id"), parser.getAttributeValue(null, "src")));
				}
			}
			return new TexturePack(texture, library);
		} catch (final XmlPullParserException | NumberFormatException e) {
			throw new IOException("Bad texture pack: " + mAssetBasePath + pAssetPath, e);
		}
	}

	private static int intAttribute(final XmlPullParser pParser, final String pName) {
		return Integer.parseInt(pParser.getAttributeValue(null, pName));
	}
}
