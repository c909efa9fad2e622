// Stand-in for the AndEngine engine (no GL): something the engine steps every update.
package org.andengine.engine.handler;

public interface IUpdateHandler {
	void onUpdate(float pSecondsElapsed);

	void reset();
}
