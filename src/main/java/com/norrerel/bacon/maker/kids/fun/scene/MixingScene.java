/*
 * Runs the mixing step as a chain in which each finished animation unlocks the next touch. The
 * salt, pink salt and sugar bottles slide in one at a time, and each is dragged onto the bowl. The
 * spoon is then dragged low over the bowl through three mixing stages, and a filled spoon is
 * dragged onto the meat. Finally the next arrow appears and opens the freezer scene. Hand-offs run
 * through entity-modifier and timer callbacks, the counter field gates the spoon stages, and a
 * quit dialog shown by appearDialog sits over everything.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.AlphaModifier;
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
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.util.modifier.IModifier;

public class MixingScene extends Scene {

	/**
	 * Set only by createMixingScene, so getInstance returns null until a scene has been built, and
	 * each new build replaces it.
	 */
	public static MixingScene instance;
	private TextureRegion bgRegion;
	TiledTextureRegion MixingRegion;
	TiledTextureRegion dialogueRegion;
	Sprite bg;
	AnimatedSprite next_arrow;
	AnimatedSprite bowl;
	AnimatedSprite spoon;
	AnimatedSprite spoon2;
	AnimatedSprite MixingAnim;
	AnimatedSprite saltBottle;
	AnimatedSprite salt_in_bowl;
	AnimatedSprite meatAnim;

	AnimatedSprite meatAnimAbove, handMove;
	
	/* Pink Salt */
	AnimatedSprite Pink_saltBottle;
	AnimatedSprite Pink_salt_in_bowl;
	
	/* Sugar */
	AnimatedSprite SugarBottle;
	AnimatedSprite Sugar_in_bowl;
	
	
	AnimatedSprite transImg, dialog, yesButton, noButton;
	/**
	 * Spoon stage: 0, 1 and 2 mean that stage may start, -1 means a fade is running, and 3 means
	 * mixing is done and the meat step begins.
	 */
	int counter = 0;

	AnimatedSprite spoonFillItem;
	AnimatedSprite bowlCover;
	int selectRoti;

	/**
	 * Must run before the other methods here, since every builder reads the regions loaded at its
	 * top. Builder order is also draw order, because later children draw over earlier ones: the
	 * bowl cover lies over the bowl, bottles and spoon, and the dialog lies over everything.
	 */
	public void createMixingScene() {
		ResMgr().activity.admobInterstitial();

		// With front-to-back traversal the most recently registered touch area is tried first, and
		// every handler here returns true, so the first hit consumes the touch.
		setOnAreaTouchTraversalFrontToBack();

		MixingRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_Mixing/", "MixingScene_tp.xml", new int[1], 20);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);

		instance = this;

		Background();

		Bowl();
		SaltSprites();
		PinkSaltSprites();
		SugarSprites();
		SpoonAndMixer();
		BowlCover();
		MeatSprites();
		SpoonWithFilledItem();

		dialog();
	}

	public static MixingScene getInstance() {
		return MixingScene.instance;
	}

	public void Background() {

		bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_Mixing/bg.png");
		bg = new Sprite(0, 0, 800, 480, bgRegion, ResMgr().vbom);

		attachChild(bg);

		next_arrow = new AnimatedSprite(650, 350, 101, 112, this.MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Unregistering and shrinking the arrow at once keep a second tap from
					// requesting the freezer scene again.
					SceneManager.getInstance().createFreezerScene();
					unregisterTouchArea(next_arrow);

					next_arrow.setScale(0);

					// Sound plays unless the stored soundInfo preference equals 1; a missing value
					// reads as 0, so sound is on. seekTo(0) restarts the clip if it has played
					// before.
					if (ResMgr().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) {
						SoundClass.getInstance().next_sound.seekTo(0);
						SoundClass.getInstance().next_sound.play();
					}

				}
				return true;
			}
		};

		attachChild(next_arrow);

		// Each animate call in this class passes one frame, which pins the sprite to that tile of
		// the region.
		next_arrow.animate(new long[] { 10 }, new int[] { 5 });

		registerTouchArea(next_arrow);

		// Scale 0 hides the arrow until spoon2's step sets it back to 1; it stays registered
		// meanwhile.
		next_arrow.setScale(0);

		// Bobs between x 650 and 675, taking 0.2 s out and 0.4 s back, forever.
		next_arrow.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new MoveXModifier(0.2f, 650, 675), new MoveXModifier(0.4f, 675, 650))));

	}

	private void Bowl() {

		bowl = new AnimatedSprite(360, 200, 250, 160, MixingRegion, ResMgr().vbom);
		attachChild(bowl);
		bowl.animate(new long[] { 10 }, new int[] { 0 });
	}

	private void BowlCover() {

		bowlCover = new AnimatedSprite(360, 200, 250, 160, MixingRegion, ResMgr().vbom);
		attachChild(bowlCover);
		bowlCover.animate(new long[] { 10 }, new int[] { 1 });
	}

	private void SaltSprites() {

		// First ingredient: it waits off screen at x -400 with a live touch area, and after a 1 s
		// delay slides to x 50 in 0.2 s.
		saltBottle = new AnimatedSprite(-400, 150, 265, 302, MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {

					// Centres the bottle on the finger in scene coordinates. Example: a touch at
					// (300, 250) with size 265x302 puts the corner at (167.5, 99).
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					if (collidesWith(bowl)) {

						// Unregistering first makes this block run once, since no further moves
						// reach the bottle; the pour frame 12 is then shown at a fixed spot over
						// the bowl.
						unregisterTouchArea(saltBottle);
						saltBottle.animate(new long[] { 10 }, new int[] { 12 });
						saltBottle.setPosition(290, 60);

						salt_in_bowl.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							// Once the salt layer is fully shown, the bottle goes away and the
							// pink salt bottle gets the same delay and slide-in, so the
							// ingredients arrive one at a time.
							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								saltBottle.setVisible(false);
								Pink_saltBottle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
																						new MoveXModifier(0.2f, -400, 50)));
							}
						}));

					}

				}
				return true;
			}
		};
		attachChild(saltBottle);
		registerTouchArea(saltBottle);

		saltBottle.animate(new long[] { 10 }, new int[] { 11 });

		saltBottle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
			 new MoveXModifier(0.2f, -400, 50)));

		// Child of the bowl, so (-70, -50) is relative to the bowl's corner at (360, 200); it
		// stays transparent until the pour fades it in.
		salt_in_bowl = new AnimatedSprite(-70, -50, 367, 241, MixingRegion, ResMgr().vbom);

		bowl.attachChild(salt_in_bowl);

		salt_in_bowl.setAlpha(0);

		salt_in_bowl.animate(new long[] { 10 }, new int[] { 13 });

	}

	/* Pink Salt */
	private void PinkSaltSprites() {

		// Same drag, pour and fade pattern as the salt bottle, but it has no slide of its own: the
		// salt pour's finish brings it in, and its own finish brings in the sugar.
		Pink_saltBottle = new AnimatedSprite(-400, 150, 265, 302, MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {

					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					if (collidesWith(bowl)) {

						unregisterTouchArea(Pink_saltBottle);
						Pink_saltBottle.animate(new long[] { 10 }, new int[] { 7 });
						Pink_saltBottle.setPosition(290, 50);// 290,50

						Pink_salt_in_bowl.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								Pink_saltBottle.setVisible(false);
								SugarBottle.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
										new MoveXModifier(0.2f, -400, 50)));
							}
						}));

					}

				}
				return true;
			}
		};
		attachChild(Pink_saltBottle);
		registerTouchArea(Pink_saltBottle);

		Pink_saltBottle.animate(new long[] { 10 }, new int[] { 6 });

		Pink_salt_in_bowl = new AnimatedSprite(-70, -50, 367, 241, MixingRegion, ResMgr().vbom);
		bowl.attachChild(Pink_salt_in_bowl);

		Pink_salt_in_bowl.setAlpha(0);

		Pink_salt_in_bowl.animate(new long[] { 10 }, new int[] { 8 });

	}
	
	/* Sugar */
	private void SugarSprites() {

		// Last ingredient; its pour finish slides the spoon from x -300 to 500 instead of another
		// bottle, which starts the mixing step.
		SugarBottle = new AnimatedSprite(-400, 150, 265, 302, MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {

					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					if (collidesWith(bowl)) {

						unregisterTouchArea(SugarBottle);
						SugarBottle.animate(new long[] { 10 }, new int[] { 16 });
						SugarBottle.setPosition(290, 50);// 290,50

						Sugar_in_bowl.registerEntityModifier(new AlphaModifier(2, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
								SugarBottle.setVisible(false);
								
								spoon.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1),
										new MoveXModifier(0.2f, -300, 500)));
							}
						}));

					}

				}
				return true;
			}
		};
		attachChild(SugarBottle);
		registerTouchArea(SugarBottle);

		SugarBottle.animate(new long[] { 10 }, new int[] { 15 });

		Sugar_in_bowl = new AnimatedSprite(-50, -50, 367, 241, MixingRegion, ResMgr().vbom);
		bowl.attachChild(Sugar_in_bowl);

		Sugar_in_bowl.setAlpha(0);

		Sugar_in_bowl.animate(new long[] { 10 }, new int[] { 17 });

	}

	private void SpoonAndMixer() {

		// Each move checks the counter stages in order, then clamps the spoon to x 351..499 and y
		// at most 160, so it stays over the bowl wherever the finger goes.
		spoon = new AnimatedSprite(-300, 50, 170, 130, MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {
					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					// The test reads the finger's y, not the clamped sprite's. A move below y 150
					// with counter 0 starts stage one: frame 2, faded in over 3 s.
					if (e.getY() > 150 && counter == 0) {

						MixingAnim.animate(new long[] { 100 }, new int[] { 2 });
						// -1 until this fade ends, so later moves start no other fade.
						counter = -1;
						MixingAnim.registerEntityModifier(new AlphaModifier(3, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								// counter leaves -1 only in these fade callbacks, so the next
								// stage waits until this fade has finished.
								counter = 1;
							}
						}));

					}

					// This runs after the stage-one block in the same move, but that block has
					// just set counter to -1, so at most one stage starts per move.
					if (e.getY() > 150 && counter == 1) {

						MixingAnim.animate(new long[] { 1500 }, new int[] { 3 });
						counter = -1;
						MixingAnim.registerEntityModifier(new AlphaModifier(3, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								counter = 2;
							}
						}));

					}

					if (e.getY() > 150 && counter == 2) {

						// Stage three also hides the first salt layer before showing frame 4.
						salt_in_bowl.setAlpha(0);
						MixingAnim.animate(new long[] { 100 }, new int[] { 4 });
						counter = -1;
						MixingAnim.registerEntityModifier(new AlphaModifier(3, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								counter = 3;
							}
						}));
					}

					// There is no y check here, so the first move after the third fade ends the
					// spoon step. Unregistering the spoon keeps this block from running again.
					if (counter == 3) {

						unregisterTouchArea(spoon);
						spoon.setVisible(false);
						meatAnim.registerEntityModifier(new MoveXModifier(1, -400, 100));

						// The handler removes itself, so it fires once. Its 1 s wait matches the
						// meat slide before spoon2 and the hint hand appear.
						registerUpdateHandler(new TimerHandler(1, new ITimerCallback() {

							public void onTimePassed(TimerHandler pTimerHandler) {

								unregisterUpdateHandler(pTimerHandler);
								spoon2.setVisible(true);
								registerTouchArea(spoon2);

								spoon2.animate(new long[] { 10 }, new int[] { 14 });

								handMove.setVisible(true);
								handMove.animate(new long[] { 100 }, new int[] { 19 });

								// The hint hand swings between x 130 and 200, 0.5 s each way, for
								// 2 loops (2 s), then hides.
								handMove.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(
										new MoveXModifier(0.5f, 130, 200), new MoveXModifier(0.5f, 200, 130)), 2,
										new IEntityModifier.IEntityModifierListener() {

											public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

											}

											public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {
												handMove.setVisible(false);
											}
										}));

							}
						}));

					}

					// Example: a touch at x 200 puts the corner at 200 - 85 = 115, which is below
					// 350, so x becomes 351.
					if (getX() > 500) {
						setPosition(499, getY());
					}
					if (getX() < 350) {
						setPosition(351, getY());
					}

					if (getY() > 160) {
						setPosition(getX(), 160);
					}

				}
				return true;
			}
		};
		attachChild(spoon);
		registerTouchArea(spoon);

		spoon.animate(new long[] { 10 }, new int[] { 14 });

		// Child of the bowl attached after the three ingredient layers, so its mixing frames draw
		// over them.
		MixingAnim = new AnimatedSprite(4, -20, 250, 201, MixingRegion, ResMgr().vbom);
		bowl.attachChild(MixingAnim);
		MixingAnim.setAlpha(0);

	}

	private void MeatSprites() {

		// Slides in when mixing ends. meatAnimAbove sits at (100, 280), the end of that slide, and
		// stays transparent until spoon2 reaches the meat.
		meatAnim = new AnimatedSprite(-400, 280, 221, 100, MixingRegion, ResMgr().vbom);
		attachChild(meatAnim);
		meatAnim.animate(new long[] { 100 }, new int[] { 9 });

		meatAnimAbove = new AnimatedSprite(100, 280, 221, 100, MixingRegion, ResMgr().vbom);
		attachChild(meatAnimAbove);
		meatAnimAbove.animate(new long[] { 100 }, new int[] { 10 });
		meatAnimAbove.setAlpha(0);

		handMove = new AnimatedSprite(200, 280, 141, 158, MixingRegion, ResMgr().vbom);
		attachChild(handMove);
		handMove.setVisible(false);
	}

	private void SpoonWithFilledItem() {

		// Created hidden and without a touch area; the spoon's counter-3 timer shows and registers
		// it.
		spoon2 = new AnimatedSprite(500, 50, 170, 130, MixingRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionMove()) {

					setPosition(e.getX() - getWidth() / 2, e.getY() - getHeight() / 2);

					if (collidesWith(meatAnim)) {

						// Dropping the touch area makes the collision fire once, so only one pair
						// of fades is started.
						unregisterTouchArea(spoon2);
						// The fill fades over 4 s while the meat layer fades in over 3 s. The 3 s
						// finish hides spoon2, and with it its child spoonFillItem.
						spoonFillItem.registerEntityModifier(new AlphaModifier(4, 1, 0));
						meatAnimAbove.registerEntityModifier(new AlphaModifier(3, 0, 1, new IEntityModifier.IEntityModifierListener() {

							public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

							}

							public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem) {

								spoon2.setVisible(false);
								unregisterTouchArea(spoon2);
								// Reveals the next arrow, whose touch leads to the freezer scene.
								next_arrow.setScale(1);

							}
						}));

					}

				}
				return true;
			}
		};
		attachChild(spoon2);

		spoon2.setVisible(false);

		// Child of spoon2 at (0, 0), so it moves with the spoon and shares its size.
		spoonFillItem = new AnimatedSprite(0, 0, 170, 130, MixingRegion, ResMgr().vbom);
		spoon2.attachChild(spoonFillItem);
		spoonFillItem.animate(new long[] { 100 }, new int[] { 18 });
	}

	/*---------------------DIALOG-------------------*/
	public void appearDialog() {
		// At scale 1, transImg covers the whole 800x480 screen.
		transImg.setScale(1);
		// Clearing stops a half-finished close animation from fighting the 0.4 s scale-up and 720
		// degree spin below.
		dialog.clearEntityModifiers();

		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0, 1),

		new RotationModifier(0.4f, 0, 720)));
		// Registered last, so the buttons are tried before transImg, and transImg swallows touches
		// meant for the scene beneath.
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}

	private void dialog() {

		// Its handler only returns true, and that is what blocks touches behind the dialog.
		transImg = new AnimatedSprite(0, 0, 800, 480, dialogueRegion, ResMgr().vbom) {
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

				}
				return true;
			}
		};
		attachChild(transImg);
		transImg.animate(new long[] { 1 }, new int[] { 4 });
		transImg.setScale(0);

		dialog = new AnimatedSprite(100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
		attachChild(dialog);
		dialog.animate(new long[] { 1 }, new int[] { 2 });
		dialog.setScale(0);

		// The buttons are children of the dialog, so they scale and spin with it.
		yesButton = new AnimatedSprite(80, 185, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {
					// Ends the whole process at once.
					System.exit(0);

				}
				return true;
			}
		};
		dialog.attachChild(yesButton);
		yesButton.animate(new long[] { 1 }, new int[] { 3 });

		noButton = new AnimatedSprite(300, 185, 174, 81, dialogueRegion, ResMgr().vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if (e.isActionDown()) {

					// Reverse of the open animation: transImg shrinks at once, while the panel
					// takes 0.4 s.
					dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 1, 0),

					new RotationModifier(0.4f, 720, 0)));
					transImg.setScale(0);
				}
				return true;
			}
		};
		dialog.attachChild(noButton);
		noButton.animate(new long[] { 1 }, new int[] { 0 });
	}

	private ResourceManager ResMgr() {
		return ResourceManager.getInstance();
	}

	private SceneManager SceneMgr() {
		return SceneManager.getInstance();
	}

}
