// Stand-in for the AndEngine engine: the engine's sound manager; nothing to manage.
package org.andengine.audio.sound;

public class SoundManager {
}
