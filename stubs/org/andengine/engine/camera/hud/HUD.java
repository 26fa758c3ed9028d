/* Engine stand-in (see README): the layer over every scene, updated by the engine each frame. */
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.Scene;

public class HUD extends Scene {
}
