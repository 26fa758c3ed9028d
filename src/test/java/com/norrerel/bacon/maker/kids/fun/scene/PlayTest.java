/*
 * Plays each scene from the menu's Start to the decorating scene through touches. Mixing is
 * reached by Start, and the other scenes are built straight from SceneManager once the menu is up.
 * The tests wait set times and then check frames, positions and alphas. tapNext pauses the next
 * sound first, so isPlaying afterwards proves the arrow's tap played it. The last test sends
 * events straight to the scene to check that a hidden arrow ignores taps and that a double press
 * builds the next scene only once.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;

import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.entity.Entity;
import org.andengine.input.touch.TouchEvent;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

/** From the menu's Start to the decorating scene, played through touches. */
public class PlayTest extends GameTestCase {

	private MixingScene toMixing() {
		toMenu();
		play(2);
		tap(((MenuScene) scene()).start_btn);
		play(0.5);
		return (MixingScene) scene();
	}

	private void tapNext(Entity nextArrow) {
		SoundClass.getInstance().next_sound.pause();
		tap(nextArrow);
		assertTrue(SoundClass.getInstance().next_sound.isPlaying());
	}

	private static long interstitialsShown() {
		// Counts the "interstitial shown" entries under the InterstitialAd tag, one for each ad
		// that show() displays.
		return ShadowLog.getLogsForTag("InterstitialAd").stream().filter(log -> log.msg.equals("interstitial shown")).count();
	}

	@Test
	public void menuStartShowsPressedFrameThenMixing() {
		MenuScene menu = toMenu();
		play(2);
		// Press only, on the Start button: the pressed frame and the sound come at once, and the
		// scene changes between 0.4 and 0.6 s later.
		touch(MotionEvent.ACTION_DOWN, 380, 370);
		assertEquals(4, menu.start_btn.getCurrentTileIndex());
		assertTrue(SoundClass.getInstance().next_sound.isPlaying());
		play(0.4);
		assertSame(menu, scene());
		play(0.2);
		assertTrue(scene() instanceof MixingScene);
	}

	@Test
	public void mixingAddsSaltPinkSaltSugarMixesAndCoatsTheMeat() {
		MixingScene mixing = toMixing();
		// One interstitial has been shown by the time mixing is on screen.
		assertEquals(1, interstitialsShown());
		play(1.3);
		assertEquals(50, mixing.saltBottle.getX(), 0.01);
		drag(mixing.saltBottle, 485, 280);
		// Tile 12 is the pouring frame; 2.1 s later the salt is in the bowl and the bottle is
		// hidden.
		assertEquals(12, mixing.saltBottle.getCurrentTileIndex());
		play(2.1);
		assertEquals(1, mixing.salt_in_bowl.getAlpha(), 0.01);
		assertFalse(mixing.saltBottle.isVisible());
		play(1.3);
		assertEquals(50, mixing.Pink_saltBottle.getX(), 0.01);
		drag(mixing.Pink_saltBottle, 485, 280);
		play(3.4);
		assertEquals(1, mixing.Pink_salt_in_bowl.getAlpha(), 0.01);
		drag(mixing.SugarBottle, 485, 280);
		play(3.4);
		assertEquals(1, mixing.Sugar_in_bowl.getAlpha(), 0.01);
		assertEquals(500, mixing.spoon.getX(), 0.01);

		// Each spoon drag moves the mixing picture on by one frame, from 2 to 4, with 3.5 s to
		// settle between drags.
		for (int stage = 2; stage <= 4; stage++) {
			drag(mixing.spoon, 585, 200);
			assertEquals(stage, mixing.MixingAnim.getCurrentTileIndex());
			play(3.5);
			assertEquals(1, mixing.MixingAnim.getAlpha(), 0.01);
		}
		// The fourth drag ends the mixing: the spoon goes and the meat slides in to x 100.
		drag(mixing.spoon, 585, 200);
		assertFalse(mixing.spoon.isVisible());
		play(1.1);
		assertEquals(100, mixing.meatAnim.getX(), 0.01);
		assertTrue(mixing.spoon2.isVisible());
		assertTrue(mixing.handMove.isVisible());
		drag(mixing.spoon2, 210, 330);
		play(3.1);
		assertEquals(1, mixing.meatAnimAbove.getAlpha(), 0.01);
		assertEquals(1, mixing.next_arrow.getScaleX(), 0.01);
		tapNext(mixing.next_arrow);
		assertTrue(scene() instanceof FreezerScene);
	}

	@Test
	public void freezerTakesTheMeatInFreezesItAndGivesItBack() {
		toMenu();
		FreezerScene freezer = (FreezerScene) SceneManager.getInstance().createFreezerScene();
		tap(freezer.freezer);
		// Frame 1 is the open door; the meat dragged in shows frame 3, and the door shuts on frame
		// 0.
		assertEquals(1, freezer.freezer.getCurrentTileIndex());
		drag(freezer.meat_on_table, 100, 100);
		assertEquals(3, freezer.meat_on_table.getCurrentTileIndex());
		tap(freezer.freezer);
		assertEquals(0, freezer.freezer.getCurrentTileIndex());
		// transparentImg is up once the door shuts and is gone 2.1 s later, when the door opens on
		// the frozen meat at frame 5.
		assertTrue(freezer.transparentImg.isVisible());
		play(2.1);
		assertFalse(freezer.transparentImg.isVisible());
		tap(freezer.freezer);
		assertEquals(5, freezer.meat_on_table.getCurrentTileIndex());
		drag(freezer.meat_on_table, 500, 350);
		assertEquals(6, freezer.meat_on_table.getCurrentTileIndex());
		assertEquals(1, freezer.next_arrow.getScaleX(), 0.01);
		tapNext(freezer.next_arrow);
		assertTrue(scene() instanceof BakingMeat);
	}

	@Test
	public void grillCooksTheMeatThenShowsNext() {
		toMenu();
		BakingMeat grill = (BakingMeat) SceneManager.getInstance().createBakingMeat();
		assertEquals(4, grill.MeatBaking.getCurrentTileIndex());
		play(7.9);
		// The arrow appears between 7.9 and 8.1 s after the scene is made, and the meat reaches
		// frame 9 a second later.
		assertEquals(0, grill.next_arrow.getScaleX(), 0.01);
		play(0.2);
		assertEquals(1, grill.next_arrow.getScaleX(), 0.01);
		play(1);
		assertEquals(9, grill.MeatBaking.getCurrentTileIndex());
		tapNext(grill.next_arrow);
		assertTrue(scene() instanceof CuttingMeatScene);
	}

	@Test
	public void grillPlayedAgainReusesItsLoadedTextures() {
		toMenu();
		BakingMeat first = (BakingMeat) SceneManager.getInstance().createBakingMeat();
		BakingMeat again = (BakingMeat) SceneManager.getInstance().createBakingMeat();
		// Both scenes share one texture region and one texture, so the second build reuses what
		// the first loaded.
		assertSame(first.bg.getTextureRegion(), again.bg.getTextureRegion());
		assertSame(first.BakingMeatRegion.getTexture(), again.BakingMeatRegion.getTexture());
	}

	@Test
	public void cuttingTakesThreeStrokesTwoSecondsApart() {
		toMenu();
		CuttingMeatScene cutting = (CuttingMeatScene) SceneManager.getInstance().createCuttingMeat();
		drag(cutting.knife, 650, 237);
		assertTrue(cutting.meat_piece_1.isVisible());
		assertEquals(260, cutting.knife.getX(), 0.01);
		drag(cutting.knife, 650, 237);
		// A second stroke straight away cuts nothing; 2.1 s later it cuts.
		assertFalse(cutting.meat_piece_2.isVisible());
		play(2.1);
		drag(cutting.knife, 650, 237);
		assertTrue(cutting.meat_piece_2.isVisible());
		play(2.1);
		drag(cutting.knife, 650, 237);
		assertTrue(cutting.meat_piece_3.isVisible());
		assertEquals(1, cutting.next_arrow.getScaleX(), 0.01);
		tapNext(cutting.next_arrow);
		assertTrue(scene() instanceof BakingMeatInPanScene);
	}

	@Test
	public void panFriesTheMeatAfterTheSwitch() {
		toMenu();
		BakingMeatInPanScene pan = (BakingMeatInPanScene) SceneManager.getInstance().createBakingMeatInPan();
		play(2.1);
		// The meat has dropped to y 100 after 2.1 s; the switch starts the bubbles and frame 3,
		// and after 2 s more the bubbles stop.
		assertEquals(100, pan.meat.getY(), 0.01);
		tap(pan.on_off_switch);
		assertTrue(pan.bubbles.isVisible());
		assertEquals(3, pan.meat.getCurrentTileIndex());
		play(2.1);
		assertEquals(1, pan.oil.getAlpha(), 0.01);
		assertEquals(0, pan.on_off_switch.getRotation(), 0.01);
		play(2);
		assertFalse(pan.bubbles.isVisible());
		tapNext(pan.next_arrow);
		assertTrue(scene() instanceof Decorating);
	}

	@Test
	public void hiddenNextTakesNoTapAndATappedNextBuildsOnce() {
		MixingScene mixing = toMixing();
		// A tap at (700, 406) while the arrow is still at scale 0 leaves mixing on screen.
		tap(700, 406);
		assertSame(mixing, scene());

		// Showing the arrow by hand and sending two presses straight to the scene skips the touch
		// helpers' waits; the same freezer instance stays current after both presses.
		mixing.next_arrow.setScale(1);
		float[] box = mixing.next_arrow.getSceneBox();
		mixing.onSceneTouchEvent(new TouchEvent(box[0] + 10, box[1] + 10, TouchEvent.ACTION_DOWN));
		FreezerScene freezer = SceneManager.getInstance().getFreezerSceneInstance();
		mixing.onSceneTouchEvent(new TouchEvent(box[0] + 10, box[1] + 10, TouchEvent.ACTION_DOWN));
		assertSame(freezer, SceneManager.getInstance().getFreezerSceneInstance());
		assertSame(freezer, scene());
	}
}
