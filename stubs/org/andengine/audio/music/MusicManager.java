/* Engine stand-in (see README): holds the Music objects that MusicFactory made. */
package org.andengine.audio.music;

import java.util.ArrayList;

public class MusicManager {

	private final ArrayList<Music> mMusics = new ArrayList<Music>();

	void add(final Music pMusic) {
		mMusics.add(pMusic);
	}
}
