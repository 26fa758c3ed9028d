/*
 * Runs a guided freezer step: the child opens the freezer, drags the meat from the table into it,
 * closes it, waits out a two-second overlay, reopens it and drags the meat back to the table,
 * after which a next arrow leads to the baking scene. createFreezerScene must run first, since it
 * loads the tiled regions that every sprite is cut from. The freezer and meat touch handlers share
 * freezer_counter and meat_counter, reading them to pick the current step and advancing them. The
 * looping hand sprite is re-aimed at each step to point at the next target, and a hidden quit
 * dialog on the HUD is shown through appearDialog.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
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
import org.andengine.util.modifier.IModifier;

public class FreezerScene extends Scene
{
	private TextureRegion bgRegion;
	
	AnimatedSprite next_arrow,table,freezer,hand,meat_on_table,transparentImg,transImg,dialog,yesButton,noButton;
	Sprite bg;
	/**
	 * Set in createFreezerScene, giving static access to the most recently created scene.
	 */
	public static FreezerScene instance;

	TiledTextureRegion dialogueRegion,freezerRegion;
	
	/**
	 * Freezer step: 0 opens it for the meat, 1 closes it on the meat, 2 reopens it to take the
	 * meat out. It becomes 2 only in the delayed callback after the close.
	 */
	private int freezer_counter=0;
	/**
	 * Drag target for the meat: 0 drops it into the freezer, 1 drops it back on the table.
	 */
	private int meat_counter=0;
	
	public void createFreezerScene()
	{
		ResourceManager.getInstance().activity.admobInterstitial();
		
		// Touch areas are tried from the last registered back to the first, and a handler
		// returning true ends the search, so areas registered later win overlapping touches.
		this.setOnAreaTouchTraversalFrontToBack();
		this.freezerRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Freezer/", "FreezerScene_tp.xml",new int[1], 11);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		
		instance=this;
		
		// Call order sets the drawing order of scene children, with the hand and full-screen
		// overlay last and so on top. The freezer handler uses hand and meat_on_table, which exist
		// before any touch can arrive.
		Background();
		freezer();
		table();
		meat_on_table();
		Hand();
		dialog();
	}
	public void Background()
	{
		this.bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_Freezer/bg.png");
		bg =new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);
		this.attachChild(bg);
		
		
		next_arrow=new AnimatedSprite(650, 305, 101, 112, freezerRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if(e.isActionDown())
				{
					SceneManager.getInstance().createBakingMeat();
					unregisterTouchArea(next_arrow);
					next_arrow.setScale(0.0f);
					// soundInfo 1 is the muted setting written by the menu; any other value,
					// including the default 0, plays the sound from its start.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) 
					{
					SoundClass.getInstance().next_sound.seekTo(0);
					SoundClass.getInstance().next_sound.play();
					}
				}
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(next_arrow);
		next_arrow.animate(new long[]{10},new int[]{7});
		registerTouchArea(next_arrow);
		
		
		// Starts hidden at scale 0 until the final meat drop; the sideways loop, 650 to 675 in 0.2
		// s and back in 0.4 s, runs from the start.
		next_arrow.setScale(0.0f);
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, 650, 675),new MoveXModifier(0.4f, 675, 650))));
	}
	
	private void table() 
	{
		table=new AnimatedSprite(-20, 280, 824, 256, freezerRegion, ResMgr().vbom);
		this.attachChild(table);
		table.animate(new long[]{10},new int[]{9});
	}
private void freezer() 
{
	freezer=new AnimatedSprite(10, 20, 226, 418, freezerRegion, ResMgr().vbom)
	{
		@Override
		public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown())
			{
				// These are separate ifs, but no block changes freezer_counter before the next
				// check runs, so one touch performs one step.
				if(freezer_counter==0)
				{
				freezer.animate(new long[]{10},new int[]{1});
				freezer.setSize(324, 418);
				unregisterTouchArea(freezer);
				hand.clearEntityModifiers();
				hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveModifier(2, 380, 70, 400, 110))));
				registerTouchArea(meat_on_table);
			
				}
				if(freezer_counter==1)
				{
					freezer.animate(new long[]{10},new int[]{0});
					freezer.setSize(226, 418);
					// The freezer takes no touches during the two-second overlay; the callback
					// re-registers it and only then moves to step 2.
					unregisterTouchArea(freezer);
					meat_on_table.setVisible(false);
					hand.setVisible(false);
					transparentImg.setVisible(true);
					registerEntityModifier(new DelayModifier(2, new IEntityModifier.IEntityModifierListener() {
						
						@Override
						public void onModifierStarted(IModifier<IEntity> arg0, IEntity arg1) {
							
						}
						@Override
						public void onModifierFinished(IModifier<IEntity> arg0, IEntity arg1) {
							transparentImg.setVisible(false);
							registerTouchArea(freezer);
							hand.setVisible(true);
							hand.setY(90);
							hand.clearEntityModifiers();
							hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(2, 10, 200))));
							freezer_counter=2;
						}
					}));
				
					
				}
				if(freezer_counter==2)
				{
				freezer.animate(new long[]{10},new int[]{1});
				freezer.setSize(324, 418);
				unregisterTouchArea(freezer);
				// The meat reappears with frame 5 and is draggable again; meat_counter 1 makes the
				// next drag aim at the table.
				meat_on_table.setVisible(true);
				meat_on_table.animate(new long[]{5},new int[]{5});
				registerTouchArea(meat_on_table);
				hand.setVisible(true);
				hand.clearEntityModifiers();
				hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveModifier(2,70, 380, 110, 400))));
				meat_counter=1;
				}
				
			}
			return true;
		}
	};
	this.attachChild(freezer);
	registerTouchArea(freezer);
	freezer.animate(new long[]{10},new int[]{0});
}

	private void Hand() 
{
	hand=new AnimatedSprite(10, 95, 100, 118, freezerRegion, ResMgr().vbom);
	this.attachChild(hand);
	hand.animate(new long[]{10},new int[]{2});
	hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(2, 10, 200))));
	transparentImg=new AnimatedSprite(0, 0, 800, 480, freezerRegion, ResMgr().vbom);
	this.attachChild(transparentImg);
	transparentImg.animate(new long[]{10},new int[]{10});
	transparentImg.setVisible(false);
}
private void meat_on_table() {
	meat_on_table=new AnimatedSprite(320, 300, 240, 110, freezerRegion, ResMgr().vbom)
	
	{
		@Override
		public boolean onAreaTouched(TouchEvent e, float x, float y) {
			// Only move events are handled, so a tap without dragging leaves the meat where it is.
			if(e.isActionMove())
			{
				// Centres the meat on the finger: a touch at (200, 150) puts its top-left at (80,
				// 95).
				meat_on_table.setPosition(e.getX()-meat_on_table.getWidth()/2 , e.getY()-meat_on_table.getHeight()/2);
			
				if(meat_counter==0)
				{
					hand.setVisible(false);
					// Freezer drop zone is above and left of (150, 150); the snap to (20, 90) at
					// 60 % scale overrides the position just set.
					if(e.getX()<150 && e.getY()<150)
					{
						meat_on_table.animate(new long[]{10},new int[]{3});
						meat_on_table.setScale(0.6f);
						meat_on_table.setPosition(20, 90);
						unregisterTouchArea(meat_on_table);
						hand.setVisible(true);
						hand.clearEntityModifiers();
						hand.setY(95);
						hand.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new DelayModifier(1), new MoveXModifier(2, 210, 10))));
						registerTouchArea(freezer);
						// meat_counter stays 0 here, so the table check below does not run on this
						// event.
						freezer_counter=1;
					}
				}
					
				
				if(meat_counter==1)
				{
					hand.setVisible(false);
					
					// Table drop zone is right of x 300 and below y 280; the meat snaps to (300,
					// 280) and the next arrow appears.
					if(e.getX()>300 && e.getY()>280)
					{
						meat_on_table.animate(new long[]{10},new int[]{6});
						meat_on_table.setScale(1.0f);
						meat_on_table.setPosition(300, 280);
						unregisterTouchArea(meat_on_table);
						next_arrow.setScale(1.0f);
					}
				
				}
			}
			return true;
		}
	};
	this.attachChild(meat_on_table);
	meat_on_table.animate(new long[]{10},new int[]{4});
}

/**
 * The overlay grows to full size at once while the dialog spins two turns as it scales from 0 to 1
 * in 0.4 s. The buttons are registered after the overlay, so they are tried before it.
 */
public void appearDialog()
{
	transImg.setScale(1.0f);
	dialog.clearEntityModifiers();
	dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.0f, 1.0f),new RotationModifier(0.4f, 0.0f, 720.0f)));
	registerTouchArea(transImg);
	registerTouchArea(noButton);
	registerTouchArea(yesButton);
}

private void dialog() 
{
	// Full-screen overlay whose handler only returns true, so at full scale it takes touches meant
	// for areas registered before it.
	transImg=new AnimatedSprite(0, 0, 800, 480, dialogueRegion, ResMgr().vbom)
	{
		@Override
		public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown())
			{
				
			}
			return true;
		}
	};
	ResMgr().activity.hud.attachChild(transImg);
	transImg.animate(new long[]{1},new int[]{4});
	transImg.setScale(0.0f);

	dialog=new AnimatedSprite(100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
	// Attached to the hud beside transImg, not to it, so hiding transImg still leaves the dialog's
	// own shrink visible.
	ResMgr().activity.hud.attachChild(dialog);
	dialog.animate(new long[]{1},new int[]{2});
	dialog.setScale(0.0f);
	
	// Child of dialog, so its position is relative to the dialog and it scales and spins with it.
	yesButton=new AnimatedSprite(80, 185, 174, 81, dialogueRegion, ResMgr().vbom)
	{
		@Override
		public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown())
			{
				// Ends the whole process, not just this scene.
				System.exit(0);
			}	
			return true;
		}
	};
	dialog.attachChild(yesButton);
	yesButton.animate(new long[]{1},new int[]{3});
	
	noButton=new AnimatedSprite(300, 185, 174, 81, dialogueRegion, ResMgr().vbom)
	{
		@Override
		public boolean onAreaTouched(TouchEvent e, float x, float y) {
			if(e.isActionDown())
			{
				// Reverses the opening animation; the overlay vanishes at once through scale 0
				// while the dialog shrinks.
				dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1.0f, 0.0f),new RotationModifier(0.4f, 720.0f, 0.0f)));
				transImg.setScale(0.0f);
			}	
			return true;
		}
	};
	dialog.attachChild(noButton);
	noButton.animate(new long[]{1},new int[]{0});
}






	private ResourceManager ResMgr() 
	{
		return ResourceManager.getInstance();
	}
	private SceneManager SceneMgr() 
	{
		return SceneManager.getInstance();
	}
}
