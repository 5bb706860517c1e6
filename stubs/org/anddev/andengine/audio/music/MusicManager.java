// Stand-in for AndEngine's MusicManager: the music made for the engine.
package org.anddev.andengine.audio.music;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class MusicManager {

	private final List<Music> mMusics = new CopyOnWriteArrayList<Music>();

	void add(final Music pMusic) {
		this.mMusics.add(pMusic);
	}
}
