package com.norrerel.bacon.maker.kids.fun;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.scene.Scene;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start (see README): launches Game under Robolectric, the Android host's stand-in, runs the
 * engine for 10 s of game time and prints each scene as it comes on screen.
 */
@RunWith(RobolectricTestRunner.class)
public class GameStart {

	@Test
	public void start() {
		Robolectric.buildActivity(Game.class).setup();
		Scene shown = null;
		for (int millis = 0; millis <= 10000; millis += 100) {
			Scene scene = SceneManager.getInstance().getCurrentScene();
			if (scene != shown) {
				System.out.printf("%5.1f s  %s%n", millis / 1000f, scene.getClass().getSimpleName());
				shown = scene;
			}
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
		}
	}
}
