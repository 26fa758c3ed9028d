/* Engine stand-in (see README): the stand-in treats this ease as linear. */
package org.andengine.util.modifier.ease;

public class EaseBounceInOut implements IEaseFunction {

	private static final EaseBounceInOut INSTANCE = new EaseBounceInOut();

	public static EaseBounceInOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		return pSecondsElapsed / pDuration;
	}
}
