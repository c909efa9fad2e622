/*
 * Loads and frees the textures and fonts for the splash, loading, menu and game screens of an
 * AndEngine game through one shared instance. prepareManager has to run first, because every load
 * method reads the stored activity for its texture manager, font manager or assets. Menu, game and
 * pig assets come from TexturePacker XML packs: each pack is parsed, its texture loaded and its
 * region library kept in a field, and the graphics methods then look regions up by file name and
 * store them in public fields that scenes read. The three pig packs must be loaded before
 * loadGameGraphics, which builds the pig animations from them. Each font gets its own 2048x2048
 * atlas, and the splash and loading images each get a 1024x1024 bitmap atlas.
 */
package com.ixnerel.manager;

import android.graphics.Color;

import com.ixnerel.tappigs.Constants;
import com.ixnerel.tappigs.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ShakeCamera;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePack;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackLoader;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackTextureRegionLibrary;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.exception.TexturePackParseException;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.atlas.bitmap.BuildableBitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.debug.Debug;

public class ResourcesManager {
	// ---------------------------------------------
	// VARIABLES
	// ---------------------------------------------

	//PACKER
	TexturePackTextureRegionLibrary pig1packer = null;
	TexturePack pig1spritesheetTexturePack = null;
	
	TexturePackTextureRegionLibrary pig2packer = null;
	TexturePack pig2spritesheetTexturePack = null;
	
	TexturePackTextureRegionLibrary pig3packer = null;
	TexturePack pig3spritesheetTexturePack = null;
	
	/**
	 * Game pack and its library, filled by loadGameTexturePacker and read by loadGameGraphics;
	 * unloadGameTextures frees this pack's texture.
	 */
	TexturePackTextureRegionLibrary gameResourcespacker = null;
	TexturePack gameResourcesspritesheetTexturePack = null;

	/**
	 * Menu pack and its library; loadMenuTextures and unloadMenuTextures load and free this pack's
	 * texture without parsing the XML again.
	 */
	TexturePackTextureRegionLibrary menuResourcespacker = null;
	TexturePack menuResourcesspritesheetTexturePack = null;


	/**
	 * Created eagerly when the class loads, so getInstance never returns null.
	 */
	private static final ResourcesManager INSTANCE = new ResourcesManager();

	/**
	 * Set only by prepareManager and null until it runs.
	 */
	public Engine engine;
	public GameActivity activity;
	public ShakeCamera camera;
	public VertexBufferObjectManager vbom;

	public ITextureRegion splash_region;
	/**
	 * Kept so that unloadSplashScreen can free the atlas behind splash_region.
	 */
	private BitmapTextureAtlas splashTextureAtlas;
	
	public ITextureRegion loading_region;
	private BitmapTextureAtlas loadingTextureAtlas;

	public ITextureRegion menu_background_region;
	public ITextureRegion play_region;
	public ITextureRegion options_region;
	public ITextureRegion title_region;
	public ITextureRegion pig_region;
	public ITextureRegion roadfencing_region;
	public ITextureRegion road_region;
	public ITextureRegion road2_region;
	public ITextureRegion car_region;
	public ITextureRegion score_region;
	public ITextureRegion pigarea_region;
	public ITextureRegion gamecloud1;
	public ITextureRegion gamecloud2;
	public ITextureRegion gamecloud3;

	public ITextureRegion menuBlade;
	public ITextureRegion blade_region;
	/**
	 * Two tiles on the menu pack texture: tile 0 is sound_on.png and tile 1 is sound_off.png.
	 */
	public TiledTextureRegion sound_region;
	public ITextureRegion menuAchievements;
	public ITextureRegion menucloud1;
	public ITextureRegion menucloud2;
	public ITextureRegion menucloud3;
	
	public ITextureRegion score_board_region;
	public ITextureRegion gameover_title_region;
	public ITextureRegion missions_title_region;
	public ITextureRegion gameleaderboard_region;
	public ITextureRegion replay_region;
	public ITextureRegion game_play_region;
	public ITextureRegion home_region;
	public ITextureRegion fade_region;
	public ITextureRegion scoreBg_region;
	public ITextureRegion gameoverpig_region;
	public ITextureRegion tutarrow_region;
	public ITextureRegion facebook_region;

	public ITextureRegion complete_window_region;
	public ITiledTextureRegion complete_stars_region;

	public ITextureRegion goodLuck;
	public ITextureRegion mParticleTextureRegion;
	
	/**
	 * Tile 0 is pause_game_button.png and tile 1 is play_button.png, both on the game pack
	 * texture.
	 */
	public TiledTextureRegion play_pause_region;
	public TiledTextureRegion pauseSound_Region;
	public ITextureRegion pauseBg;
	public ITextureRegion pausePlay_region;
	public ITextureRegion pausehome_region;
	
	public ITextureRegion blue_left_region;
	public ITextureRegion blue_right_region;
	public ITextureRegion darkblue_left_region;
	public ITextureRegion darkblue_right_region;
	public ITextureRegion red_left_region;
	public ITextureRegion red_right_region;
	public ITextureRegion yellow_left_region;
	public ITextureRegion yellow_right_region;
	
	public ITextureRegion truck1_left_region;
	public ITextureRegion truck1_right_region;
	public ITextureRegion truck2_left_region;
	public ITextureRegion truck2_right_region;
	public ITextureRegion crossing_car;

	public ITextureRegion player_region;
	public ITextureRegion players_region;
	
	private BuildableBitmapTextureAtlas menuTextureAtlas;
	public BuildableBitmapTextureAtlas gameTextureAtlas;
	
	public Font font;
	public Font gameStartFont;
	public Font gameoverFont;

	//Pigs	
	public ITiledTextureRegion pinkpiganimation_region;
	public ITiledTextureRegion pig1animation_region;
	public ITiledTextureRegion pig2animation_region;
	public ITiledTextureRegion pig3animation_region;



	// ---------------------------------------------
	// METHODS
	// ---------------------------------------------

	public void loadMenuResources()
	{
		// The pack must load first because loadMenuGraphics reads menuResourcespacker; after a
		// parse error that field keeps its old value, which is null on a first load, so the region
		// lookups fail with a NullPointerException.
		loadMenuTexturePacker("menuresources");
		loadMenuGraphics();
		loadMenuAudio();
		loadMenuFonts();
	}

	public void loadGameResources()
	{	
		// The pig sheets are loaded before loadGameGraphics because that method calls
		// getPig1Animation to getPig3Animation, which read the pig libraries and packs.
		loadGameTexturePacker("gameresources");
		loadpig1SpriteSheet("pig1animation");
		loadpig2SpriteSheet("pig2animation");
		loadpig3SpriteSheet("pig3animation");
		loadGameGraphics();
		loadGameFonts();
		loadGameAudio();
	}
	
	//Packer loads
	
	private void loadMenuTexturePacker(String packname){

		try {
			// The loader gets the gfx/menu/ base path and the XML name built from packname, so
			// "menuresources" becomes "menuresources.xml".
			this.menuResourcesspritesheetTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/menu/").loadFromAsset(activity.getAssets(), packname+".xml");
			// The texture must be loaded before sprites built from this pack's regions can draw.
			this.menuResourcesspritesheetTexturePack.loadTexture();
			this.menuResourcespacker=this.menuResourcesspritesheetTexturePack.getTexturePackTextureRegionLibrary();

		}catch (final TexturePackParseException e) {
			Debug.e(e);
		}

	}

	private void loadGameTexturePacker(String packname){

		try {
			this.gameResourcesspritesheetTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/game/").loadFromAsset(activity.getAssets(), packname+".xml");
			this.gameResourcesspritesheetTexturePack.loadTexture();
			this.gameResourcespacker=this.gameResourcesspritesheetTexturePack.getTexturePackTextureRegionLibrary();

		}catch (final TexturePackParseException e) {
			Debug.e(e);
		}

	}

	//Loading packer end
	
	private void loadMenuGraphics()
	{
		menu_background_region = menuResourcespacker.get("menu_background.png");
		roadfencing_region = menuResourcespacker.get("road_fencing.png");
		title_region = menuResourcespacker.get("title.png");
		pig_region = menuResourcespacker.get("pig.png");
		play_region = menuResourcespacker.get("play.png");
		menuBlade = menuResourcespacker.get("blade.png");
		
		TexturePackerTextureRegion menusoundon = menuResourcespacker.get("sound_on.png");
		TexturePackerTextureRegion menusoundoff= menuResourcespacker.get("sound_off.png");
		
		// Joins two packed regions into one tiled region on the same texture, so a tiled sprite
		// can switch between the on and off images by tile index.
		sound_region = new TiledTextureRegion(menuResourcesspritesheetTexturePack.getTexture(),menusoundon,menusoundoff);
		menuAchievements = menuResourcespacker.get("acheivments.png");
		
		car_region = menuResourcespacker.get("car.png");
		menucloud1 = menuResourcespacker.get("cloud1.png");
		menucloud2 = menuResourcespacker.get("cloud2.png");
		menucloud3 = menuResourcespacker.get("cloud3.png");
	}

	private void loadMenuAudio()
	{
	}

	private void loadMenuFonts()
	{
		// The FontFactory base path is shared by all its calls, so each font method sets its own
		// path before creating a font.
		FontFactory.setAssetBasePath("font/");
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		// Size 50 with antialiasing, white fill and a 2 pixel black stroke, drawn into the
		// dedicated atlas created just above.
		font = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "font.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
		// Loads the font's atlas texture so the font can be drawn.
		font.load();
	}

	private void loadGameGraphics()
	{
		road_region = gameResourcespacker.get("road.png");
		score_region = gameResourcespacker.get("farm_bg.png");
		blade_region = gameResourcespacker.get("blades.png");
		blue_left_region = gameResourcespacker.get("blue_left.png");
		blue_right_region = gameResourcespacker.get("blue_right.png");
		darkblue_left_region = gameResourcespacker.get("darkblue_left.png");
		darkblue_right_region = gameResourcespacker.get("darkblue_right.png");
		red_left_region = gameResourcespacker.get("red_left.png");
		red_right_region = gameResourcespacker.get("red_right.png");
		yellow_left_region = gameResourcespacker.get("yellow_left.png");
		yellow_right_region = gameResourcespacker.get("yellow_right.png");
		truck1_left_region = gameResourcespacker.get("truck1_left.png");
		truck1_right_region = gameResourcespacker.get("truck1_right.png");
		truck2_left_region = gameResourcespacker.get("truck2_left.png");
		truck2_right_region = gameResourcespacker.get("truck2_right.png");
		
		pigarea_region = gameResourcespacker.get("pig_area.png");
		gamecloud1 = gameResourcespacker.get("cloud1.png");
		gamecloud2 = gameResourcespacker.get("cloud2.png");
		gamecloud3 = gameResourcespacker.get("cloud3.png");

		score_board_region = gameResourcespacker.get("score_board.png");
		gameover_title_region = gameResourcespacker.get("game_over_title.png");
		missions_title_region = gameResourcespacker.get("missions.png");
		gameleaderboard_region = gameResourcespacker.get("leader_board.png");
		replay_region = gameResourcespacker.get("replay.png");
		game_play_region = gameResourcespacker.get("play_button.png");
		home_region = gameResourcespacker.get("home.png");
		fade_region = gameResourcespacker.get("fade.png");
		scoreBg_region = gameResourcespacker.get("score_boardtext.png");
		gameoverpig_region = gameResourcespacker.get("game_over_pig.png");
		tutarrow_region = gameResourcespacker.get("tut_arrow.png");

		// pause_game_button.png becomes tile 0 and play_button.png tile 1, so tile index 0 shows
		// pause and 1 shows play.
		TexturePackerTextureRegion pauseGame = gameResourcespacker.get("pause_game_button.png"); 
		
		TexturePackerTextureRegion started= gameResourcespacker.get("play_button.png"); 
		play_pause_region = new TiledTextureRegion(gameResourcesspritesheetTexturePack.getTexture(), pauseGame,started);
		
		// The game pack has its own sound_on.png and sound_off.png entries, separate from the menu
		// pack's; tile 0 is on and tile 1 is off.
		TexturePackerTextureRegion soundon = gameResourcespacker.get("sound_on.png"); 
		TexturePackerTextureRegion soundoff = gameResourcespacker.get("sound_off.png"); 
		pauseSound_Region = new TiledTextureRegion(gameResourcesspritesheetTexturePack.getTexture(),soundon, soundoff);

		// These look up the same pack entries as game_play_region and home_region above, so both
		// fields point at the same image areas.
		pausePlay_region = gameResourcespacker.get("play_button.png");
		pausehome_region = gameResourcespacker.get("home.png");
		pauseBg = gameResourcespacker.get("pause_bg.png");

		// Needs the pig1 to pig3 packs and libraries from loadGameResources; each call builds a
		// new tiled region from the current frames.
		pig1animation_region=getPig1Animation();
		pig2animation_region = getPig2Animation();
		pig3animation_region = getPig3Animation();
		
		goodLuck = gameResourcespacker.get("good_luck.png");
		
		facebook_region = gameResourcespacker.get("facebook_share.png");
	}

	private void loadGameFonts()
	{
		// Sets gfx/game/ as the base so nipple.ttf is read from the game folder and not from the
		// font/ path that loadMenuFonts set.
		FontFactory.setAssetBasePath("gfx/game/");
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameoverFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "nipple.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
		gameoverFont.load();
	}

	/**
	 * Builds gameStartFont from the same asset and settings as gameoverFont, but in its own
	 * texture; loadLoadingResources calls this before loading the loading image.
	 */
	private void loadLoadingFonts()
	{
		FontFactory.setAssetBasePath("gfx/game/");
		final ITexture mainFontTexture = new BitmapTextureAtlas(activity.getTextureManager(), 2048, 2048, TextureOptions.BILINEAR_PREMULTIPLYALPHA);
		gameStartFont = FontFactory.createStrokeFromAsset(activity.getFontManager(), mainFontTexture, activity.getAssets(), "nipple.ttf", 50, true, Color.WHITE, 2, Color.BLACK);
		gameStartFont.load();
	}


	private void loadGameAudio()
	{
	}

	/**
	 * Frees the GPU textures of the game pack and of all three pig packs; the pack objects and
	 * region fields stay, and loadGameResources parses all four packs again into new objects.
	 */
	public void unloadGameTextures(){
		gameResourcesspritesheetTexturePack.unloadTexture();
		
		//unload pigs pack
		pig1spritesheetTexturePack.unloadTexture();
		pig2spritesheetTexturePack.unloadTexture();
		pig3spritesheetTexturePack.unloadTexture();
	}

	/**
	 * splash.png is read from gfx/ and placed at (0,0) in a 1024x1024 atlas, so the image has to
	 * fit inside that size.
	 */
	public void loadSplashScreen()
	{
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		splashTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		splash_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(splashTextureAtlas, activity, "splash.png", 0, 0);
		splashTextureAtlas.load();
	}

	public void unloadSplashScreen()
	{
		// splash_region is cleared after the unload so that no field still points into the freed
		// atlas.
		splashTextureAtlas.unload();
		splash_region = null;
	}

	public void loadLoadingResources(){
		loadLoadingFonts();

		// The loading image is read from gfx/loading/ and placed at (0,0) in a fresh 1024x1024
		// atlas on every call.
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/loading/");
		loadingTextureAtlas = new BitmapTextureAtlas(activity.getTextureManager(), 1024, 1024, TextureOptions.BILINEAR);
		loading_region = BitmapTextureAtlasTextureRegionFactory.createFromAsset(loadingTextureAtlas, activity, "loading.png", 0, 0);
		loadingTextureAtlas.load();

	}

	public void unloadLoadingscreen(){
		// loading_region is left set after the unload; loadLoadingResources makes a new atlas and
		// region when the screen is needed again.
		loadingTextureAtlas.unload();
	}
	
	/**
	 * Only the texture is freed; menuResourcespacker and the menu regions stay valid, so
	 * loadMenuTextures can restore them without parsing the pack again.
	 */
	public void unloadMenuTextures(){
		menuResourcesspritesheetTexturePack.unloadTexture();

	}
	
	/**
	 * Loads the texture of the menu pack parsed earlier, so loadMenuResources must have run first.
	 */
	public void loadMenuTextures(){
		menuResourcesspritesheetTexturePack.loadTexture();

	}

	/**
	 * Must run before any load method, because those methods read activity to get the texture
	 * manager, font manager and assets.
	 */
	public static void prepareManager(Engine engine, GameActivity activity, ShakeCamera camera, VertexBufferObjectManager vbom)
	{
		getInstance().engine = engine;
		getInstance().activity = activity;
		getInstance().camera = camera;
		getInstance().vbom = vbom;
	}

	public static ResourcesManager getInstance()
	{
		return INSTANCE;
	}
	

	/**
	 * The pig sheets are read from gfx/spritesheets/textures/; "pig1animation" becomes
	 * "pig1animation.xml". A parse error is only logged, leaving pig1packer as it was.
	 */
	public void loadpig1SpriteSheet(String sspackname) {
		try {
			this.pig1spritesheetTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/spritesheets/textures/").loadFromAsset(activity.getAssets(), sspackname+".xml");
			this.pig1spritesheetTexturePack.loadTexture();
			this.pig1packer = this.pig1spritesheetTexturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
	}
	
	public void loadpig2SpriteSheet(String sspackname) {
		try {
			this.pig2spritesheetTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/spritesheets/textures/").loadFromAsset(activity.getAssets(), sspackname+".xml");
			this.pig2spritesheetTexturePack.loadTexture();
			this.pig2packer = this.pig2spritesheetTexturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
	}
	
	public void loadpig3SpriteSheet(String sspackname) {
		try {
			this.pig3spritesheetTexturePack = new TexturePackLoader(activity.getTextureManager(), "gfx/spritesheets/textures/").loadFromAsset(activity.getAssets(), sspackname+".xml");
			this.pig3spritesheetTexturePack.loadTexture();
			this.pig3packer = this.pig3spritesheetTexturePack.getTexturePackTextureRegionLibrary();
		} catch (final TexturePackParseException e) {
			Debug.e(e);
		}
	}

	public TiledTextureRegion getPig1Animation(){
		// The array has one slot per frame; names use a 1-based, zero-padded three-digit index, so
		// i=0 gives "pig1animation_001.png" and i=11 gives "pig1animation_012.png".
		TexturePackerTextureRegion[] textureRegions = new TexturePackerTextureRegion[Constants.pig1Frames];

		for(int i=0;i<Constants.pig1Frames;i++){  
			textureRegions[i]  = pig1packer.get("pig1animation_" + String.format("%03d", (i+1)) + ".png");
		}
		// Tiles follow frame-number order, so tile k is frame k+1, all on the pig1 pack's texture.
		return new TiledTextureRegion(pig1spritesheetTexturePack.getTexture(), textureRegions);
	}
	
	/**
	 * Same as getPig1Animation, but reads the pig2 pack and library and uses Constants.pig2Frames
	 * names such as "pig2animation_001.png".
	 */
	public TiledTextureRegion getPig2Animation(){
		TexturePackerTextureRegion[] textureRegions = new TexturePackerTextureRegion[Constants.pig2Frames];

		for(int i=0;i<Constants.pig2Frames;i++){  
			textureRegions[i]  = pig2packer.get("pig2animation_" + String.format("%03d", (i+1)) + ".png");
		}
		return new TiledTextureRegion(pig2spritesheetTexturePack.getTexture(), textureRegions);
	}
	
	/**
	 * Same as getPig1Animation, but reads the pig3 pack and library and uses Constants.pig3Frames
	 * names such as "pig3animation_001.png".
	 */
	public TiledTextureRegion getPig3Animation(){
		TexturePackerTextureRegion[] textureRegions = new TexturePackerTextureRegion[Constants.pig3Frames];

		for(int i=0;i<Constants.pig3Frames;i++){  
			textureRegions[i]  = pig3packer.get("pig3animation_" + String.format("%03d", (i+1)) + ".png");
		}
		return new TiledTextureRegion(pig3spritesheetTexturePack.getTexture(), textureRegions);
	}
	
}
