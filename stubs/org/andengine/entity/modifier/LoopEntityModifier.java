/* Engine stand-in (see README): repeats its modifier forever, or a count of times and then tells its listener. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class LoopEntityModifier implements IEntityModifier {

	private static final int LOOP_CONTINUOUS = -1;

	private final IEntityModifier mEntityModifier;
	private final int mLoopCount;
	private final IEntityModifierListener mModifierListener;
	private int mLoop;
	private boolean mStarted;
	private boolean mFinished;

	public LoopEntityModifier(final IEntityModifier pEntityModifier) {
		this(pEntityModifier, LOOP_CONTINUOUS, null);
	}

	public LoopEntityModifier(final IEntityModifier pEntityModifier, final int pLoopCount, final IEntityModifierListener pModifierListener) {
		mEntityModifier = pEntityModifier;
		mLoopCount = pLoopCount;
		mModifierListener = pModifierListener;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		float secondsUsed = 0;
		while (true) {
			final float used = mEntityModifier.onUpdate(pSecondsElapsed - secondsUsed, pItem);
			secondsUsed += used;
			if (!mEntityModifier.isFinished()) {
				break;
			}
			mLoop++;
			if (mLoopCount != LOOP_CONTINUOUS && mLoop >= mLoopCount) {
				mFinished = true;
				if (mModifierListener != null) {
					mModifierListener.onModifierFinished(this, pItem);
				}
				break;
			}
			mEntityModifier.reset();
			if (used <= 0 || secondsUsed >= pSecondsElapsed) {
				break;
			}
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mLoop = 0;
		mStarted = false;
		mFinished = false;
		mEntityModifier.reset();
	}
}
