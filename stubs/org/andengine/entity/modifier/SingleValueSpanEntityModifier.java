/* Engine stand-in (see README): moves one value from its start to its end over the duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;
import org.andengine.util.modifier.ease.IEaseFunction;

public abstract class SingleValueSpanEntityModifier extends EntityModifier {

	private final float mFromValue;
	private final float mToValue;

	protected SingleValueSpanEntityModifier(final float pDuration, final float pFromValue, final float pToValue, final IEntityModifierListener pModifierListener, final IEaseFunction pEaseFunction) {
		super(pDuration, pModifierListener, pEaseFunction);
		mFromValue = pFromValue;
		mToValue = pToValue;
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
		onSetValue(pItem, mFromValue + (mToValue - mFromValue) * pPercentage);
	}

	protected abstract void onSetValue(IEntity pItem, float pValue);
}
