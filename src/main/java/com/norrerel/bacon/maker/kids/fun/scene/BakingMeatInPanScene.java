/*
 * Builds one cooking step. A stove is shown, a piece of meat drops into place, and an on/off
 * switch starts the frying effects; four seconds after the switch is pressed, a next arrow appears
 * that leads to the decorate step. createBakingMeatInPan must run first: it loads both tiled
 * regions that Background, otherSprites and dialog read, then calls them in an order that also
 * fixes draw order. A separate exit dialog stays hidden at scale 0 until appearDialog shows it;
 * Yes ends the process and No shrinks the dialog away. Sounds play only when the stored soundInfo
 * preference is not 1.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.AlphaModifier;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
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

public class BakingMeatInPanScene extends Scene{

	private TextureRegion bgRegion;
	Sprite bg;
	AnimatedSprite dialog,yesButton,noButton,transImg;
	TiledTextureRegion BakingMeatInPanRegion, dialogueRegion;
	AnimatedSprite next_arrow,stove,bubbles,oil,on_off_switch,meat;
	
	public void createBakingMeatInPan(){
		// With front-to-back traversal the most recently registered touch areas are tried first,
		// and every handler here returns true, so a tap is consumed by the frontmost area it hits.
		setOnAreaTouchTraversalFrontToBack();		
		// Both regions must exist before any sprite below is built, since every sprite takes its
		// frames from one of them.
		BakingMeatInPanRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_BakingMeatInPan/", "BakingMeatInPan_tp.xml", new int[1], 8);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1],5);
		
		Background();
		otherSprites();
		dialog();
	}
	
	
	public void Background(){
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_BakingMeatInPan/bg.png");
		bg = new Sprite(0, 0, 800,480, bgRegion, ResourceManager.getInstance().vbom);
		attachChild(bg);
		
		// The arrow starts at scale 0, so it is invisible and cannot be hit until the switch timer
		// sets its scale to 1.
		next_arrow = new AnimatedSprite(650, 305, 101, 112, BakingMeatInPanRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
					SceneMgr().createDecorate();
					// Moving it to 1000,1000, outside the 800x480 screen, keeps a second tap from
					// starting the next scene again while its touch area stays registered.
					next_arrow.setPosition(1000, 1000);
					// getInt returns 0 when soundInfo was never stored, so sound is on by default
					// and only the value 1 mutes it.
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().next_sound.play();
					} 
				}
				return true;
			}
		};
		attachChild(next_arrow);
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{10} , new int[] {4});
		// Loops a nudge 25 px to the right in 0.2 s and back in 0.4 s, 0.6 s per cycle.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new MoveXModifier(0.2f, 650, 675),
			new MoveXModifier(0.4f, 675, 650))));
		
	}
	
	
	private void otherSprites(){
		stove = new AnimatedSprite(210, 60, 332, 329, BakingMeatInPanRegion, ResMgr().vbom);
		attachChild(stove);
		stove.animate(new long[]{10} , new int[] {6});
		
		oil = new AnimatedSprite(280, 110, 179, 169, BakingMeatInPanRegion, ResMgr().vbom);
		attachChild(oil);
		oil.animate(new long[]{10} , new int[] {5});
		// The oil starts fully transparent and fades in only once the switch is pressed.
		oil.setAlpha(0);
		
		meat = new AnimatedSprite(250, -300, 236, 181, BakingMeatInPanRegion, ResMgr().vbom);
		attachChild(meat);
		meat.animate(new long[]{10} , new int[] {2});
		// The meat begins at y -300, above the screen, waits 1 s, then falls to y 100 over 1 s and
		// lands over the stove.
		meat.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
				new MoveYModifier(1, -300, 100)));
		
		bubbles = new AnimatedSprite(290, 140, 175, 147, BakingMeatInPanRegion, ResMgr().vbom);
		attachChild(bubbles);
		bubbles.setVisible(false);
		
		on_off_switch = new AnimatedSprite(338, 300, 69, 79, BakingMeatInPanRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
					// Unregistering first makes the switch single-use, so repeated taps cannot
					// stack more modifiers or timers.
					unregisterTouchArea(on_off_switch);
					bubbles.setVisible(true);
					// Alternates frames 0 and 1 every 100 ms while the bubbles are visible.
					bubbles.animate(new long[]{100,100} , new int[] {0,1});
					oil.registerEntityModifier(new AlphaModifier(2, 0, 1));
					// The meat switches from frame 2 to frame 3 and its alpha rises from 0.7 to 1
					// over 2 s, alongside the 2 s oil fade.
					meat.animate(new long[]{10} , new int[] {3});
					meat.registerEntityModifier(new AlphaModifier(2, 0.7f, 1));
					on_off_switch.registerEntityModifier(new RotationModifier(1, 90, 0));
					
					// After 4 s, which is longer than the 2 s fades, the bubbles stop and the
					// arrow appears; the handler removes itself so it does not stay in the scene's
					// update list.
					registerUpdateHandler(new TimerHandler(4, new ITimerCallback() {
					  public void onTimePassed(final TimerHandler pTimerHandler) 
					  {
						  unregisterUpdateHandler(pTimerHandler);
						  next_arrow.setScale(1);
						  bubbles.setVisible(false);
					  }
					}));
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						SoundClass.getInstance().next_sound.play();
					} 
				}
				return true;
			}
		};
		attachChild(on_off_switch);
		registerTouchArea(on_off_switch);
		on_off_switch.animate(new long[]{10} , new int[] {7});
		// This 90 degree start is what the tap's 1 s rotation to 0 undoes, so the switch looks off
		// until it is pressed.
		on_off_switch.setRotation(90);
	}
	
	
	
	/**
	 * Touch areas are registered here rather than in dialog, so the overlay and buttons ignore
	 * taps while hidden; no and yes are registered after the overlay and so are tried before it.
	 */
	public void appearDialog(){
		transImg.setScale(1);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1),
				new RotationModifier(0.4f, 0, 720) ));
		
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	
	private void dialog(){
		// A full-screen overlay that returns true for every event, so while shown it absorbs taps
		// meant for areas registered before it.
		transImg = new AnimatedSprite(0,0, 800, 480, dialogueRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
				}
				return true;
			};
		};
		attachChild(transImg);
		transImg.animate(new long[]{1} , new int[] {4});
		transImg.setScale(0);
		
		dialog = new AnimatedSprite(100,60, 549, 378, dialogueRegion, ResMgr().vbom);
		// Attached to the scene, not to transImg, so hiding transImg still leaves the dialog's own
		// shrink visible. The buttons are children of dialog, so they scale and rotate with it.
		attachChild(dialog);
		dialog.animate(new long[]{1} , new int[] {2});
		dialog.setScale(0);
		
		
		yesButton = new AnimatedSprite(80,185, 174, 81, dialogueRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
					// Ends the whole process immediately.
					System.exit(0);
				}
				return true;
			}; 
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[]{1} , new int[] {3});
		
		noButton = new AnimatedSprite(300, 185, 174, 81, dialogueRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
					// Reverses the opening animation, scale 1 to 0 and rotation 720 to 0 over 0.4
					// s, while the overlay is hidden at once.
					BakingMeatInPanScene.this.dialog.registerEntityModifier(new ParallelEntityModifier(
							new ScaleModifier(0.4f, 1, 0),
							new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
				}
				return true;
			};
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[]{1} , new int[] {0});
	}
	

	
	
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
	private SceneManager SceneMgr()	{
		return SceneManager.getInstance();
	}

}
