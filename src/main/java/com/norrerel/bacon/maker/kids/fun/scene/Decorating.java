/*
 * Builds the food-decorating scene and moves it into an eating step. createDecorating loads the
 * sprite atlas and dialog atlas, then builds a background, plate, side panels, category buttons,
 * next arrow and exit dialog, in an order that sets both drawing order and touch priority. Each
 * category button slides its own panel in from x = -300 and snaps the other four back. Tapping a
 * panel icon either swaps a frame on the background or plate, or adds a draggable sprite to
 * EatingElement_ArrayList; the selected field tells the on-screen builders which item to add. The
 * next arrow hides the editing controls and builds the eating, share, save and more buttons; the
 * eating button captures the screen and, once the capture succeeds, hides the food and hands
 * control to the activity.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.util.DisplayMetrics;
import android.view.View;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import java.io.File;
import java.util.ArrayList;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.ParallelEntityModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.util.ScreenCapture;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.debug.Debug;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseBounceInOut;

/**
 * A Scene whose sprites all read from two tiled atlases, so every builder below depends on
 * createDecorating having loaded DecoratedItemRegion and dialogueRegion first.
 */
public class Decorating extends Scene {
	/**
	 * Sprite fields are assigned by the builder methods and read later by touch handlers in other
	 * builders, so a handler that runs before its field's builder would find null.
	 */
	AnimatedSprite bgAnim, plateAnim, drinkAnim, fruit_itemHolder,extra_itemHolder , fruit_1_icon, fruit_2_icon, fruit_3_icon,
			fruit_4_icon, fruit_5_icon, extra_1_icon, extra_2_icon, extra_3_icon, extra_4_icon, extra_5_icon, drink_1_icon, drink_2_icon, drink_3_icon, drink_4_icon, drink_5_icon;
	AnimatedSprite plate_1_icon, plate_2_icon, plate_3_icon, plate_4_icon,bg_itemHolder, save_btn, share_btn, more_btn, plate_btn,drink_itemHolder,
			plate_5_icon,drink_btn,fruit_btn,extra_btn,plate_itemHolder;
	AnimatedSprite bg_1_icon, bg_2_icon, bg_3_icon, bg_4_icon, bg_5_icon, next_arrow, basket,bg_btn,dialog,yesButton,noButton,transImg,eating_btn,meat;
	/**
	 * Tiled atlas behind every sprite in this scene except the dialog; each sprite shows one fixed
	 * frame index chosen through animate.
	 */
	TiledTextureRegion DecoratedItemRegion;
	/**
	 * The five slide-out panels (background, plate, extra, fruit, drink), kept so the next arrow
	 * can push them all off screen together.
	 */
	ArrayList<Sprite> itemHolder_ArrayList =new ArrayList<Sprite>();
	/**
	 * The five category buttons that slide the panels in; the next arrow moves them all to (1000,
	 * 1000) to retire them.
	 */
	ArrayList<Sprite> Main_btns_ArrayList=new ArrayList<Sprite>();
	/**
	 * Every draggable food or drink sprite placed on the plate, in the order added; the next arrow
	 * unregisters their touch areas and a successful eating capture hides them all.
	 */
	ArrayList <Sprite> EatingElement_ArrayList=new ArrayList<Sprite>();
	/**
	 * Item code written by a panel icon just before it calls Extra_on_Screen or Fruit_on_Screen:
	 * "e1" to "e5" for extras, "f1" to "f5" for fruit.
	 */
	String selected;
	/**
	 * Set to 1 when the eating button is tapped.
	 */
	int eatCount;
	/**
	 * Entry point that must run before the scene is shown. The call order matters: sprites
	 * attached earlier are drawn underneath later ones, so the full-screen background comes first,
	 * the plate and meat next, and the panels and buttons above them.
	 */
	public void createDecorating() {
		ResourceManager.getInstance().activity.admobInterstitial();
		// These flags bind a touch to the area it started on, so a drag keeps reaching the same
		// sprite even when the finger moves faster than the sprite follows.
		setOnSceneTouchListenerBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionDownEnabled(true);
		setTouchAreaBindingOnActionMoveEnabled(true);
		// With front-to-back traversal, the most recently registered touch area gets the touch
		// first, so a newly placed food sprite takes a drag before the plate or background under
		// it.
		setOnAreaTouchTraversalFrontToBack();
		DecoratedItemRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/Decorating/", "decorating_tp.xml", new int[1], 47);
		// Loaded here because dialog(), called last, builds the overlay from this region.
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion(
				"gfx/dialogue/", "dialog.xml", new int[1], 5);
		bg_icon();
		plate_icons();
		extra_icons();
		fruit_icons();
		drinks_icon();
		next_button();
		Main_btn();
		dialog();

	}
	/**
	 * Builds the pulsing next arrow and the basket. The basket is the target that shrinks dragged
	 * food and drinks, so it must exist before any food sprite can be dragged.
	 */
	private void next_button() {

		 	
		next_arrow = new AnimatedSprite(650, 160, 101, 112,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// Ends decorating: builds the eating-stage buttons, then moves the arrow, basket,
				// panels and category buttons to (1000, 1000), outside the 800x480 area the
				// background covers, and stops the placed items from taking drags.
				if (e.isActionDown()) {
					// Runs first so the eating, share, save and more buttons begin their slide-in
					// on this same tap.
					eating_sprites();
					next_arrow.setPosition(1000, 1000);
					basket.setPosition(1000, 1000);
					// Only the most recent glass is held in drinkAnim; the loop below also
					// unregisters every earlier glass and food item, since they are all in
					// EatingElement_ArrayList.
					unregisterTouchArea(drinkAnim);
					for (int i = 0; i < EatingElement_ArrayList.size(); i++) {
						unregisterTouchArea(EatingElement_ArrayList.get(i));
					}
					for (int i = 0; i < itemHolder_ArrayList.size(); i++) {
						itemHolder_ArrayList.get(i).setPosition(1000, 1000);
					}
					for (int i = 0; i < Main_btns_ArrayList.size(); i++) {
						Main_btns_ArrayList.get(i).setPosition(1000, 1000);
					}

					for (int i = 0; i < itemHolder_ArrayList.size(); i++) {
						itemHolder_ArrayList.get(i).setPosition(1000, 1000);
						
					}



					// Sound plays unless the stored soundInfo equals 1; a missing key reads as 0,
					// so by default the sound is on.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().next_sound.play();
	        		}
					
				

				}

				// Returning true consumes the touch, so touch areas registered earlier, such as
				// the background, do not also react to it.
				return true;
			}

		};
		attachChild(next_arrow);
		// Frame 40 is held with a single 10 ms frame, so the sprite shows one still image; every
		// other sprite in the scene uses the same pattern.
		next_arrow.animate(new long[] { 10 }, new int[] { 40 });

		// the arrow only becomes touchable after a short delay
		registerEntityModifier(new DelayModifier(6, new IEntityModifier.IEntityModifierListener() {
			
			@Override
			public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

			}
			
			@Override
			public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

				// Registered from a DelayModifier of 6 seconds on the scene itself, so taps on the
				// arrow before then reach nothing.
				registerTouchArea(next_arrow);
			}
		}));


		// Nudges the arrow right and back forever: x goes from 650 to 675 in 0.2 s and back in 0.4
		// s, a 0.6 s cycle.
		next_arrow.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new MoveXModifier(0.2f, 650, 675),
						new MoveXModifier(0.4f, 675, 650))));
	
		// Basket at (710, 390) with size 90x90, so it covers x 710 to 800 and y 390 to 480 in the
		// bottom-right corner; collidesWith checks against this box.
		basket = new AnimatedSprite(710, 390, 90, 90, DecoratedItemRegion,
				ResMgr().vbom);
		attachChild(basket);
		basket.animate(new long[] { 10 }, new int[] { 46 });
		

	}

	/**
	 * Builds the five category buttons. All start at x = -200, wait 1 s, then bounce in to x = 65,
	 * 195, 325, 455 and 585, each 130 apart, with slide times rising by 0.3 s so they land one
	 * after another.
	 */
	private void Main_btn() {
		
		
		
		
		bg_btn = new AnimatedSprite(-200, 60, 125, 86, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					// Slides this panel from -300 to 0 over 1 s and snaps the other four back to
					// -300 at once, so at most one panel ends up on screen. Each of the five
					// buttons below repeats this pattern for its own panel.
					bg_itemHolder.registerEntityModifier(new MoveXModifier(1, -300, 0));
					extra_itemHolder.setPosition(-300, 0);
					fruit_itemHolder.setPosition(-300, 0);
					plate_itemHolder.setPosition(-300, 0);
					drink_itemHolder.setPosition(-300, 0);

					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			// seekTo(0) rewinds the clip so rapid taps restart it rather than waiting
	        			// for the previous play to end.
	        			SoundClass.getInstance().next_sound.seekTo(0);
	        			SoundClass.getInstance().next_sound.play();
	        		}
				}

				return true;
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(bg_btn);
		registerTouchArea(bg_btn);
		bg_btn.animate(new long[] { 10 }, new int[] { 5 });
		Main_btns_ArrayList.add(bg_btn);

		bg_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(1.3f, -200, 65, EaseBounceInOut
				.getInstance())));
		// Endless pulse: scale 1 to 0.9 in 0.5 s and back in 0.5 s, one cycle per second, running
		// alongside the slide-in.
		bg_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		

		drink_btn = new AnimatedSprite(-200, 60, 125, 86, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					

					drink_itemHolder.registerEntityModifier(new MoveXModifier(1, -300, 0));
					extra_itemHolder.setPosition(-300, 0);
					fruit_itemHolder.setPosition(-300, 0);
					plate_itemHolder.setPosition(-300, 0);
					bg_itemHolder.setPosition(-300, 0);

					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().next_sound.seekTo(0);
	        			SoundClass.getInstance().next_sound.play();
	        		}
				}

				return true;
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(drink_btn);
		registerTouchArea(drink_btn);
		drink_btn.animate(new long[] { 10 }, new int[] { 7 });
		Main_btns_ArrayList.add(drink_btn);

		drink_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(1.6f, -200, 195, EaseBounceInOut
				.getInstance())));
		drink_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		
		
		extra_btn = new AnimatedSprite(-200, 60, 125, 86, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					extra_itemHolder.registerEntityModifier(new MoveXModifier(1, -300, 0));
					bg_itemHolder.setPosition(-300, 0);
					fruit_itemHolder.setPosition(-300, 0);
					plate_itemHolder.setPosition(-300, 0);
					drink_itemHolder.setPosition(-300, 0);

					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().next_sound.seekTo(0);
	        			SoundClass.getInstance().next_sound.play();
	        		}
				}

				return true;
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(extra_btn);
		registerTouchArea(extra_btn);
		extra_btn.animate(new long[] { 10 }, new int[] { 9 });
		Main_btns_ArrayList.add(extra_btn);

		extra_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(1.9f, -200, 325, EaseBounceInOut
				.getInstance())));
		extra_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		
		
		fruit_btn = new AnimatedSprite(-200, 60, 125, 86, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					fruit_itemHolder.registerEntityModifier(new MoveXModifier(1, -300, 0));
					extra_itemHolder.setPosition(-300, 0);
					bg_itemHolder.setPosition(-300, 0);
					plate_itemHolder.setPosition(-300, 0);
					drink_itemHolder.setPosition(-300, 0);

					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().next_sound.seekTo(0);
	        			SoundClass.getInstance().next_sound.play();
	        		}
				}

				return true;
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(fruit_btn);
		registerTouchArea(fruit_btn);
		fruit_btn.animate(new long[] { 10 }, new int[] { 11 });
		Main_btns_ArrayList.add(fruit_btn);

		fruit_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(2.2f, -200, 455, EaseBounceInOut
				.getInstance())));
		fruit_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		
		plate_btn = new AnimatedSprite(-200, 60, 125, 86, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					plate_itemHolder.registerEntityModifier(new MoveXModifier(1, -300, 0));
					extra_itemHolder.setPosition(-300, 0);
					fruit_itemHolder.setPosition(-300, 0);
					bg_itemHolder.setPosition(-300, 0);
					drink_itemHolder.setPosition(-300, 0);

					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().next_sound.seekTo(0);
	        			SoundClass.getInstance().next_sound.play();
	        		}
				}

				return true;
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(plate_btn);
		registerTouchArea(plate_btn);
		plate_btn.animate(new long[] { 10 }, new int[] { 13 });
		Main_btns_ArrayList.add(plate_btn);
		plate_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(
				1), new MoveXModifier(2.5f, -200, 585, EaseBounceInOut
				.getInstance())));
		plate_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));

		
		
		
	}
	/**
	 * Builds the full-screen background sprite and the background panel. The five icons sit at y =
	 * 35, 115, 195, 275 and 355, each 80 apart, and each picks background frame 0 to 4.
	 */
	private void bg_icon() {

		bgAnim = new AnimatedSprite(0, 0, 800, 480, DecoratedItemRegion, ResMgr().vbom);
		attachChild(bgAnim);
		// new int[1] is {0}, so the background starts on frame 0, the same frame the first icon
		// selects.
		bgAnim.animate(new long[]{10},new int[1]);
		
		// The panel starts at x = -300; with width 120 it spans -300 to -180, fully off the left
		// edge until a category button slides it in.
		bg_itemHolder = new AnimatedSprite(-300, 0, 120, 480,
				DecoratedItemRegion, ResMgr().vbom);
		attachChild(bg_itemHolder);
		bg_itemHolder.animate(new long[] { 10 }, new int[] { 23 });
		itemHolder_ArrayList.add(bg_itemHolder);


		bg_1_icon = new AnimatedSprite(10, 35, 94, 66, DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Replaces the background with the frame this icon shows, then hides the panel
					// so one tap both chooses and closes.
					bgAnim.animate(new long[] { 10 }, new int[] { 0 });
					
					bg_itemHolder.setPosition(-300, 0);
				}
				return true;
			}
		};
		// Icons are children of the panel but registered as touch areas on the scene, so they move
		// with the panel; while it sits at -300 their scene position is off screen and a tap
		// cannot reach them.
		bg_itemHolder.attachChild(bg_1_icon);
		registerTouchArea(bg_1_icon);
		bg_1_icon.animate(new long[] { 10 }, new int[] { 0 });
		
		bg_2_icon = new AnimatedSprite(10, 115, 94, 66, DecoratedItemRegion,

		ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					bgAnim.animate(new long[] { 10 }, new int[] { 1 });

					bg_itemHolder.setPosition(-300, 0);
					

				}
				return true;
			}
		};
		bg_itemHolder.attachChild(bg_2_icon);
		registerTouchArea(bg_2_icon);
		bg_2_icon.animate(new long[] { 10 }, new int[] { 1 });
		
		bg_3_icon = new AnimatedSprite(10, 195, 94,66,DecoratedItemRegion,
				ResMgr().vbom) 
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					bgAnim.animate(new long[] { 10 }, new int[] { 2 });

					
					bg_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		bg_itemHolder.attachChild(bg_3_icon);
		registerTouchArea(bg_3_icon);
		bg_3_icon.animate(new long[] { 10 }, new int[] { 2 });
		
		
		bg_4_icon = new AnimatedSprite(10, 275, 94,66,DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					
					
					bgAnim.animate(new long[] { 10 }, new int[] { 3 });

					bg_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		bg_itemHolder.attachChild(bg_4_icon);
		registerTouchArea(bg_4_icon);
		bg_4_icon.animate(new long[] { 10 }, new int[] {  3 });
		bg_5_icon = new AnimatedSprite(10, 355, 94,66,DecoratedItemRegion,
				ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					
					
					bgAnim.animate(new long[] { 10 }, new int[] { 4 });

					
					bg_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		bg_itemHolder.attachChild(bg_5_icon);
		registerTouchArea(bg_5_icon);
		bg_5_icon.animate(new long[] { 10 }, new int[] { 4 });
		

	
	
	}

	/**
	 * Builds a draggable drink glass. Each call attaches and registers a new sprite and repoints
	 * drinkAnim to it. Earlier glasses stay on screen, and each glass joins EatingElement_ArrayList,
	 * so the next arrow unregisters them all.
	 */
	private void DrinkAnim() {

		drinkAnim = new AnimatedSprite(390, 150, 150, 250,DecoratedItemRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y)
			{
				if (e.isActionMove()) 
				{
					// Centres the glass on the finger: with width 150 and height 250, a touch at
					// (500, 300) sets its position to (425, 175).
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					// Any overlap with the basket box starts a 0.5 s shrink from scale 1 to 0; the
					// sprite keeps its touch area and place in the list.
					if(collidesWith(basket)){
						
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
						
					}


					
				}
				

				
				return true;
			}
		};
		attachChild(drinkAnim);
		registerTouchArea(drinkAnim);
		EatingElement_ArrayList.add(drinkAnim);
	}
	/**
	 * Builds the drink panel. Its five icons at y = 30 to 350, 80 apart, show frames 24 to 28, and
	 * each tap creates a new glass showing the same frame.
	 */
	private void drinks_icon() {

		drink_itemHolder = new AnimatedSprite(-300, 0, 120, 480,DecoratedItemRegion, ResMgr().vbom);
		attachChild(drink_itemHolder);
		drink_itemHolder.animate(new long[] { 10 }, new int[] { 23 });
		itemHolder_ArrayList.add(drink_itemHolder);


		

		drink_1_icon = new AnimatedSprite(30,30,50,80,DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					// DrinkAnim must run before the next line, because it is what points drinkAnim
					// at the new sprite whose frame is then set.
					DrinkAnim();
					drinkAnim.animate(new long[] { 10 }, new int[]{24});
					drink_itemHolder.setPosition(-300, 0);
					

				}
				return true;
			}
		};
		drink_itemHolder.attachChild(drink_1_icon);
		registerTouchArea(drink_1_icon);
		drink_1_icon.animate(new long[] { 10 }, new int[]{ 24});

		drink_2_icon = new AnimatedSprite(30,110,50,80,DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					DrinkAnim();
					drinkAnim.animate(new long[] { 10 }, new int[] { 25 });
					drink_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		drink_itemHolder.attachChild(drink_2_icon);
		registerTouchArea(drink_2_icon);
		drink_2_icon.animate(new long[] { 10 }, new int[] { 25 });

		
		
		drink_3_icon= new AnimatedSprite(30,190,50,80,DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					
					DrinkAnim();
					drinkAnim.animate(new long[] { 10 }, new int[] { 26 });
					drink_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		drink_itemHolder.attachChild(drink_3_icon);
		registerTouchArea(drink_3_icon);
		drink_3_icon.animate(new long[] { 10 }, new int[] { 26 });

		
		drink_4_icon = new AnimatedSprite(30,270,50,80,DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					DrinkAnim();
					drinkAnim.animate(new long[] { 10 }, new int[] { 27 });
					drink_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		drink_itemHolder.attachChild(drink_4_icon);
		registerTouchArea(drink_4_icon);
		drink_4_icon.animate(new long[] { 10 }, new int[] { 27 });

		drink_5_icon = new AnimatedSprite(30,350,50,80,DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					
					DrinkAnim();
					drinkAnim.animate(new long[] { 10 }, new int[] { 28 });
					drink_itemHolder.setPosition(-300, 0);
				}

				return true;

			}
		};
		drink_itemHolder.attachChild(drink_5_icon);
		registerTouchArea(drink_5_icon);
		drink_5_icon.animate(new long[] { 10 }, new int[] { 28 });
	}
	/**
	 * Builds the extra-item panel; icons at y = 30 to 350 show frames 29 to 33, and each one
	 * records its code in selected before calling Extra_on_Screen.
	 */
	private void extra_icons() {

	
		extra_itemHolder = new AnimatedSprite(-300, 0, 120, 480,
				DecoratedItemRegion, ResMgr().vbom);
		attachChild(extra_itemHolder);
		extra_itemHolder.animate(new long[] { 10 }, new int[] { 23 });
		itemHolder_ArrayList.add(extra_itemHolder);


		extra_1_icon= new AnimatedSprite(10,30,100,80, DecoratedItemRegion,ResMgr().vbom)
			{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					
					
					// selected must be set before Extra_on_Screen runs, because that method
					// compares it with "e1" to "e5" to decide which sprite to attach.
					selected="e1";
					Extra_on_Screen();
					extra_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		extra_itemHolder.attachChild(extra_1_icon);
		registerTouchArea(extra_1_icon);
		extra_1_icon.animate(new long[] { 10 }, new int[] { 29});

		
		extra_2_icon= new AnimatedSprite(10,110,100,80, DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					selected="e2";
					Extra_on_Screen();
					extra_itemHolder.setPosition(-300, 0);
				}
				
				return true;
			}
		};
		extra_itemHolder.attachChild(extra_2_icon);
		registerTouchArea(extra_2_icon);
		extra_2_icon.animate(new long[] { 10 }, new int[] { 30 });
		
		
		extra_3_icon = new AnimatedSprite(10,190,100,80, DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					selected="e3";
					Extra_on_Screen();
					extra_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		extra_itemHolder.attachChild(extra_3_icon);
		registerTouchArea(extra_3_icon);
		extra_3_icon.animate(new long[] { 10 }, new int[] {31 });
	
		extra_4_icon = new AnimatedSprite(10, 270,100,80, DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					
					selected="e4";
					Extra_on_Screen();
					extra_itemHolder.setPosition(-300, 0);
				}

				
				return true;
			}
		};
		extra_itemHolder.attachChild(extra_4_icon);
		registerTouchArea(extra_4_icon);
		extra_4_icon.animate(new long[] { 10 }, new int[] { 32});
		
	
		extra_5_icon = new AnimatedSprite(10, 350,100,80, DecoratedItemRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					
					selected="e5";
					Extra_on_Screen();
					extra_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		extra_itemHolder.attachChild(extra_5_icon);
		registerTouchArea(extra_5_icon);
		extra_5_icon.animate(new long[] { 10 }, new int[] { 33});
	}
	/**
	 * Creates five candidate sprites on every call but attaches and registers only the one whose
	 * code matches selected. For example, "e3" attaches the 140x120 sprite at (380, 300) with
	 * frame 31. A null selected would throw at the first equals, so callers set it first.
	 */
	private void Extra_on_Screen() {

		
		AnimatedSprite extra_1 = new AnimatedSprite(330, 300, 140, 120,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				// Same drag rule as the glass: the sprite centres on the finger, and a touch at
				// (400, 360) on this 140x120 sprite places it at (330, 300). Overlapping the
				// basket starts a 0.5 s shrink to scale 0.
				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("e1")) {

			attachChild(extra_1);
			registerTouchArea(extra_1);
			extra_1.animate(new long[] { 10 }, new int[] { 29});
			// Added to the list so the next arrow can unregister it and a successful eating
			// capture can hide it.
			EatingElement_ArrayList.add(extra_1);
		}
		
		AnimatedSprite extra_2 = new AnimatedSprite(360, 300, 140, 120,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("e2")) {

			attachChild(extra_2);
			registerTouchArea(extra_2);
			extra_2.animate(new long[] { 10 }, new int[] { 30});
			EatingElement_ArrayList.add(extra_2);
		}
		
		AnimatedSprite extra_3 = new AnimatedSprite(380, 300, 140, 120,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("e3")) {
		
				attachChild(extra_3);
				registerTouchArea(extra_3);
				extra_3.animate(new long[] { 10 }, new int[] { 31});
				EatingElement_ArrayList.add(extra_3);
			}
		
		final AnimatedSprite extra_4 = new AnimatedSprite(350, 330, 140, 120,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("e4")) {

			attachChild(extra_4);
			registerTouchArea(extra_4);
			extra_4.animate(new long[] { 10 }, new int[] { 32});
			EatingElement_ArrayList.add(extra_4);
		}
		
		AnimatedSprite extra_5 = new AnimatedSprite(390, 340, 140, 120,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("e5")) {

			attachChild(extra_5);
			registerTouchArea(extra_5);
			extra_5.animate(new long[] { 10 }, new int[] { 33});
			EatingElement_ArrayList.add(extra_5);
		}
		
		
	}

	
	/**
	 * Builds the fruit panel; icons at y = 30 to 350 show frames 34 to 38 and write "f1" to "f5"
	 * into selected before calling Fruit_on_Screen.
	 */
	private void fruit_icons() {

		
		fruit_itemHolder = new AnimatedSprite(-300, 0, 120, 480,
				DecoratedItemRegion, ResMgr().vbom);
		attachChild(fruit_itemHolder);
		fruit_itemHolder.animate(new long[] { 10 }, new int[] { 23 });
		itemHolder_ArrayList.add(fruit_itemHolder);


		fruit_1_icon = new AnimatedSprite(10, 30, 90, 60,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					
					selected = "f1";
					Fruit_on_Screen();
					fruit_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		fruit_itemHolder.attachChild(fruit_1_icon);
		registerTouchArea(fruit_1_icon);
		fruit_1_icon.animate(new long[] { 10 }, new int[] { 34 });

		fruit_2_icon = new AnimatedSprite(10, 110, 90, 60,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					selected = "f2";
					Fruit_on_Screen();
					fruit_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		fruit_itemHolder.attachChild(fruit_2_icon);
		registerTouchArea(fruit_2_icon);
		fruit_2_icon.animate(new long[] { 10 }, new int[] { 35 });

		fruit_3_icon = new AnimatedSprite(10, 190, 90, 60,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					selected = "f3";
					Fruit_on_Screen();
					fruit_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		fruit_itemHolder.attachChild(fruit_3_icon);
		registerTouchArea(fruit_3_icon);
		fruit_3_icon.animate(new long[] { 10 }, new int[] { 36 });

		fruit_4_icon = new AnimatedSprite(10, 270, 90, 60,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					selected = "f4";
					Fruit_on_Screen();
					fruit_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		fruit_itemHolder.attachChild(fruit_4_icon);
		registerTouchArea(fruit_4_icon);
		fruit_4_icon.animate(new long[] { 10 }, new int[] { 37 });

		fruit_5_icon = new AnimatedSprite(10, 350, 90, 60,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					selected = "f5";
					Fruit_on_Screen();
					fruit_itemHolder.setPosition(-300, 0);
				}

				return true;

			}
		};
		fruit_itemHolder.attachChild(fruit_5_icon);
		registerTouchArea(fruit_5_icon);
		fruit_5_icon.animate(new long[] { 10 }, new int[] { 38 });
	}

	/**
	 * Same scheme as Extra_on_Screen with 150x100 sprites and codes "f1" to "f5". Each tap adds
	 * another sprite on top of earlier ones, so repeated taps stack several copies of a fruit on
	 * the plate.
	 */
	private void Fruit_on_Screen() {

		

		final AnimatedSprite fruit_1 = new AnimatedSprite(330, 300, 150, 100,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}
				
				return true;
			}
		};
		// Only the sprite matching selected is attached; the other four are built and never
		// attached or registered.
		if (selected.equals("f1")) {

			attachChild(fruit_1);
			registerTouchArea(fruit_1);
			fruit_1.animate(new long[] { 10 }, new int[] { 34 });
			EatingElement_ArrayList.add(fruit_1);
		}

		 AnimatedSprite fruit_2 = new AnimatedSprite(360, 300, 150, 100,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("f2")) {

			attachChild(fruit_2);
			registerTouchArea(fruit_2);
			fruit_2.animate(new long[] { 10 }, new int[] { 35 });
			EatingElement_ArrayList.add(fruit_2);
		}

		 AnimatedSprite fruit_3 = new AnimatedSprite(380, 300, 150, 100,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("f3")) {

			attachChild(fruit_3);
			registerTouchArea(fruit_3);
			fruit_3.animate(new long[] { 10 }, new int[] { 36 });
			EatingElement_ArrayList.add(fruit_3);
		}

		 AnimatedSprite fruit_4 = new AnimatedSprite(350, 330, 150, 100,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("f4")) {

			attachChild(fruit_4);
			registerTouchArea(fruit_4);
			fruit_4.animate(new long[] { 10 }, new int[] { 37 });
			EatingElement_ArrayList.add(fruit_4);
		}

		 AnimatedSprite fruit_5 = new AnimatedSprite(390, 340, 150, 100,DecoratedItemRegion, ResMgr().vbom){
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionMove()) {
					setPosition(e.getX()-getWidth()/2, e.getY() - getHeight() / 2);
					if(collidesWith(basket)){
						registerEntityModifier(new ScaleModifier(0.5f, 1, 0));
						
					}
	      	
				}

				
				return true;
			}
		};
		if (selected.equals("f5")) {

			attachChild(fruit_5);
			registerTouchArea(fruit_5);
			fruit_5.animate(new long[] { 10 }, new int[] { 38 });
			EatingElement_ArrayList.add(fruit_5);
		}
	}
	/**
	 * Builds the plate and the meat, then the plate panel, whose five icons swap the plate frame
	 * between 41 and 45.
	 */
	private void plate_icons() {

		
		
		
		// Attached before meat, so the meat is drawn on top of the plate, and both sit beneath
		// every item added later.
		plateAnim = new AnimatedSprite(280, 270, 382, 200, DecoratedItemRegion, ResMgr().vbom);
		attachChild(plateAnim);
		plateAnim.animate(new long[]{10},new int[]{41});
		
		// The meat is not in EatingElement_ArrayList, so capture_image_Eating hides it on its own
		// beside that list.
		meat = new AnimatedSprite(300, 250, 280, 180, DecoratedItemRegion, ResMgr().vbom);
		attachChild(meat);
		meat.animate(new long[]{10},new int[]{39});
		
		plate_itemHolder = new AnimatedSprite(-300, 0, 120, 480,
				DecoratedItemRegion, ResMgr().vbom);
		attachChild(plate_itemHolder);
		plate_itemHolder.animate(new long[] { 10 }, new int[] { 23 });
		itemHolder_ArrayList.add(plate_itemHolder);

		
		
		
		
		plate_1_icon = new AnimatedSprite(10, 30, 90, 70,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					// Frame 41 is also the plate's starting frame, so this icon restores the
					// default plate.
					plateAnim.animate(new long[]{10},new int[]{41});
					
					plate_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		plate_itemHolder.attachChild(plate_1_icon);
		registerTouchArea(plate_1_icon);
		plate_1_icon.animate(new long[] { 10 }, new int[] { 41});

		plate_2_icon = new AnimatedSprite(10, 110, 90, 70,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					plateAnim.animate(new long[]{10},new int[]{42});
					
					plate_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		plate_itemHolder.attachChild(plate_2_icon);
		registerTouchArea(plate_2_icon);
		plate_2_icon.animate(new long[] { 10 }, new int[] { 42});

		plate_3_icon = new AnimatedSprite(10, 190, 90, 70,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
				plateAnim.animate(new long[]{10},new int[]{43});
					
					plate_itemHolder.setPosition(-300, 0);

				}

				return true;
			}
		};
		plate_itemHolder.attachChild(plate_3_icon);
		registerTouchArea(plate_3_icon);
		plate_3_icon.animate(new long[] { 10 }, new int[] {43});
		

		plate_4_icon = new AnimatedSprite(10, 270, 90, 70,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					plateAnim.animate(new long[]{10},new int[]{44});
					plate_itemHolder.setPosition(-300, 0);

				}

				return true;
			}
		};
		plate_itemHolder.attachChild(plate_4_icon);
		registerTouchArea(plate_4_icon);
		plate_4_icon.animate(new long[] { 10 }, new int[] { 44 });

		

		plate_5_icon = new AnimatedSprite(10, 350, 90, 70,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {
					plateAnim.animate(new long[]{10},new int[]{45});
					plate_itemHolder.setPosition(-300, 0);
				}

				return true;
			}
		};
		plate_itemHolder.attachChild(plate_5_icon);
		registerTouchArea(plate_5_icon);
		plate_5_icon.animate(new long[] { 10 }, new int[] { 45 });

	
	}

	/**
	 * Called from the next arrow to build the eating-stage buttons. With no delay, they bounce in
	 * from x = -200 to 110, 260, 410 and 560 over 1.3, 1.6, 1.9 and 1.9 s, with the same
	 * one-second pulse as the category buttons.
	 */
	private void eating_sprites() {
		
		eating_btn = new AnimatedSprite(-200, 65, 125, 86,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// The button unregisters its own touch area right away, so the eating capture
					// starts only once however many times it is tapped.
					eatCount=1;
					unregisterTouchArea(eating_btn);
				
					capture_image_Eating();
				
	        		ResourceManager.getInstance().activity.toastOnUIThread("Start Eating");
	        		// Moves share, save, more and this button to (1000, 1000) so the eating step
	        		// shows no controls.
	        		save_btn.setPosition(1000, 1000);
	        		share_btn.setPosition(1000,1000);
	        		eating_btn.setPosition(1000, 1000);
	        		more_btn.setPosition(1000, 1000);
	        	
				}
				
					return true;
					
					
				// returning true for onAreaTouched indicates that we will handle
				// the touch
			}
		};
		attachChild(eating_btn);
		registerTouchArea(eating_btn);
		eating_btn.animate(new long[] { 10 }, new int[] { 17 });

		eating_btn.registerEntityModifier(new MoveXModifier(1.3f, -200, 110, EaseBounceInOut
				.getInstance()));
		eating_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		
		
		
		
		share_btn = new AnimatedSprite(-200, 65, 125, 86,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {

				if (e.isActionDown()) {

					// Frame 16 is the pressed look and frame 15 the normal one, restored on action
					// up below; save uses 22/21 and more uses 20/19 the same way.
					share_btn.animate(new long[] { 10 },
							new int[] { 16 });
					// Writes SampleStudio.png on the next frame, before the timer below sends it.
					capture_image();

					// The 0.2 s timer unregisters itself on its first tick, so it fires once per
					// tap.
					registerUpdateHandler(new TimerHandler(.2f,
							new ITimerCallback() {
								public void onTimePassed(
										final TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);
									
									// Shares the file capture_image wrote on this tap.
									File picture = new File(Environment.getExternalStorageDirectory()+ "/SampleStudio/"+"SampleStudio.png");

									
									Intent sendIntent = new Intent();
								        sendIntent.setAction(Intent.ACTION_SEND);
								        sendIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(picture));
								        sendIntent.setType("image/png");
								        // createChooser lets the user pick the target app; the
								        // shared stream is a file Uri pointing at the fixed
								        // capture path.
								        ResourceManager.getInstance().activity.startActivity(Intent.createChooser(sendIntent, "Picture Share"));
								        
								}
					}));	
					
				}
				if (e.isActionUp()) {
					share_btn.animate(new long[] { 10 },
							new int[] { 15 });
				}
				return true;
			}
		};
		attachChild(share_btn);
		share_btn.animate(new long[] { 10 },new int[] { 15 });
		share_btn.registerEntityModifier(new MoveXModifier(1.6f, -200, 260,
				EaseBounceInOut.getInstance()));
		registerTouchArea(share_btn);
		share_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));
		
		
		
		save_btn = new AnimatedSprite(-200, 65, 125, 86,
				DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {

				if (e.isActionDown()) {

					save_btn.animate(new long[] { 10 },
							new int[] { 22 });

					// The capture waits 0.2 s while the camera sound starts at once, so the
					// button's pressed frame is on screen for that short gap.
					registerUpdateHandler(new TimerHandler(.2f,
							new ITimerCallback() {
								public void onTimePassed(
										final TimerHandler pTimerHandler) {

									unregisterUpdateHandler(pTimerHandler);		

									// Each save writes to the same fixed file name, so a new save
									// replaces the previous one.
									capture_image();
								}}));	
				
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().camera_sound.seekTo(0);
	        			SoundClass.getInstance().camera_sound.play();
	        		}
				}
				if (e.isActionUp()) {
					save_btn.animate(new long[] { 10 },new int[] { 21 });
				}
				
				return true;
			}
		};
		attachChild(save_btn);
		save_btn.animate(new long[] { 10 }, new int[] { 21 });

		registerTouchArea(save_btn);
		save_btn.registerEntityModifier(new MoveXModifier(1.9f, -200, 410, EaseBounceInOut
				.getInstance()));
		save_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));

	

		more_btn = new AnimatedSprite(-200, 65, 125, 86,DecoratedItemRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent e, final float x, final float y) {

				if (e.isActionDown()) {

					more_btn.animate(new long[] { 10 },new int[] { 20 });

					registerUpdateHandler(new TimerHandler(.2f,
							new ITimerCallback() {
								public void onTimePassed(
										final TimerHandler pTimerHandler) {
									unregisterUpdateHandler(pTimerHandler);		

									// First tries the store app's developer page; if no activity
									// can handle that scheme, the catch opens the same page in a
									// browser instead.
									try {
										ResMgr().activity.startActivity(new Intent("android.intent.action.VIEW",Uri.parse("market://developer?id=" + ("Sample+Studio"))));

										} catch (ActivityNotFoundException e) {
											
											ResMgr().activity.startActivity(new Intent("android.intent.action.VIEW",Uri.parse("https://play.google.com/store/apps/developer?id="+("Sample+Studio"))));
										}
								
									
								
								}}));
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt(
							"soundInfo", 0) != 1) {
	        			SoundClass.getInstance().camera_sound.seekTo(0);
	        			SoundClass.getInstance().camera_sound.play();
	        		}	
				}
				if (e.isActionUp()) {
					more_btn.animate(new long[] { 10 },new int[] { 19 });
					
				}
				 
				return true;
			}
		};
		attachChild(more_btn);
		more_btn.animate(new long[] { 10 }, new int[] { 19 });

		registerTouchArea(more_btn);
		more_btn.registerEntityModifier(new MoveXModifier(1.9f, -200, 560, EaseBounceInOut
				.getInstance()));
		more_btn.registerEntityModifier(new LoopEntityModifier(
				new SequenceEntityModifier(new ScaleModifier(0.5f, 1, 0.9f),
						new ScaleModifier(0.5f, 0.9f, 1))));

		
		
		
		
	
	
	}

	/**
	 * Captures the whole display, sized from the window's display metrics in pixels, to a PNG with
	 * a fixed name in a folder under external storage, then toasts the outcome. The capture
	 * finishes later, through the callback, not when this method returns.
	 */
	public void capture_image() {
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight" + screenHeight);
		Debug.e("screenWidth" + screenWidth);
		ScreenCapture snapShot = new ScreenCapture();
		
		final File folder = new File(
				Environment.getExternalStorageDirectory() + "/SampleStudio");
		// mkdir creates only this single folder level and its result is not checked; if the folder
		// still cannot be made, the failure callback reports it.
		if (!folder.exists()) {
			folder.mkdir();
		}


	
		// ScreenCapture grabs the frame while it is being drawn, so it has to be attached to the
		// HUD; a new one is attached on each call.
		ResMgr().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight,
				folder.getAbsolutePath() + "/SampleStudio.png",
				new ScreenCapture.IScreenCaptureCallback() {

					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
				        ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					}

					public void onScreenCaptured(String pFilePath) {
				        ResourceManager.getInstance().activity.toastOnUIThread("Image Save in SD Card in SampleStudio Directory");
			}
		});
	
	
	}
	/**
	 * Works like capture_image but writes to a separate folder and file name, and on success moves
	 * the game to its eating step instead of only showing a toast.
	 */
	public void capture_image_Eating() {
		DisplayMetrics dm = new DisplayMetrics();
		ResourceManager.getInstance().activity.getWindowManager().getDefaultDisplay()
				.getMetrics(dm);
		int screenHeight = dm.heightPixels;
		int screenWidth = dm.widthPixels;
		Debug.e("screenHeight" + screenHeight);
		Debug.e("screenWidth" + screenWidth);
		ScreenCapture snapShot = new ScreenCapture();
		
		final File folder = new File(Environment.getExternalStorageDirectory()+ "/EatingFolder");
		if (!folder.exists()) {
			folder.mkdir();
		}

		ResMgr().activity.hud.attachChild(snapShot);
		snapShot.capture(0, 0, screenWidth, screenHeight,
				folder.getAbsolutePath() + "/image_to_eat.png",
				new ScreenCapture.IScreenCaptureCallback() {

					public void onScreenCaptureFailed(String pFilePath,
							Exception pException) {
				        ResourceManager.getInstance().activity.toastOnUIThread("Image not capture");
					}
					

					// Runs only after the file exists, so the hand-off to the activity's eating
					// screen happens after the image is written; on failure the food stays visible
					// and the hand-off never happens.
					public void onScreenCaptured(String pFilePath) {
						// hide the food on screen; the captured image is used for eating
						meat.setVisible(false);
						// Hides every placed glass, extra and fruit; the plate and background stay
						// visible.
						for (int j = 0; j < EatingElement_ArrayList.size(); j++) {
							EatingElement_ArrayList.get(j).setVisible(false);
						}
						
				        ResourceManager.getInstance().activity.show_eating_xml();
			}
		});
	
	
	}
	
	/**
	 * Atlas for the exit dialog, loaded in createDecorating before dialog() builds the overlay
	 * from it.
	 */
	TiledTextureRegion dialogueRegion;
	
	/**
	 * Shows the exit dialog built by dialog(). Touch areas are registered only here, so the
	 * overlay and its buttons take no taps before this call.
	 */
	public void appearDialog() {
		registerTouchArea(transImg);
		registerTouchArea(yesButton);
		registerTouchArea(noButton);
		
		// The overlay was built at scale 0; setting 1 shows it at once while the dialog itself
		// animates.
		transImg.setScale(1.0f);
		// Clearing first stops an earlier pop-in from running against the new one when the dialog
		// is shown again.
		dialog.clearEntityModifiers();
		// Scales the dialog from 0 to 1 while turning it 720 degrees, two full turns, both over
		// the same 0.4 s.
		dialog.registerEntityModifier(new ParallelEntityModifier(
				new ScaleModifier(0.4f, 0, 1), new RotationModifier(0.4f, 0,
						720f)));
		setOnAreaTouchTraversalFrontToBack();
		ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
	}
	
	/**
	 * Builds the exit dialog on the HUD, hidden at scale 0: a full-screen overlay holding the
	 * dialog panel, which holds the two buttons. As children, they are scaled and drawn with their
	 * parent.
	 */
	private void dialog() {
	
		transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				// Returning true consumes every touch on the full 800x480 overlay, so while it is
				// shown, taps do not reach areas registered before it.
				e.isActionDown();
				return true;
			}
		};
		ResMgr().activity.hud.attachChild(transImg);

		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0.00f);


		dialog = new AnimatedSprite(100, 60, 549, 378, dialogueRegion,ResMgr().vbom);
		transImg.attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 1 });
		dialog.setScale(0.0f);


		yesButton = new AnimatedSprite(80, 185, 174, 81, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					// Detaching HUD children is queued onto the engine's update thread so the HUD
					// is not changed partway through a frame.
					ResMgr().engine.runOnUpdateThread(new Runnable() {
						
						@Override
						public void run() {
							ResMgr().activity.hud.detachChildren();
							
						}
					});
					 
					if(ResMgr().activity.img!= null){
						ResMgr().activity.setVisibleInvisibleToImageView(View.INVISIBLE);
					}
					
					// Goes back to the menu scene after the HUD is cleared and the activity's
					// image view is hidden.
					SceneManager.getInstance().createMenuScene();
							
				}
				return true;
			}
			
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });


		noButton = new AnimatedSprite(300, 185, 174, 81, dialogueRegion,ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the process at once, without returning to any other scene.
					System.exit(0);

				}

				return true;
			}
		};
		dialog.attachChild(noButton);

		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}
	
	/**
	 * Shorthand for the ResourceManager singleton; each call asks getInstance again and keeps
	 * nothing.
	 */
	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}
	
}
