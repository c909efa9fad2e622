// Stand-in for the AndEngine engine (no GL): a change applied to an item over time.
package org.andengine.util.modifier;

public interface IModifier<T> {
	/** Steps the modifier; returns the seconds it used. */
	float onUpdate(float pSecondsElapsed, T pItem);

	boolean isFinished();

	void reset();
}
