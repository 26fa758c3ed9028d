/*
 * Checks the launch: the splash comes up with the theme playing, the menu follows between 3.9 and
 * 4.1 s with one StartAppAd ad shown, and a stored sound-off keeps the theme silent at the next
 * launch.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** The start. */
public class StartTest extends GameTestCase {

	@Test
	public void launchShowsTheSplashThenTheMenuWithThemeAndAd() {
		launch();
		assertTrue(scene() instanceof SplashScene);
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		play(3.9);
		assertTrue(scene() instanceof SplashScene);
		play(0.2);
		assertTrue(scene() instanceof MenuScene);
		assertEquals(1, ShadowLog.getLogsForTag("StartAppAd").size());
	}

	@Test
	public void storedSoundOffKeepsTheThemeSilent() {
		launch();
		// Stored before the restart, so only the next launch's onCreateScene reads it.
		game.getEditor().putInt("soundInfo", 1).commit();
		controller.pause().stop().destroy();
		launch();
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
	}
}
