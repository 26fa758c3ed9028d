/* Engine stand-in (see README): there is no GL, so it manages nothing; sprites only take it. */
package org.andengine.opengl.vbo;

public class VertexBufferObjectManager {
}
