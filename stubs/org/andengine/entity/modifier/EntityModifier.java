/*
 * Engine stand-in (see README): a modifier with a duration. It sets its value as it starts and on
 * each frame, tells its listener when it starts and finishes, and then counts as finished.
 */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class EntityModifier implements IEntityModifier {

	private final float mDuration;
	private final IEntityModifierListener mModifierListener;
	private final IEaseFunction mEaseFunction;
	private float mSecondsElapsed;
	private boolean mStarted;
	private boolean mFinished;

	protected EntityModifier(final float pDuration, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		mDuration = pDuration;
		mModifierListener = pModifierListener;
		mEaseFunction = pEaseFunction;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		if (mFinished) {
			return 0;
		}
		if (!mStarted) {
			mStarted = true;
			onSetValues(pItem, 0);
			if (mModifierListener != null) {
				mModifierListener.onModifierStarted(this, pItem);
			}
		}
		final float secondsUsed = Math.min(pSecondsElapsed, mDuration - mSecondsElapsed);
		mSecondsElapsed += secondsUsed;
		if (mSecondsElapsed >= mDuration) {
			onSetValues(pItem, 1);
			mFinished = true;
			if (mModifierListener != null) {
				mModifierListener.onModifierFinished(this, pItem);
			}
		} else {
			onSetValues(pItem, mEaseFunction == null ? mSecondsElapsed / mDuration : mEaseFunction.getPercentage(mSecondsElapsed, mDuration));
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		return mFinished;
	}

	@Override
	public void reset() {
		mSecondsElapsed = 0;
		mStarted = false;
		mFinished = false;
	}

	/** pPercentage runs from 0 as the modifier starts to 1 as it finishes. */
	protected abstract void onSetValues(IEntity pItem, float pPercentage);
}
