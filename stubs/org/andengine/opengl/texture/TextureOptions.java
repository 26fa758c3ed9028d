/* Engine stand-in (see README): there is no GL, so the options only name themselves. */
package org.andengine.opengl.texture;

public class TextureOptions {

	public static final TextureOptions BILINEAR_PREMULTIPLYALPHA = new TextureOptions();
}
