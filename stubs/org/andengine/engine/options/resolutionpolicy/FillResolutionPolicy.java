// Stand-in for the AndEngine engine: the surface fills the whole view.
package org.andengine.engine.options.resolutionpolicy;

public class FillResolutionPolicy {
}
