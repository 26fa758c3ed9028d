/* Engine stand-in (see README). */
package org.andengine.opengl.texture;

public interface ITexture {

	void load();
}
