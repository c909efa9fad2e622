// Stand-in for the AndEngine engine: the engine's music manager; nothing to manage.
package org.andengine.audio.music;

public class MusicManager {
}
