/*
 * Engine stand-in (see README): touch areas are tried in registration order, or newest first after
 * setOnAreaTouchTraversalFrontToBack(); the first that contains the point and whose onAreaTouched
 * returns true ends the dispatch. With touch-area binding on, the events after the binding DOWN
 * (or MOVE) go to the area that took it, until the UP.
 */
package org.andengine.entity.scene;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;

public class Scene extends Entity {

	private final ArrayList<Sprite> mTouchAreas = new ArrayList<Sprite>();
	private boolean mOnAreaTouchTraversalFrontToBack;
	private boolean mTouchAreaBindingOnActionDownEnabled;
	private boolean mTouchAreaBindingOnActionMoveEnabled;
	private Sprite mBoundTouchArea;

	public void registerTouchArea(final Sprite pTouchArea) {
		mTouchAreas.add(pTouchArea);
	}

	public void unregisterTouchArea(final Sprite pTouchArea) {
		mTouchAreas.remove(pTouchArea);
	}

	public void setOnAreaTouchTraversalFrontToBack() {
		mOnAreaTouchTraversalFrontToBack = true;
	}

	public void setTouchAreaBindingOnActionDownEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionDownEnabled = pEnabled;
	}

	public void setTouchAreaBindingOnActionMoveEnabled(final boolean pEnabled) {
		mTouchAreaBindingOnActionMoveEnabled = pEnabled;
	}

	/** The stand-in's scenes have no scene touch listener, so there is nothing to bind. */
	public void setOnSceneTouchListenerBindingOnActionDownEnabled(final boolean pEnabled) {
	}

	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {
		final float x = pSceneTouchEvent.getX();
		final float y = pSceneTouchEvent.getY();
		if (mBoundTouchArea != null && !pSceneTouchEvent.isActionDown()) {
			final Sprite boundTouchArea = mBoundTouchArea;
			if (pSceneTouchEvent.isActionUp()) {
				mBoundTouchArea = null;
			}
			return onAreaTouched(boundTouchArea, pSceneTouchEvent, x, y);
		}
		mBoundTouchArea = null;
		final ArrayList<Sprite> touchAreas = new ArrayList<Sprite>(mTouchAreas);
		if (mOnAreaTouchTraversalFrontToBack) {
			Collections.reverse(touchAreas);
		}
		for (final Sprite touchArea : touchAreas) {
			if (touchArea.contains(x, y) && onAreaTouched(touchArea, pSceneTouchEvent, x, y)) {
				if ((pSceneTouchEvent.isActionDown() && mTouchAreaBindingOnActionDownEnabled)
						|| (pSceneTouchEvent.isActionMove() && mTouchAreaBindingOnActionMoveEnabled)) {
					mBoundTouchArea = touchArea;
				}
				return true;
			}
		}
		return false;
	}

	/** Hands the area the point relative to its box's top-left corner. */
	private static boolean onAreaTouched(final Sprite pTouchArea, final TouchEvent pSceneTouchEvent, final float pX, final float pY) {
		final float[] box = pTouchArea.getSceneBox();
		return pTouchArea.onAreaTouched(pSceneTouchEvent, pX - box[0], pY - box[1]);
	}
}
