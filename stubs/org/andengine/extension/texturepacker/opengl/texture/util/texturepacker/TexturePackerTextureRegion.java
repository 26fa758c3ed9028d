/* Engine stand-in (see README): one sprite of a TexturePacker sheet. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

public class TexturePackerTextureRegion extends TextureRegion {

	private final int mID;
	private final String mSource;

	/**
	 * Unlike the library's region, this one takes no rotation or trim data.
	 */
	public TexturePackerTextureRegion(final ITexture pTexture, final int pX, final int pY, final int pWidth, final int pHeight, final int pID, final String pSource) {
		super(pTexture, pX, pY, pWidth, pHeight);
		mID = pID;
		mSource = pSource;
	}

	public int getID() {
		return mID;
	}
}
