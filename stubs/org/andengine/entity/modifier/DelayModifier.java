/* Engine stand-in (see README): changes nothing; it only lasts its duration. */
package org.andengine.entity.modifier;

import org.andengine.entity.IEntity;

public class DelayModifier extends EntityModifier {

	public DelayModifier(final float pDuration) {
		this(pDuration, null);
	}

	public DelayModifier(final float pDuration, final IEntityModifierListener pModifierListener) {
		super(pDuration, pModifierListener, null);
	}

	@Override
	protected void onSetValues(final IEntity pItem, final float pPercentage) {
	}
}
