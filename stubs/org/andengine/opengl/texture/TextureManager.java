// Stand-in for the AndEngine engine (no GL): the engine's texture manager; nothing to manage.
package org.andengine.opengl.texture;

public class TextureManager {
}
