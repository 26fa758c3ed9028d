/*
 * Builds the title screen: a start button that opens the mixing scene, a pulsing logo, a sound
 * toggle backed by the soundInfo preference, and a hidden quit dialog shown through appearDialog.
 * createMenuScene loads both tiled regions before Bg and dialog cut sprites from them. The toggle
 * is two sprites at the same spot. Each toggle handler writes the preference, pauses or plays the
 * theme music, and swaps which sprite is visible and touchable.
 */
package com.norrerel.bacon.maker.kids.fun.scene;

import com.norrerel.bacon.maker.kids.fun.manager.ResourceManager;
import com.norrerel.bacon.maker.kids.fun.manager.SceneManager;

import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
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
import org.andengine.util.modifier.ease.EaseBounceOut;

public class MenuScene extends Scene
{
	private TextureRegion bgRegion;
	AnimatedSprite start_btn,logo,sound_on,sound_off,transImg,dialog,yesButton,noButton;
	Sprite Bg;
	TiledTextureRegion MenuRegion,dialogueRegion;
	public void createMenuScene() 
	{
		// Later-registered touch areas are tried first, and a true return stops the search.
		this.setOnAreaTouchTraversalFrontToBack();
		this.MenuRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/scene_menuScene/", "MenuScene_tp.xml",new int[1], 5);
		dialogueRegion = ResourceManager.getInstance().getAnimatedRegion("gfx/dialogue/", "dialog.xml", new int[1], 5);
		ResourceManager.getInstance().activity.showStartApp();
		Bg();
		dialog();
	}
	
	private void Bg()
	{
		this.bgRegion = ResourceManager.getInstance().getSimpleRegion(800, 480, "gfx/scene_menuScene/bg.png");
		Bg =new Sprite(0, 0, 800, 480, bgRegion, ResourceManager.getInstance().vbom);
		this.attachChild(Bg);
		
		
		start_btn=new AnimatedSprite(320, 310, 120, 120, MenuRegion, ResMgr().vbom)
		{
			@Override
			public boolean onAreaTouched(TouchEvent e, float x, float y) {
				if(e.isActionDown())
				{
					// Unregistering at once keeps further taps from starting more scene changes
					// during the half-second wait.
					start_btn.animate(new long[]{10},new int[] {4});
					unregisterTouchArea(start_btn);
					registerUpdateHandler(new TimerHandler(0.5f,new ITimerCallback()
					{
						public void onTimePassed(TimerHandler pTimerHandler) 
						{
							unregisterUpdateHandler(pTimerHandler);
							SceneManager.getInstance().createMixingScene();
						}
					}));
					// Any soundInfo other than 1 plays the sound.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 1) 
					{
						SoundClass.getInstance().next_sound.play();
					}
					
				}
				
				return true;
			}
		};
			this.attachChild(start_btn);
			this.registerTouchArea(start_btn);
			start_btn.animate(new long[]{10},new int[]{3});
			// After a one-second delay the button scales from 0 to 1 with a bounce ease.
			start_btn.registerEntityModifier(new SequenceEntityModifier(new DelayModifier(1.0f), new ScaleModifier(1, 0.0f, 1.0f, EaseBounceOut.getInstance())));
				
			logo=new AnimatedSprite(140, 10, 477, 209, MenuRegion, ResMgr().vbom);
			this.attachChild(logo);
			logo.animate(new long[]{10},new int[]{0});
			logo.registerEntityModifier(new LoopEntityModifier(new SequenceEntityModifier(new ScaleModifier(0.4f, 1.0f, 0.9f), new ScaleModifier(0.4f, 0.9f, 1.0f))));
			
			
			sound_on=new AnimatedSprite(5, 370, 109, 109, MenuRegion, ResMgr().vbom)
			{
				@Override
				public boolean onAreaTouched(TouchEvent e, float x, float y) {
					if(e.isActionDown())
					{
						
						// 1 marks sound as off; the startup check below and the scenes' sound
						// guards read this key.
						ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 1);
						ResourceManager.getInstance().activity.getEditor().commit();

							SoundClass.getInstance().theme_music.pause();
						
						registerTouchArea(sound_off);
						unregisterTouchArea(sound_on);
						sound_off.setVisible(true);
						sound_on.setVisible(false);
					}
					return true;
				}
			};
				this.attachChild(sound_on);
				this.registerTouchArea(sound_on);
				sound_on.animate(new long[]{10},new int[]{2});
				// Turns once every 2 seconds, without end.
				sound_on.registerEntityModifier(new LoopEntityModifier(new RotationModifier(2, 0.0f, 360.0f)));
				
				sound_off=new AnimatedSprite(5, 370, 109, 109, MenuRegion, ResMgr().vbom)
				{
					@Override
					public boolean onAreaTouched(TouchEvent e, float x, float y) {
						if(e.isActionDown())
						{
							// 2 marks sound as on, separate from the default 0; both show the on
							// icon at startup.
							ResourceManager.getInstance().activity.getEditor().putInt("soundInfo", 2);
							ResourceManager.getInstance().activity.getEditor().commit();

								SoundClass.getInstance().theme_music.play();
							
							registerTouchArea(sound_on);
							unregisterTouchArea(sound_off);
							sound_on.setVisible(true);
							sound_off.setVisible(false);
						}
						return true;
					}
				};
					this.attachChild(sound_off);
					sound_off.animate(new long[]{10},new int[]{1});
					sound_off.setVisible(false);
					// 0 (never set) or 2 shows sound_on; any other value shows sound_off. After
					// the on icon is tapped, 1 is stored and the next menu shows the off icon.
					if (ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 0
							&& ResourceManager.getInstance().activity.getSharedPreferences().getInt("soundInfo", 0) != 2) 
					{
						sound_off.setVisible(true);
						registerTouchArea(sound_off);
					}
					else
					{
						sound_on.setVisible(true);
						registerTouchArea(sound_on);
					}				
	}
	public void appearDialog()
	{
		// The overlay appears at full size at once while the dialog spins two turns, scaling from
		// 0 to 1 in 0.4 s. The buttons are registered after the overlay, so they are tried before
		// it.
		transImg.setScale(1.0f);
		dialog.clearEntityModifiers();
		dialog.registerEntityModifier(new ParallelEntityModifier(new ScaleModifier(0.4f, 0.0f, 1.0f),new RotationModifier(0.4f, 0.0f, 720.0f)));
		registerTouchArea(transImg);
		registerTouchArea(noButton);
		registerTouchArea(yesButton);
	}
	
	private void dialog() 
	{
		// Full-screen overlay whose handler only returns true, so at full scale it takes touches
		// meant for areas registered before it.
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
		// Attached before dialog, so the dialog draws on top of it.
		this.attachChild(transImg);
		transImg.animate(new long[]{1},new int[]{4});
		transImg.setScale(0.0f);

		dialog=new AnimatedSprite(100, 60, 549, 378, dialogueRegion, ResMgr().vbom);
		this.attachChild(dialog);
		dialog.animate(new long[]{1},new int[]{2});
		dialog.setScale(0.0f);
		
		// Child of dialog, so its position is relative to the dialog and it moves, scales and
		// spins with it.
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
					// Reverses the opening spin while the overlay disappears at once through scale
					// 0.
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
