/* Engine stand-in (see README): the frames of an animated sprite, by tile index; as a region it is its first tile. */
package org.andengine.opengl.texture.region;

import org.andengine.opengl.texture.ITexture;

public class TiledTextureRegion extends TextureRegion {

	private final TextureRegion[] mTextureRegions;

	public TiledTextureRegion(final ITexture pTexture, final TextureRegion... pTextureRegions) {
		super(pTexture, pTextureRegions[0].getTextureX(), pTextureRegions[0].getTextureY(), pTextureRegions[0].getWidth(), pTextureRegions[0].getHeight());
		mTextureRegions = pTextureRegions;
	}
}
