/* Engine stand-in (see README): the game's view, a plain View with no GL; a touch on it is mapped from view pixels to the camera and handed to the engine. */
package org.andengine.opengl.view;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.input.touch.TouchEvent;

public class RenderSurfaceView extends View {

	private final Engine mEngine;

	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		final Camera camera = mEngine.getCamera();
		mEngine.onTouch(new TouchEvent(pMotionEvent.getX() * camera.getWidth() / getWidth(),
				pMotionEvent.getY() * camera.getHeight() / getHeight(), pMotionEvent.getActionMasked()));
		return true;
	}
}
