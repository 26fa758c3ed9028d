/*
 * Shows the splash image full screen and, after 4 seconds, hands over to the menu scene through
 * SceneManager. createScene must be called to build it, and until then getSplashSceneInstance
 * returns null.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.TextureRegion;

public class SplashScene extends Scene {
	private TextureRegion bgRegion;
	Sprite Bg;

	private static SplashScene instance;

	public static SplashScene getSplashSceneInstance() {
		return instance;
	}

	public void createScene() {
		instance = this;
		splashBg();
		moveToMenuScreen();
	}

	private void moveToMenuScreen() {
		// The timer unregisters itself before switching, so the menu scene is requested once.
		registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {

			public void onTimePassed(TimerHandler pTimerHandler) {
				unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
	}

	private void splashBg() {
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_splash/splash.png");
		Bg = new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);

		attachChild(Bg);
	}

}
