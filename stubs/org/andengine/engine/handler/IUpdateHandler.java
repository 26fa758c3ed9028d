/* Engine stand-in (see README): called by its entity on each frame. */
package org.andengine.engine.handler;

public interface IUpdateHandler {

	void onUpdate(float pSecondsElapsed);
}
