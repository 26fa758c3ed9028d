package com.norrerel.bacon.maker.kids.fun.scene;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.norrerel.bacon.maker.kids.fun.Game;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.time.Duration;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** Launches Game as Android would and plays it through touches on its window, in 800x480 scene coordinates. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {

	protected ActivityController<Game> controller;
	protected Game game;

	protected void launch() {
		controller = Robolectric.buildActivity(Game.class).setup();
		game = controller.get();
	}

	/** Launches the game and plays on until the menu, 4 s in, is on screen. */
	protected MenuScene toMenu() {
		launch();
		play(4.1);
		return (MenuScene) scene();
	}

	protected void play(double seconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis((long) (seconds * 1000)));
	}

	protected Scene scene() {
		return SceneManager.getInstance().getCurrentScene();
	}

	protected void touch(int action, float x, float y) {
		View content = game.findViewById(android.R.id.content);
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x * content.getWidth() / 800f, y * content.getHeight() / 480f, 0);
		content.dispatchTouchEvent(event);
		event.recycle();
		play(0.02);
	}

	protected void tap(float x, float y) {
		touch(MotionEvent.ACTION_DOWN, x, y);
		touch(MotionEvent.ACTION_UP, x, y);
	}

	protected void tap(Entity entity) {
		float[] box = entity.getSceneBox();
		tap((box[0] + box[2]) / 2, (box[1] + box[3]) / 2);
	}

	/** Puts a finger on the entity's centre and moves it to (x, y) in small steps. */
	protected void drag(Entity entity, float x, float y) {
		float[] box = entity.getSceneBox();
		float fromX = (box[0] + box[2]) / 2;
		float fromY = (box[1] + box[3]) / 2;
		touch(MotionEvent.ACTION_DOWN, fromX, fromY);
		int steps = 20;
		for (int i = 1; i <= steps; i++) {
			touch(MotionEvent.ACTION_MOVE, fromX + (x - fromX) * i / steps, fromY + (y - fromY) * i / steps);
		}
		touch(MotionEvent.ACTION_UP, x, y);
	}
}
