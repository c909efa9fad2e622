// Stand-in for the AndEngine engine (no GL): the engine's font manager; nothing to manage.
package org.andengine.opengl.font;

public class FontManager {
}
