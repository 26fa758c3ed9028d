/*
 * Keeps one instance of each gameplay scene and switches the engine between them. Each create
 * method builds a fresh scene, runs its setup, makes it the engine's scene and stores it,
 * replacing any earlier instance. setScene by type later re-shows that stored instance without
 * rebuilding it. The engine is read from ResourceManager on every switch, so
 * ResourceManager.prepareManager must have run first.
 */
package com.norrerel.bacon.maker.kids.fun.manager;

import com.norrerel.bacon.maker.kids.fun.scene.BakingMeat;
import com.norrerel.bacon.maker.kids.fun.scene.BakingMeatInPanScene;
import com.norrerel.bacon.maker.kids.fun.scene.CuttingMeatScene;
import com.norrerel.bacon.maker.kids.fun.scene.Decorating;
import com.norrerel.bacon.maker.kids.fun.scene.FreezerScene;
import com.norrerel.bacon.maker.kids.fun.scene.MenuScene;
import com.norrerel.bacon.maker.kids.fun.scene.MixingScene;
import com.norrerel.bacon.maker.kids.fun.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;

public class SceneManager {

	/**
	 * One constant per scene field below; setScene(SceneType) maps each one to its field.
	 */
	public  enum SceneType
	{
		SCENE_SPLASH,
		SCENE_MENU_SCENE,
		Scene_Mixing,
		Scene_Freezer,
		Scene_BakingMeat,
		Scene_CuttingMeat,
		Scene_BakingMeatInPan,
		decorating;
		
	}

	private SplashScene splashScene;
	private Engine engine;
	private SceneType currentSceneType = SceneType.SCENE_SPLASH;
	private Scene currentScene;
	private static SceneManager INSTANCE;
	public MenuScene menuScene;
	private MixingScene mixingScene;
	private FreezerScene freezerScene;
	private CuttingMeatScene cuttingMeat;
	private Decorating decoratingScene;
	private BakingMeat bakingMeat;
	private BakingMeatInPanScene bakingMeatInPan;

	public static SceneManager getInstance(){
		return INSTANCE == null ? INSTANCE = new SceneManager() : INSTANCE;
		
	}
	
	public Scene getCurrentScene(){
		
		return currentScene;
	}

	public SceneType getCurSceneType(){
		return currentSceneType;
	}

	/**
	 * Records the scene passed in as current, so getCurrentScene reflects the last switch,
	 * whichever overload or create method made it.
	 */
	public void setScene(Scene scene){

		engine = ResourceManager.getInstance().engine;
		engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * Builds nothing: each case shows the instance left by the matching create method, so that
	 * method must have run at least once.
	 */
	public void setScene(SceneType sceneType){

		switch (sceneType) {

		case SCENE_SPLASH:
			setScene(splashScene);
			break;

		case SCENE_MENU_SCENE:
			setScene(menuScene);

			break;

		case Scene_Mixing:
			setScene(mixingScene);
			break;

		case Scene_Freezer:
			setScene(freezerScene);
			break;
		
		case Scene_BakingMeat:
			setScene(bakingMeat);
			break;
		
		case Scene_CuttingMeat:
			setScene(cuttingMeat);
			break;
		case  Scene_BakingMeatInPan:
			setScene(bakingMeatInPan);
			break;
			case  decorating:
				setScene(decoratingScene);
		}
	}



	public void createGameResources(){

	}



	/**
	 * The scene is built and shown before the callback receives it, so the engine's scene-creation
	 * step completes with a ready scene.
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback sceneCallback){

		splashScene = new SplashScene();
		splashScene.createScene();
		setScene(splashScene);
		sceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * Like the other create methods, a second call discards the earlier scene object and builds a
	 * new one with its own sprites.
	 */
	public Scene createMenuScene(){

		menuScene = new MenuScene();
		menuScene.createMenuScene();

		setScene(menuScene);

		return menuScene;
	}

	public MenuScene getMenuSceneInstance(){

		return menuScene;
	}

	public Scene createMixingScene(){

		mixingScene = new MixingScene();
		mixingScene.createMixingScene();
		setScene(mixingScene);


		return mixingScene;
	}

	public MixingScene getMixingSceneInstance(){
		return mixingScene;
	}
	public Scene createFreezerScene(){

		freezerScene = new FreezerScene();
		freezerScene.createFreezerScene();
		setScene(freezerScene);


		return freezerScene;
	}
	public FreezerScene getFreezerSceneInstance(){

		return freezerScene;
	}
	
	public Scene createBakingMeat(){

		bakingMeat = new BakingMeat();
		bakingMeat.createBakingMeat();
		setScene(bakingMeat);


		return bakingMeat;
	}
	public BakingMeat getBakingMeatInstance(){
		return bakingMeat;
	}
	public Scene createCuttingMeat(){

		cuttingMeat = new CuttingMeatScene();
		cuttingMeat.createCuttingMeat();
		setScene(cuttingMeat);

		return cuttingMeat;
	}
	public CuttingMeatScene getCuttingMeatInstance(){

		return cuttingMeat;
	}
	public Scene createBakingMeatInPan(){

		bakingMeatInPan = new BakingMeatInPanScene();
		bakingMeatInPan.createBakingMeatInPan();
		setScene(bakingMeatInPan);

		return bakingMeatInPan;
	}
		
	public BakingMeatInPanScene getBakingMeatInPanInstance(){
		return bakingMeatInPan;
	}
	
		public Scene createDecorate(){
	
		decoratingScene = new Decorating();
		decoratingScene.createDecorating();
		setScene(decoratingScene);

		return decoratingScene;
	}
	public Decorating getDecoratingInstance(){
		return decoratingScene;
	}
	}
