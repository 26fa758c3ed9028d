/*
 * Loads textures for the scenes and keeps one shared instance that also holds the engine, camera,
 * vertex buffer manager and game activity. prepareManager must run before any region is requested,
 * because every loader reads the engine or activity from those fields. Single images and
 * TexturePacker sheets are cached by path, so repeated getSimpleRegion or getAnimatedRegion calls
 * reuse the loaded texture. getTiledRegion builds and loads a fresh atlas on each call.
 */
package com.norrerel.bacon.maker.kids.fun.manager;

import com.norrerel.bacon.maker.kids.fun.Game;

import java.util.HashMap;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.Camera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ResourceManager {

	public  Engine engine;
	public  Camera camera;
	public  VertexBufferObjectManager vbom;
	public  Game activity;
	public TextureRegion[] decoratingRegion;
	// Loaded once per engine and handed out again, so rebuilding a scene loads nothing new.
	private final HashMap<String, TextureRegion> simpleRegions = new HashMap<String, TextureRegion>();
	private final HashMap<String, TexturePack> texturePacks = new HashMap<String, TexturePack>();


	private static ResourceManager INSTANCE;

	/**
	 * Fills the shared instance's fields and empties both caches, so regions loaded into an
	 * earlier engine's texture manager are not handed out again.
	 */
	public static void prepareManager(Engine engine, Game activity, Camera camera, VertexBufferObjectManager vbom){

		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
		getInstance().simpleRegions.clear();
		getInstance().texturePacks.clear();
	}


	/**
	 * Creates the instance on first call; its fields stay null until prepareManager fills them.
	 */
	public static ResourceManager getInstance(){

		return INSTANCE == null ? INSTANCE = new ResourceManager() : INSTANCE;
	}

	/**
	 * The first call for a file builds and loads its own atlas of the given size and places the
	 * image at its top-left corner; later calls return that region. Width and height must cover
	 * the image, for example 800x480 for the baking background.
	 */
	public TextureRegion getSimpleRegion(int width, int height, String fileName){

		// The cache key is the file name alone, so a later call with a different width or height
		// returns the region built by the first call.
		if (simpleRegions.containsKey(fileName)) {
			return simpleRegions.get(fileName);
		}

		final BitmapTextureAtlas commonAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonAtlas);

		final TextureRegion commonTextureRegion = BitmapTextureAtlasTextureRegionFactory.createFromAsset(commonAtlas, activity, 
				fileName, 0, 0);
		simpleRegions.put(fileName, commonTextureRegion);

		return commonTextureRegion;

	}

	/**
	 * Nothing is cached here: each call creates and loads a new atlas. The image at its top-left
	 * is split into horizontalCol columns and verticalCol rows, so a 400x100 image with 4 and 1
	 * gives four 100x100 tiles.
	 */
	public TiledTextureRegion getTiledRegion(int width, int height, String fileName, int horizontalCol, int verticalCol){

		final BitmapTextureAtlas commonTiledTextureAtlas = new BitmapTextureAtlas(engine.getTextureManager(), width, height, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		engine.getTextureManager().loadTexture(commonTiledTextureAtlas);
		final TiledTextureRegion commonTileTextureRegion = BitmapTextureAtlasTextureRegionFactory.createTiledFromAsset(commonTiledTextureAtlas, activity, 
				fileName, 0, 0, horizontalCol, verticalCol); 

		return commonTileTextureRegion;

	}

	/**
	 * With targetFrameCount 0 it takes the frame ids listed in selectedFrameArr, in that order.
	 * Otherwise it ignores the array and takes ids 0 to targetFrameCount - 1, so BakingMeat's call
	 * with 19 yields frames 0 through 18.
	 */
	public TiledTextureRegion getAnimatedRegion(String spritePngPath, String spriteXMLFilePath, int[] selectedFrameArr, int targetFrameCount){

		TiledTextureRegion animatedSpriteTextureRegion = null;
		TexturePack texturePackForAnimatedSprite = getTexturePack(spritePngPath, spriteXMLFilePath);
		TexturePackTextureRegionLibrary texturePackLibrary = texturePackForAnimatedSprite.getTexturePackTextureRegionLibrary();

		if(targetFrameCount == 0){

			TexturePackerTextureRegion[] animatedSpriteTexturePackerRegion = new TexturePackerTextureRegion[selectedFrameArr.length];

			for(int i = 0; i < animatedSpriteTexturePackerRegion.length; i++){

				animatedSpriteTexturePackerRegion[i] = texturePackLibrary.get(selectedFrameArr[i]);
			}

			animatedSpriteTextureRegion = new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), animatedSpriteTexturePackerRegion);
		}
		else{

			TexturePackerTextureRegion[] animatedSpriteTexturePackerRegion = new TexturePackerTextureRegion[targetFrameCount];

			for(int i = 0; i < animatedSpriteTexturePackerRegion.length; i++){

				animatedSpriteTexturePackerRegion[i] = texturePackLibrary.get(i);
			}

			animatedSpriteTextureRegion = new TiledTextureRegion(texturePackForAnimatedSprite.getTexture(), animatedSpriteTexturePackerRegion);
		}

		return animatedSpriteTextureRegion;
	}

	/**
	 * The pack is looked up under folder plus XML name, e.g.
	 * gfx/scene_BakingMeat/BakingMeat_tps.xml. On a miss the XML is read from assets, its texture
	 * is uploaded and the pack is cached. If any step throws, the trace is printed and nothing is
	 * cached, so the next call tries again; the value returned then depends on the failing step
	 * and may be null.
	 */
	private TexturePack getTexturePack(String absoluteFolderRawPath, String spriteXMLName) {

		TexturePackLoader texturePackLoader = null;
		TexturePack texturePack = texturePacks.get(absoluteFolderRawPath + spriteXMLName);

		if (texturePack != null) {
			return texturePack;
		}

		try {
			texturePackLoader = new TexturePackLoader(activity.getTextureManager(), absoluteFolderRawPath);
			texturePack = texturePackLoader.loadFromAsset(activity.getAssets(), spriteXMLName);
			texturePack.loadTexture();
			texturePacks.put(absoluteFolderRawPath + spriteXMLName, texturePack);
		} catch (Exception e) {
			e.printStackTrace();
		}

		return texturePack;
	}





	private SceneManager SceneMgr() {


		return SceneManager.getInstance();
	}

}
