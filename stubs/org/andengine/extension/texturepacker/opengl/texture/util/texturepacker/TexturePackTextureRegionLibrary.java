/* Engine stand-in (see README): a sheet's regions by sprite id. */
package org.andengine.extension.texturepacker.opengl.texture.util.texturepacker;

import java.util.HashMap;

/**
 * A reused ID overwrites; an unknown ID returns null.
 */
public class TexturePackTextureRegionLibrary {

	private final HashMap<Integer, TexturePackerTextureRegion> mIDMapping = new HashMap<Integer, TexturePackerTextureRegion>();

	public void put(final TexturePackerTextureRegion pTextureRegion) {
		mIDMapping.put(pTextureRegion.getID(), pTextureRegion);
	}

	public TexturePackerTextureRegion get(final int pID) {
		return mIDMapping.get(pID);
	}
}
