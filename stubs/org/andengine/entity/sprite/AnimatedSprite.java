/*
 * Engine stand-in (see README): animate(durations, frames[, loop]) shows frames[0] at once, then
 * steps through the frames with their durations in milliseconds, looping unless told not to.
 */
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends Sprite {

	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private boolean mAnimationRunning;
	private float mAnimationMilliseconds;
	private int mCurrentTileIndex;

	public AnimatedSprite(final float pX, final float pY, final float pWidth, final float pHeight, final TiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pWidth, pHeight, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	public void animate(final long[] pFrameDurations, final int[] pFrames) {
		animate(pFrameDurations, pFrames, true);
	}

	/**
	 * Frame and duration arrays of different lengths are not checked here, unlike AndEngine, which
	 * throws IllegalArgumentException; in this stub a shorter duration array can instead throw
	 * ArrayIndexOutOfBoundsException during updates.
	 */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		mFrameDurations = pFrameDurations;
		mFrames = pFrames;
		mLoop = pLoop;
		mAnimationMilliseconds = 0;
		mAnimationRunning = true;
		mCurrentTileIndex = pFrames[0];
	}

	public int getCurrentTileIndex() {
		return mCurrentTileIndex;
	}

	@Override
	public void onUpdate(final float pSecondsElapsed) {
		if (mAnimationRunning) {
			long total = 0;
			for (final long duration : mFrameDurations) {
				total += duration;
			}
			mAnimationMilliseconds += pSecondsElapsed * 1000;
			if (!mLoop && mAnimationMilliseconds >= total) {
				mAnimationRunning = false;
				mCurrentTileIndex = mFrames[mFrames.length - 1];
			} else {
				float time = mAnimationMilliseconds % total;
				int frame = 0;
				while (frame < mFrames.length - 1 && time >= mFrameDurations[frame]) {
					time -= mFrameDurations[frame];
					frame++;
				}
				mCurrentTileIndex = mFrames[frame];
			}
		}
		super.onUpdate(pSecondsElapsed);
	}
}
