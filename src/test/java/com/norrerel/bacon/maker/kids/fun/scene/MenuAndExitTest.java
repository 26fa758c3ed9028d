/*
 * Checks the menu's sound toggle and the exit dialogs that the back key opens. The toggle stores
 * "soundInfo" as 1 for off and 2 for on, and the tests read it back through the game's preferences
 * and across a relaunch. Exits are caught by exitStatusOfTap, which installs a SecurityManager
 * whose checkExit throws ExitCalled, so System.exit inside a tap becomes an exception carrying its
 * status. The manager is removed in finally so later tests run normally.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.view.KeyEvent;
import android.view.View;

import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.security.Permission;
import java.util.Arrays;
import java.util.List;
import java.util.function.Supplier;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.Test;

/** The menu's sound toggle and the back key's exit dialogs. */
public class MenuAndExitTest extends GameTestCase {

	/**
	 * Scene coordinates of the dialog's Yes and No buttons.
	 */
	private static final float YES_X = 267;
	private static final float NO_X = 487;
	private static final float BUTTON_Y = 285;

	/**
	 * A SecurityException, the type checkExit may throw, so it passes unchecked up through tap to
	 * the catch below.
	 */
	private static class ExitCalled extends SecurityException {
		final int status;

		ExitCalled(int status) {
			this.status = status;
		}
	}

	private int soundInfo() {
		return game.getSharedPreferences().getInt("soundInfo", 0);
	}

	private void back() {
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		play(0.5);
	}

	private static float dialogScale(Scene scene) throws Exception {
		// The dialog is a private field; its scale is 1 while shown and 0 once closed.
		java.lang.reflect.Field dialog = scene.getClass().getDeclaredField("dialog");
		dialog.setAccessible(true);
		return ((Entity) dialog.get(scene)).getScaleX();
	}

	/** Taps (x, y) and returns the status that the tap passed to System.exit. */
	private int exitStatusOfTap(float x, float y) {
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new ExitCalled(status);
			}
		});
		try {
			tap(x, y);
			fail("the tap did not end the process");
			return -1;
		} catch (ExitCalled e) {
			return e.status;
		} finally {
			System.setSecurityManager(null);
		}
	}

	@Test
	public void soundToggleIsStoredAndALaterLaunchKeepsIt() {
		MenuScene menu = toMenu();
		play(2);
		tap(menu.sound_on);
		assertEquals(1, soundInfo());
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.sound_off.isVisible());
		assertFalse(menu.sound_on.isVisible());
		tap(menu.sound_off);
		assertEquals(2, soundInfo());
		assertTrue(SoundClass.getInstance().theme_music.isPlaying());
		assertTrue(menu.sound_on.isVisible());
		// Left off, so the relaunch below must start silent.
		tap(menu.sound_on);

		// Destroying and relaunching reads the preference back from storage.
		controller.pause().stop().destroy();
		menu = toMenu();
		play(2);
		assertTrue(menu.sound_off.isVisible());
		assertFalse(SoundClass.getInstance().theme_music.isPlaying());
		tap(menu.start_btn);
		// Start plays no next sound while sound is off.
		assertFalse(SoundClass.getInstance().next_sound.isPlaying());
		tap(menu.sound_off);
		assertEquals(2, soundInfo());
	}

	@Test
	public void soundOffSilencesTheCameraAndTheBites() {
		launch();
		game.getEditor().putInt("soundInfo", 1).commit();
		play(4.1);
		Decorating decorating = (Decorating) SceneManager.getInstance().createDecorate();
		play(6.1);
		tap(decorating.next_arrow);
		play(2);
		tap(decorating.save_btn);
		tap(decorating.eating_btn);
		play(0.1);
		tap(400, 240);
		assertFalse(SoundClass.getInstance().camera_sound.isPlaying());
		assertFalse(SoundClass.getInstance().eat_sound.isPlaying());
	}

	@Test
	public void backOpensTheExitDialogAndNoPlaysOn() throws Exception {
		toMenu();
		SceneManager scenes = SceneManager.getInstance();
		// The menu comes last, so the loop ends on it and Start can be tapped afterwards.
		List<Supplier<Scene>> creators = Arrays.asList(scenes::createMixingScene, scenes::createFreezerScene, scenes::createBakingMeat,
				scenes::createCuttingMeat, scenes::createBakingMeatInPan, scenes::createMenuScene);
		for (Supplier<Scene> creator : creators) {
			Scene scene = creator.get();
			back();
			assertEquals(1, dialogScale(scene), 0.01);
			tap(NO_X, BUTTON_Y);
			play(0.5);
			assertEquals(0, dialogScale(scene), 0.01);
			assertSame(scene, scene());
		}
		// The menu is given 2 s before Start, as in the other tests.
		play(2);
		tap(((MenuScene) scene()).start_btn);
		play(0.5);
		assertTrue(scene() instanceof MixingScene);
	}

	@Test
	public void backOnTheSplashIsLeftToAndroidAndYesEndsTheProcess() {
		launch();
		back();
		// Back on the splash is not consumed, so Android finishes the activity.
		assertTrue(game.isFinishing());

		toMenu();
		SceneManager.getInstance().createFreezerScene();
		back();
		assertEquals(0, exitStatusOfTap(YES_X, BUTTON_Y));
	}

	@Test
	public void backOnDecoratingHidesThePictureAndYesStartsANewRound() throws Exception {
		toMenu();
		Decorating decorating = (Decorating) SceneManager.getInstance().createDecorate();
		play(6.1);
		tap(decorating.next_arrow);
		play(2);
		tap(decorating.eating_btn);
		play(0.1);
		assertEquals(View.VISIBLE, game.img.getVisibility());
		back();
		// Back hides the eating picture as it opens the dialog.
		assertEquals(View.INVISIBLE, game.img.getVisibility());
		assertEquals(1, dialogScale(decorating), 0.01);
		tap(YES_X, BUTTON_Y);
		assertTrue(scene() instanceof MenuScene);
		// Yes leaves the HUD empty as it returns to the menu.
		assertEquals(0, game.hud.getChildCount());
		play(2.1);
		tap(((MenuScene) scene()).start_btn);
		play(0.5);
		assertTrue(scene() instanceof MixingScene);
	}

	@Test
	public void backOnDecoratingThenNoEndsTheProcess() {
		toMenu();
		SceneManager.getInstance().createDecorate();
		back();
		// On decorating it is No that exits, with status 0.
		assertEquals(0, exitStatusOfTap(NO_X, BUTTON_Y));
	}
}
