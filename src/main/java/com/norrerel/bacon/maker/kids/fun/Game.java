/*
 * Runs the game as an AndEngine activity on an 800x480 landscape camera. AndEngine calls
 * onCreateEngineOptions first, then onCreateResources and onCreateScene, so the camera exists
 * before the resource manager and the HUD take it. The stored int "soundInfo" is read at start and
 * on each bite, and the value 1 silences the theme and the eating sound. show_eating_xml lays a
 * picture from external storage over the game and bite clears circles in it. The back key asks the
 * scene on screen for its exit dialog.
 */
package com.norrerel.bacon.maker.kids.fun;

import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Environment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;
import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;
import com.norrerel.bacon.maker.kids.fun.scene.BakingMeat;
import com.norrerel.bacon.maker.kids.fun.scene.BakingMeatInPanScene;
import com.norrerel.bacon.maker.kids.fun.scene.CuttingMeatScene;
import com.norrerel.bacon.maker.kids.fun.scene.Decorating;
import com.norrerel.bacon.maker.kids.fun.scene.FreezerScene;
import com.norrerel.bacon.maker.kids.fun.scene.MenuScene;
import com.norrerel.bacon.maker.kids.fun.scene.MixingScene;
import com.norrerel.bacon.maker.kids.fun.scene.SoundClass;
import com.startapp.android.publish.StartAppAd;

import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.resolutionpolicy.RatioResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.activity.BaseGameActivity;

/**
 * The game's activity: an 800x480 landscape camera, the sounds, the scenes from the splash on,
 * the preferences, the ads and the eating picture shown over the game.
 */
public class Game extends BaseGameActivity {

	private static final int CAMERA_WIDTH = 800;
	private static final int CAMERA_HEIGHT = 480;
	// In pixels of the eating picture, which is as large as the screen.
	private static final int BITE_RADIUS = 40;

	private Camera camera;
	public HUD hud;
	// Null until show_eating_xml first runs.
	public ImageView img;
	private Bitmap eatingPicture;
	private SharedPreferences.Editor editor;
	private StartAppAd startAppAd;
	private InterstitialAd interstitial;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		startAppAd = new StartAppAd(this);
		interstitial = new InterstitialAd(this);
		// Loaded at once, so the first admobInterstitial call can find an ad ready.
		interstitial.loadAd(new AdRequest.Builder().build());
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		camera = new Camera(0, 0, CAMERA_WIDTH, CAMERA_HEIGHT);
		// The first argument asks for full screen, and the ratio policy keeps the 800:480 shape on
		// any display, so scene coordinates stay 800x480.
		return new EngineOptions(true, ScreenOrientation.LANDSCAPE_FIXED, new RatioResolutionPolicy(CAMERA_WIDTH, CAMERA_HEIGHT), camera);
	}

	@Override
	public void onCreateResources(OnCreateResourcesCallback pOnCreateResourcesCallback) {
		ResourceManager.prepareManager(mEngine, this, camera, getVertexBufferObjectManager());
		SoundClass.getInstance().load_game_sound();
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(OnCreateSceneCallback pOnCreateSceneCallback) {
		hud = new HUD();
		camera.setHUD(hud);
		// The callback is handed on instead of being called here.
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// Any stored value but 1, the default 0 included, starts the theme.
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			SoundClass.getInstance().theme_music.play();
		}
	}

	@Override
	public void onPopulateScene(Scene pScene, OnPopulateSceneCallback pOnPopulateSceneCallback) {
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	public SharedPreferences getSharedPreferences() {
		// The activity's own private preferences are kept across launches, so a sound choice made
		// in one run is read at the next start.
		return getPreferences(MODE_PRIVATE);
	}

	/** One Editor for every call, so that a putInt and a later commit reach the same edit. */
	public SharedPreferences.Editor getEditor() {
		if (editor == null) {
			editor = getSharedPreferences().edit();
		}
		return editor;
	}

	public void showStartApp() {
		startAppAd.showAd();
	}

	public void admobInterstitial() {
		// Posted to the UI thread, where the ad calls are made, so callers on other threads can
		// use it.
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (interstitial.isLoaded()) {
					interstitial.show();
					// A new ad is requested only after one was shown; when none is loaded the call
					// does nothing.
					interstitial.loadAd(new AdRequest.Builder().build());
				}
			}
		});
	}

	/** Shows the picture that the eating capture saved over the game; each tap on it takes a bite. */
	public void show_eating_xml() {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// The layout is added and the listener is set on the first call only; later calls
				// reuse img.
				if (img == null) {
					addContentView(getLayoutInflater().inflate(R.layout.eating, null),
							new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
					img = (ImageView) findViewById(R.id.eating_img);
					img.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View v, MotionEvent event) {
							// Only the finger going down bites, so a drag takes one bite.
							if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
								bite(event.getX(), event.getY());
							}
							return true;
						}
					});
				}
				// The file is reloaded on each call, which drops earlier bites; the mutable
				// ARGB_8888 copy is what lets bite change pixels.
				eatingPicture = BitmapFactory.decodeFile(Environment.getExternalStorageDirectory() + "/EatingFolder/image_to_eat.png")
						.copy(Bitmap.Config.ARGB_8888, true);
				img.setImageBitmap(eatingPicture);
				img.setVisibility(View.VISIBLE);
			}
		});
	}

	/** Clears the picture's pixels in a circle round the tap, given in the view's pixels. */
	private void bite(float viewX, float viewY) {
		// Scales the tap from view pixels to bitmap pixels: on a 1600-pixel-wide view over an
		// 800-pixel bitmap, x 800 becomes 400.
		int centerX = (int) (viewX * eatingPicture.getWidth() / img.getWidth());
		int centerY = (int) (viewY * eatingPicture.getHeight() / img.getHeight());
		// The square round the centre is clamped to the bitmap, so centre x 10 gives x from 0 to
		// 50.
		for (int x = Math.max(0, centerX - BITE_RADIUS); x <= Math.min(eatingPicture.getWidth() - 1, centerX + BITE_RADIUS); x++) {
			for (int y = Math.max(0, centerY - BITE_RADIUS); y <= Math.min(eatingPicture.getHeight() - 1, centerY + BITE_RADIUS); y++) {
				// Only points within the radius, at a squared distance of at most 1600, turn
				// transparent, which leaves a round bite.
				if ((x - centerX) * (x - centerX) + (y - centerY) * (y - centerY) <= BITE_RADIUS * BITE_RADIUS) {
					eatingPicture.setPixel(x, y, Color.TRANSPARENT);
				}
			}
		}
		img.invalidate();
		if (getSharedPreferences().getInt("soundInfo", 0) != 1) {
			// Rewinding first makes each bite play the sound from its start, even while the last
			// one still sounds.
			SoundClass.getInstance().eat_sound.seekTo(0);
			SoundClass.getInstance().eat_sound.play();
		}
	}

	public void setVisibleInvisibleToImageView(final int visibility) {
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (img != null) {
					img.setVisibility(visibility);
				}
			}
		});
	}

	/** The back key opens the exit dialog of the scene on screen; on the splash it is left to Android. */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode != KeyEvent.KEYCODE_BACK) {
			return super.onKeyDown(keyCode, event);
		}
		Scene scene = SceneManager.getInstance().getCurrentScene();
		if (scene instanceof MenuScene) {
			((MenuScene) scene).appearDialog();
		} else if (scene instanceof MixingScene) {
			((MixingScene) scene).appearDialog();
		} else if (scene instanceof FreezerScene) {
			((FreezerScene) scene).appearDialog();
		} else if (scene instanceof BakingMeat) {
			((BakingMeat) scene).appearDialog();
		} else if (scene instanceof CuttingMeatScene) {
			((CuttingMeatScene) scene).appearDialog();
		} else if (scene instanceof BakingMeatInPanScene) {
			((BakingMeatInPanScene) scene).appearDialog();
		} else if (scene instanceof Decorating) {
			((Decorating) scene).appearDialog();
		} else {
			// Any other scene, the splash among them, gets Android's default, which finishes the
			// activity.
			return super.onKeyDown(keyCode, event);
		}
		// Consuming the key keeps Android from finishing the activity.
		return true;
	}
}
