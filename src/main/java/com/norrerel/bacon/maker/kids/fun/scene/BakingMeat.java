/*
 * Builds the grilling step: a background, a grill with animated fire and wire, meat that browns
 * over six frames and looping smoke. After eight seconds an arrow appears that opens the cutting
 * scene. Scene sprites take frames from one packed sheet, while the exit dialog uses a second
 * sheet and sits on the activity's hud. createBakingMeat must run before appearDialog, which shows
 * the overlay, dialog and buttons built here.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;

public class BakingMeat extends Scene{
	public static BakingMeat instance;
	TiledTextureRegion BakingMeatRegion;
	Sprite bg;
	private TextureRegion bgRegion;
	AnimatedSprite next_arrow, dialog, transImg, grill, fireAnimation, wire, MeatBaking, smoke;
	ArrayList<Sprite> attach_item_ArrayList = new ArrayList<Sprite>();
	AnimatedSprite  yesButton, noButton;
	TiledTextureRegion dialogueRegion;

	
	public void createBakingMeat(){
		ResourceManager.getInstance().activity.admobInterstitial();
		// Touch areas are tested from the most recently registered back. The buttons registered by
		// appearDialog therefore win over the full-screen overlay, which in turn catches touches
		// before the earlier-registered arrow.
		setOnAreaTouchTraversalFrontToBack();

		// Passing 19 takes frames 0 to 18 and ignores the one-element array; every frame used
		// below, up to the wire's 18, lies in that range. The dialog sheet gives frames 0 to 4.
		BakingMeatRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_BakingMeat/", "BakingMeat_tps.xml", new int[1], 19);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		instance = this;

		Background();
		grill();
		FireAnim();
		Wire();
		MeatBaking();
		NextArrow();
		dialog();

	}

	public static BakingMeat getInstance() {

		return instance;
	}

	public void Background() {

		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_BakingMeat/bg.png");
		bg = new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);
		attachChild(bg);
	}



	private void NextArrow(){

		next_arrow = new AnimatedSprite( 650, 305, 101, 112, BakingMeatRegion, ResMgr().vbom){ 

			@Override
			public boolean onAreaTouched(TouchEvent e, float x,float y) {

				// The cutting scene is built and shown at once. The arrow then stops taking
				// touches and moves off screen so it cannot fire again. The sound plays unless the
				// soundInfo preference is 1.
				if(e.isActionDown()){
					SceneManager.getInstance().createCuttingMeat();

					unregisterTouchArea(next_arrow);
					next_arrow.setPosition(1000, 1000);
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
					SoundClass.getInstance().next_sound.play();}
				}
				return true;
			}
		};
		attachChild(next_arrow);
		// Scale 0 hides the arrow until the timer in MeatBaking sets it to 1.
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		// One looped frame shows frame 3 still; the loop below moves the arrow 25 pixels right in
		// 0.2 s and back in 0.4 s.
		next_arrow.animate(new long[]{10}, new int [] {3});
		next_arrow.registerEntityModifier(new LoopEntityModifier
				(new SequenceEntityModifier(new MoveXModifier(.2f, 650, 675), new MoveXModifier(.4f, 675, 650))));
	}



	private void grill(){

		grill = new AnimatedSprite( 200, 80, 400, 400, BakingMeatRegion, ResMgr().vbom); 
		attachChild(grill);
		grill.animate(new long[]{10}, new int [] {2});
	}

	private void FireAnim(){

		fireAnimation= new AnimatedSprite( 265, 270, 250, 103, BakingMeatRegion, ResMgr().vbom); 
		attachChild(fireAnimation);
		fireAnimation.animate(new long[]{100,100} , new int[]{0, 1}); 
	}
	private void Wire(){

		wire = new AnimatedSprite( 235, 260, 310, 123, BakingMeatRegion, ResMgr().vbom); 
		attachChild(wire);
		wire.animate(new long[]{100}, new int [] {18});
	}

	private void MeatBaking(){

		MeatBaking = new AnimatedSprite(265, 270, 240, 80, BakingMeatRegion, ResMgr().vbom);
		attachChild(MeatBaking);

		// Six 1500 ms frames without looping, so the meat reaches frame 9 after 9 seconds and
		// stays there.
		MeatBaking.animate(new long[]{1500,1500,1500,1500,1500,1500}, new int[]{4,5,6,7,8,9}, false);
		
		smoke= new AnimatedSprite( 265, 27, 250, 270, BakingMeatRegion, ResMgr().vbom); 
		attachChild(smoke);
		// Eight 500 ms frames loop, a 4 second smoke cycle.
		smoke.animate(new long[]{500,500,500,500,500,500,500,500} , new int[]{10,11,12,13,14,15,16,17}, true); 
		
		registerUpdateHandler(new TimerHandler(8, new ITimerCallback() {
			
			

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				// Removing the handler makes it fire only once, 8 seconds after the scene is
				// built.
				unregisterUpdateHandler(pTimerHandler);
				next_arrow.setScale(1);
				
				
			}
		}));
	}


	public void appearDialog(){

		transImg.setScale(1);
		// Clearing modifiers drops a close animation still running from the no button before the
		// 0.4 s grow-and-spin of two full turns starts.
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier
				(new ScaleModifier(.4f, 0, 1), new RotationModifier(.4f, 0, 720)));
		// The overlay and buttons are registered here rather than in dialog(), so they take no
		// touches before the first appearance.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);


	}
	private void dialog(){

		transImg= new AnimatedSprite( 0, 0, 800, 480, dialogueRegion, ResMgr().vbom){ 

			@Override
			public boolean onAreaTouched(TouchEvent e, float x,float y) {

				if(e.isActionDown()){

				}
				// Returning true for every touch lets the overlay absorb touches meant for the
				// arrow beneath while the dialog is open.
				return true;
			}
		};

		ResMgr().activity.hud.attachChild(transImg);
		transImg.animate(new long[]{ 1 }, new int [] {4});
		transImg.setScale(0);
		dialog= new AnimatedSprite( 100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
		// Attached to the hud beside the overlay, not to it, so hiding the overlay still leaves the
		// dialog's own shrink visible. The buttons are children of the dialog.
		ResMgr().activity.hud.attachChild(dialog);
		dialog.animate(new long[]{ 1 }, new int [] {2});
		dialog.setScale(0);

		yesButton = new AnimatedSprite( 80, 185, 174, 81, dialogueRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x,float y) {
				if(e.isActionDown()){
					System.exit(0);

				}
				return true;
			}

		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{ 1 }, new int [] {3}); 


		noButton = new AnimatedSprite( 300, 185, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x,float y) {

				if(e.isActionDown()){

					// Reverses the opening animation over 0.4 s while the overlay is hidden at
					// once.
					dialog.registerEntityModifier(new ParallelEntityModifier
							(new ScaleModifier(.4f, 1, 0), new RotationModifier(.4f, 720, 0)));

					transImg.setScale(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1}, new int[] {0});
		
	}

	private ResourceManager ResMgr() {

		return ResourceManager.getInstance();
	}


	private SceneManager SceneMgr() {


		return SceneManager.getInstance();
	}

}
