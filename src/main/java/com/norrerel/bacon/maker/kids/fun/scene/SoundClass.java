/*
 * Holds the game's sound clips in one eagerly created shared instance. load_game_sound fills the
 * public Music fields from assets under mfx/, and scenes then play them directly, as MixingScene
 * does with next_sound. The fields stay null until that load has run.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.util.debug.Debug;

public class SoundClass {

	public Music theme_music;
	public Music camera_sound;
	public Music eat_sound;
	public Music click_sound;
	public Music next_sound;
	public Music waterSound;

	public static SoundClass instance = new SoundClass();
	

	public static SoundClass getInstance() {
		return instance;
	}

	public ResourceManager getResourceManager() {
		return ResourceManager.getInstance();
	}

	public void load_game_sound() {

		// Set before any create call so the bare file names resolve under mfx/.
		MusicFactory.setAssetBasePath("mfx/");
		// All loads share one try, so an IOException on any file is logged and skips every clip
		// after it, leaving those fields null.
		try {

			theme_music = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity,
					"themeSound.ogg");
			// The theme loops at 70% volume, and waterSound also loops; the other clips play once
			// per play call.
			theme_music.setLooping(true);
			theme_music.setVolume(0.7f);

			next_sound = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity,
					"ting.ogg");

			camera_sound = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity,
					"img_cap_sound.mp3");

			eat_sound = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity, "eat.ogg");

			click_sound = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity,
					"click.mp3");

			waterSound = MusicFactory.createMusicFromAsset(
					getResourceManager().activity.getEngine().getMusicManager(), getResourceManager().activity,
					"waterSound.mp3");
			waterSound.setLooping(true);

		} catch (final IOException e) {
			Debug.e(e);
		}

	}
}
