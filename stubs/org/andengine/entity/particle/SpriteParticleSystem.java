// Stand-in for the AndEngine engine (no GL): only the type is used.
package org.andengine.entity.particle;

public class SpriteParticleSystem {
}
