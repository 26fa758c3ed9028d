/* Engine stand-in (see README): runs its modifiers side by side; done when all are. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class ParallelEntityModifier implements IEntityModifier {

	private final IEntityModifier[] mEntityModifiers;

	/**
	 * An empty list is accepted here and counts as finished at once; AndEngine throws
	 * IllegalArgumentException for it.
	 */
	public ParallelEntityModifier(final IEntityModifier... pEntityModifiers) {
		mEntityModifiers = pEntityModifiers;
	}

	@Override
	public float onUpdate(final float pSecondsElapsed, final IEntity pItem) {
		float secondsUsed = 0;
		for (final IEntityModifier modifier : mEntityModifiers) {
			secondsUsed = Math.max(secondsUsed, modifier.onUpdate(pSecondsElapsed, pItem));
		}
		return secondsUsed;
	}

	@Override
	public boolean isFinished() {
		for (final IEntityModifier modifier : mEntityModifiers) {
			if (!modifier.isFinished()) {
				return false;
			}
		}
		return true;
	}

	@Override
	public void reset() {
		for (final IEntityModifier modifier : mEntityModifiers) {
			modifier.reset();
		}
	}
}
