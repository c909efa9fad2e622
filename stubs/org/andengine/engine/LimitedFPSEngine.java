// Stand-in for the AndEngine engine: an Engine that steps at most the given number of times a
// second.
package org.andengine.engine;

import org.andengine.engine.options.EngineOptions;

public class LimitedFPSEngine extends Engine {
	private final int mFramesPerSecond;

	public LimitedFPSEngine(EngineOptions pEngineOptions, int pFramesPerSecond) {
		super(pEngineOptions);
		mFramesPerSecond = pFramesPerSecond;
	}

	@Override
	protected long getMinimumStepMilliseconds() {
		return 1000 / mFramesPerSecond;
	}
}
