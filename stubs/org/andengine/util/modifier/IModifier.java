/* Engine stand-in (see README). */
package org.andengine.util.modifier;

public interface IModifier<T> {

	/** Advances the modifier and returns the seconds that it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();

	public interface IModifierListener<T> {

		void onModifierStarted(IModifier<T> pModifier, T pItem);

		void onModifierFinished(IModifier<T> pModifier, T pItem);
	}
}
