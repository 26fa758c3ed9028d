/*
 * Builds the cutting step. The player drags a knife across a board of meat three times; each pass
 * past x 450 reveals another slice, and after the third pass a next arrow appears that starts the
 * pan scene. createCuttingMeat must be called first: it loads the two tiled regions every sprite
 * uses, then builds the background, the cutting sprites and the exit dialog in that order, which
 * also fixes draw order. The count field is shared between the knife's touch handler and its
 * timers and records how many cuts have taken effect. The exit dialog stays hidden at scale 0
 * until appearDialog shows it; Yes ends the process and No hides it again.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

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

public class CuttingMeatScene extends Scene{

	private TextureRegion bgRegion;
	Sprite bg;
	AnimatedSprite board,knife,meat_1,meat_2,meat_piece_1,meat_piece_2,meat_piece_3;
	AnimatedSprite dialog,yesButton,noButton,transImg;
	TiledTextureRegion CuttingMeatRegion, dialogueRegion;
	AnimatedSprite next_arrow;
	/**
	 * Finished cuts, from 0 to 2; only the timer callbacks raise it, 2 s after a cut, and the
	 * knife handler reads it to pick which slice to show.
	 */
	private int count=0;
	
	public void createCuttingMeat(){
		ResourceManager.getInstance().activity.admobInterstitial();
		setOnAreaTouchTraversalFrontToBack();		
		CuttingMeatRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_CuttingMeat/", "CuttingMeat_tp.xml", new int[1], 6);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1],5);
		
		Background();
		otherSprites();
		dialog();	
	}
	
	
	public void Background(){
		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_CuttingMeat/bg.png");
		bg = new Sprite(0, 0, 800,480, bgRegion, ResourceManager.getInstance().vbom);
		attachChild(bg);
		
		// The arrow stays invisible and cannot be hit at scale 0 until the third cut sets its
		// scale to 1.
		next_arrow = new AnimatedSprite(650, 305, 101, 112, CuttingMeatRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionDown()){
					SceneMgr().createBakingMeatInPan();
					// Moving it to 1000,1000, off the 800x480 screen, keeps a repeat tap from
					// starting the pan scene twice.
					next_arrow.setPosition(1000, 1000);
					if(ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0)!=1){
						// seekTo(0) rewinds the sound, so a replay starts from the beginning
						// rather than where the last play stopped.
						SoundClass.getInstance().next_sound.seekTo(0);
						SoundClass.getInstance().next_sound.play();
					} 
				}
				return true;
			}
		};
		// The arrow is attached to the activity's hud instead of this scene, so it draws in the
		// hud layer, while its touch area is still registered with this scene.
		ResMgr().activity.hud.attachChild(next_arrow);
		next_arrow.setScale(0);
		registerTouchArea(next_arrow);
		next_arrow.animate(new long[]{10} , new int[] {5});
		// Loops a 25 px nudge right in 0.2 s and back in 0.4 s.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
			new MoveXModifier(0.2f, 650, 675),
			new MoveXModifier(0.4f, 675, 650))));
		
	}
	
	
	private void otherSprites(){
		board = new AnimatedSprite(200, 250, 376, 135, CuttingMeatRegion, ResMgr().vbom);
		attachChild(board);
		board.animate(new long[]{10} , new int[] {0});
		
		meat_1 = new AnimatedSprite(260, 220, 230,103, CuttingMeatRegion, ResMgr().vbom);
		attachChild(meat_1);
		meat_1.animate(new long[]{10} , new int[] {1});
		
		// The knife follows the finger only on move events; a plain tap does nothing, but it is
		// still consumed.
		knife = new AnimatedSprite(260, 170, 244, 135, CuttingMeatRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {
				if(e.isActionMove()){
					// Centers the 244x135 knife on the touch point; for example, a touch at
					// 600,250 puts its corner at 478,182.5.
					setPosition((e.getX()-getWidth()/2), (e.getY()-getHeight()/2));
					// Passing x 450 counts as a cut: in the example above, x 478 with count 0
					// shows slice 1 and snaps the knife to 260,170. Because the knife snaps back
					// first, x is then 260, so the same event cannot also match the later checks.
					if (getX()>450 && count==0){
						setPosition(260, 170);
						meat_piece_1.setVisible(true);
						// Waiting 2 s before count advances forces a pause between cuts; any
						// crossing inside that window still matches count 0.
						registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
						  public void onTimePassed(final TimerHandler pTimerHandler) 
						  {
							  unregisterUpdateHandler(pTimerHandler);
							  count=1;
						  }
						}));
					}
					if (getX()>450 && count==1){
						meat_piece_2.setVisible(true);
						setPosition(260, 170);
						registerUpdateHandler(new TimerHandler(2, new ITimerCallback() {
							public void onTimePassed(final TimerHandler pTimerHandler)
							{
								unregisterUpdateHandler(pTimerHandler);
								count=2;
							}
						}));
					}
					// The third cut needs no timer: it shows the last slice, reveals the arrow and
					// unregisters the knife so it can no longer be dragged.
					if (getX()>450 && count==2){
						meat_piece_3.setVisible(true);
						setPosition(260, 170);
						next_arrow.setScale(1);
						unregisterTouchArea(knife);
					}
					// Runs after the cut checks and pulls the top edge back to 170 whenever it
					// passes 180, so the knife can be dragged up but not down onto the board.
					if(getY()>180){
						setPosition(getX(), 170);
					}
				}
				return true;
			}
		};
		attachChild(knife);
		registerTouchArea(knife);
		knife.animate(new long[]{10} , new int[] {3});
		
		// Attached after the knife, so this lower meat part and the slices below it draw over the
		// blade.
		meat_2 = new AnimatedSprite(260, 250, 220, 75, CuttingMeatRegion, ResMgr().vbom);
		attachChild(meat_2);
		meat_2.animate(new long[]{10} , new int[] {2});
		
		// The three slices stack 10 px higher and 5 px further right each time, and each stays
		// hidden until its cut.
		meat_piece_1 = new AnimatedSprite(260, 320, 230, 41, CuttingMeatRegion, ResMgr().vbom);
		attachChild(meat_piece_1);
		meat_piece_1.setVisible(false);
		meat_piece_1.animate(new long[]{10} , new int[] {2});
		
		meat_piece_2 = new AnimatedSprite(265, 310, 230, 41, CuttingMeatRegion, ResMgr().vbom);
		attachChild(meat_piece_2);
		meat_piece_2.setVisible(false);
		meat_piece_2.animate(new long[]{10} , new int[] {2});
		
		meat_piece_3 = new AnimatedSprite(270, 300, 230, 41, CuttingMeatRegion, ResMgr().vbom);
		attachChild(meat_piece_3);
		meat_piece_3.setVisible(false);
		meat_piece_3.animate(new long[]{10} , new int[] {2});
		
	}
	
	
	
	/**
	 * Touch areas are registered here rather than in dialog, so the hidden overlay and buttons
	 * ignore taps; no and yes are registered after the overlay and so are tried before it.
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
		// meant for areas registered before it, including the knife.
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
					CuttingMeatScene.this.dialog.registerEntityModifier(new ParallelEntityModifier(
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
