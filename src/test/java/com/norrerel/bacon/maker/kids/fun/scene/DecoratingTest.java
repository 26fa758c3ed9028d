/*
 * Plays the decorating scene through touches in scene coordinates. Each test reaches the menu,
 * builds the scene straight from SceneManager and lets its timers run. It then checks where
 * entities moved, which frames they show and what the scene left behind: files in external
 * storage, toasts and started intents. Waits matter, because the next arrow takes taps only from
 * about six seconds on and the end buttons need two seconds more.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.io.File;

import org.andengine.entity.sprite.Sprite;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The decorating scene, played through touches. */
public class DecoratingTest extends GameTestCase {

	private Decorating decorate() {
		toMenu();
		Decorating decorating = (Decorating) SceneManager.getInstance().createDecorate();
		play(3.6);
		return decorating;
	}

	private Decorating decorateAndTapNext() {
		Decorating decorating = decorate();
		// 3.6 s plus 2.5 s brings the scene past the six seconds from which the next arrow
		// answers.
		play(2.5);
		tap(decorating.next_arrow);
		play(2);
		return decorating;
	}

	@Test
	public void categoriesOpenTheirTraysAndIconsDecorate() {
		Decorating decorating = decorate();
		assertEquals(65, decorating.bg_btn.getX(), 0.01);
		assertEquals(585, decorating.plate_btn.getX(), 0.01);

		tap(decorating.bg_btn);
		play(1);
		// One second after its button, the background tray has slid in to x 0; tapping another
		// category sends it back to -300 at once.
		assertEquals(0, decorating.bg_itemHolder.getX(), 0.01);
		tap(decorating.plate_btn);
		assertEquals(-300, decorating.bg_itemHolder.getX(), 0.01);
		play(1);
		tap(decorating.plate_2_icon);
		assertEquals(42, decorating.plateAnim.getCurrentTileIndex());
		assertEquals(-300, decorating.plate_itemHolder.getX(), 0.01);
		tap(decorating.bg_btn);
		play(1);
		tap(decorating.bg_3_icon);
		assertEquals(2, decorating.bgAnim.getCurrentTileIndex());

		tap(decorating.drink_btn);
		play(1);
		tap(decorating.drink_1_icon);
		Sprite glass = decorating.drinkAnim;
		assertEquals(24, decorating.drinkAnim.getCurrentTileIndex());
		// Dragging an item to (755, 435) and letting go shrinks it to scale 0 within 0.6 s.
		drag(glass, 755, 435);
		play(0.6);
		assertEquals(0, glass.getScaleX(), 0.01);

		for (int i = 0; i < 2; i++) {
			tap(decorating.fruit_btn);
			play(1);
			tap(decorating.fruit_1_icon);
		}
		// Three items are listed by the end; removing the last leaves entry 1 at full scale, so
		// only the dragged item shrinks.
		assertEquals(3, decorating.EatingElement_ArrayList.size());
		Sprite fruit = decorating.EatingElement_ArrayList.get(2);
		drag(fruit, 755, 435);
		play(0.6);
		assertEquals(0, fruit.getScaleX(), 0.01);
		assertEquals(1, decorating.EatingElement_ArrayList.get(1).getScaleX(), 0.01);
	}

	@Test
	public void nextTakesTapsFromSixSecondsOnAndBringsTheEndButtons() {
		Decorating decorating = decorate();
		tap(decorating.next_arrow);
		// A tap at 3.6 s is ignored, so no end buttons are made.
		assertNull(decorating.eating_btn);
		play(2.5);
		tap(decorating.next_arrow);
		// One accepted tap moves the basket, the arrow, the category buttons and the trays off to
		// 1000.
		assertEquals(1000, decorating.basket.getX(), 0.01);
		assertEquals(1000, decorating.next_arrow.getY(), 0.01);
		assertEquals(1000, decorating.bg_btn.getX(), 0.01);
		assertEquals(1000, decorating.plate_itemHolder.getX(), 0.01);
		play(2);
		// Two seconds on, the four end buttons stand 150 apart from x 110.
		assertEquals(110, decorating.eating_btn.getX(), 0.01);
		assertEquals(260, decorating.share_btn.getX(), 0.01);
		assertEquals(410, decorating.save_btn.getX(), 0.01);
		assertEquals(560, decorating.more_btn.getX(), 0.01);
	}

	@Test
	public void saveCapturesThePicture() {
		Decorating decorating = decorateAndTapNext();
		float[] box = decorating.save_btn.getSceneBox();
		// Pressing alone switches the button to its pressed frame and plays the camera sound; the
		// file is checked only after the release and 0.3 s.
		touch(MotionEvent.ACTION_DOWN, box[0] + 60, box[1] + 40);
		assertEquals(22, decorating.save_btn.getCurrentTileIndex());
		assertTrue(SoundClass.getInstance().camera_sound.isPlaying());
		touch(MotionEvent.ACTION_UP, box[0] + 60, box[1] + 40);
		play(0.3);
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SampleStudio/SampleStudio.png").isFile());
		assertEquals("Image Save in SD Card in SampleStudio Directory", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void saveThatCannotWriteSaysSo() throws Exception {
		Decorating decorating = decorateAndTapNext();
		// A plain file where the SampleStudio folder should go keeps the picture from being
		// written, and the toast reports it.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "SampleStudio").createNewFile());
		tap(decorating.save_btn);
		play(0.3);
		assertEquals("Image not capture", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareOffersThePictureInAChooser() {
		Decorating decorating = decorateAndTapNext();
		tap(decorating.share_btn);
		play(0.3);
		// Share writes the same PNG and offers it through a chooser as an ACTION_SEND stream.
		Intent chooser = shadowOf(game).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Picture Share", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE));
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("image/png", send.getType());
		File picture = new File(Environment.getExternalStorageDirectory(), "SampleStudio/SampleStudio.png");
		assertEquals(Uri.fromFile(picture), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertTrue(picture.isFile());
	}

	private static void canOpen(String uri) {
		// Registers an activity that handles ACTION_VIEW of this uri, so a started intent for it
		// can resolve; the uri doubles as the package name.
		ResolveInfo app = new ResolveInfo();
		app.activityInfo = new ActivityInfo();
		app.activityInfo.packageName = uri;
		app.activityInfo.name = "Viewer";
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), app);
	}

	@Test
	public void moreOpensTheStoreOrElseTheWebPage() {
		Decorating decorating = decorateAndTapNext();
		// With activity checks on, starting an intent that nothing handles throws, so More must
		// pick a target that resolves: the web page while it is the only one, and the store once
		// that resolves too.
		shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
		String page = "https://play.google.com/store/apps/developer?id=Sample+Studio";
		canOpen(page);
		tap(decorating.more_btn);
		play(0.3);
		assertEquals(page, shadowOf(game).getNextStartedActivity().getDataString());

		canOpen("market://developer?id=Sample+Studio");
		tap(decorating.more_btn);
		play(0.3);
		assertEquals("market://developer?id=Sample+Studio", shadowOf(game).getNextStartedActivity().getDataString());
	}

	@Test
	public void eatShowsThePictureAndEachTapTakesABite() {
		Decorating decorating = decorate();
		tap(decorating.fruit_btn);
		play(1);
		tap(decorating.fruit_1_icon);
		play(1.5);
		tap(decorating.next_arrow);
		play(2);
		tap(decorating.eating_btn);
		assertEquals("Start Eating", ShadowToast.getTextOfLatestToast());
		play(0.1);
		// The eating capture writes to the path that Game.show_eating_xml reads back.
		assertTrue(new File(Environment.getExternalStorageDirectory(), "EatingFolder/image_to_eat.png").isFile());
		assertFalse(decorating.meat.isVisible());
		assertFalse(decorating.EatingElement_ArrayList.get(0).isVisible());
		assertEquals(View.VISIBLE, game.img.getVisibility());

		Bitmap picture = ((BitmapDrawable) game.img.getDrawable()).getBitmap();
		// The centre of the picture: tap(400, 240) is the middle of the 800x480 scene, which bite
		// maps to the middle of the bitmap, while the corner lies far outside the 40-pixel bite.
		int x = picture.getWidth() / 2;
		int y = picture.getHeight() / 2;
		assertNotEquals(Color.TRANSPARENT, picture.getPixel(x, y));
		// Pausing first means isPlaying afterwards can only come from this bite.
		SoundClass.getInstance().eat_sound.pause();
		tap(400, 240);
		assertEquals(Color.TRANSPARENT, picture.getPixel(x, y));
		assertNotEquals(Color.TRANSPARENT, picture.getPixel(0, 0));
		assertTrue(SoundClass.getInstance().eat_sound.isPlaying());
	}
}
