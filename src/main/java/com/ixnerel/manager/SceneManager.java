/*
 * Keeps one splash, menu, loading and game scene and moves the engine between them. The splash is
 * built when the engine starts, and the menu and loading scenes are built after it. A game scene
 * is built anew for every game. Both switches between menu and game show the loading scene first
 * and swap textures. Each then finishes in a one-shot 0.1 s engine timer, so resources load on the
 * update thread while the loading scene is already set. currentScene always matches what was last
 * handed to the engine.
 */
package com.ixnerel.manager;

import com.ixnerel.base.BaseScene;
import com.ixnerel.scene.GameScene;
import com.ixnerel.scene.LoadingScene;
import com.ixnerel.scene.MainMenuScene;
import com.ixnerel.scene.SplashScene;

import org.andengine.engine.Engine;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.ui.IGameInterface;

/**
 * Creates the scenes and switches between them. The menu is made once and shown again on the way
 * back from a game; the loading scene shows while textures change.
 */
public class SceneManager {

	private static final SceneManager INSTANCE = new SceneManager();

	private BaseScene splashScene;
	private BaseScene menuScene;
	private BaseScene gameScene;
	private BaseScene loadingScene;
	private BaseScene currentScene;

	public enum SceneType {
		SCENE_SPLASH, SCENE_MENU, SCENE_GAME, SCENE_LOADING
	}

	public static SceneManager getInstance() {
		return INSTANCE;
	}

	public BaseScene getCurrentScene() {
		return currentScene;
	}

	/**
	 * Every switch after the splash goes through here, so getCurrentScene reports what the engine
	 * shows.
	 */
	private void setScene(BaseScene scene) {
		ResourcesManager.getInstance().engine.setScene(scene);
		currentScene = scene;
	}

	/**
	 * The first scene goes to AndEngine's create-scene callback instead of setScene, because the
	 * engine takes its first scene from that callback. For the same reason currentScene is set by
	 * hand.
	 */
	public void createSplashScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback) {
		ResourcesManager.getInstance().loadSplashScreen();
		splashScene = new SplashScene();
		currentScene = splashScene;
		pOnCreateSceneCallback.onCreateSceneFinished(splashScene);
	}

	/**
	 * Must run after createSplashScene: splashScene is disposed here and would be null otherwise.
	 * The splash is dropped only once the menu is on screen. The loading scene is built once here
	 * and reused by every later switch.
	 */
	public void createMenuScene() {
		ResourcesManager.getInstance().loadMenuResources();
		ResourcesManager.getInstance().loadLoadingResources();
		menuScene = new MainMenuScene();
		loadingScene = new LoadingScene();
		setScene(menuScene);
		splashScene.disposeScene();
		splashScene = null;
	}

	/**
	 * The menu scene object is kept and only its textures are unloaded, so loadMenuScene can show
	 * the same instance again. The timer unregisters itself first so it fires once.
	 */
	public void loadGameScene(final Engine mEngine) {
		setScene(loadingScene);
		ResourcesManager.getInstance().unloadMenuTextures();
		mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				ResourcesManager.getInstance().loadGameResources();
				gameScene = new GameScene();
				setScene(gameScene);
			}
		}));
	}

	/**
	 * Needs a live game scene, and gameScene is null afterwards. menuScene is cast to
	 * MainMenuScene to register its car timer again, so it must be the one built by
	 * createMenuScene.
	 */
	public void loadMenuScene(final Engine mEngine) {
		setScene(loadingScene);
		// The game scene clears the engine's update handlers on the update thread, so the timer
		// and the menu's car timer are registered after that clear has run.
		gameScene.disposeScene();
		gameScene = null;
		ResourcesManager.getInstance().unloadGameTextures();
		mEngine.runOnUpdateThread(new Runnable() {
			@Override
			public void run() {
				mEngine.registerUpdateHandler(new TimerHandler(0.1f, new ITimerCallback() {
					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						mEngine.unregisterUpdateHandler(pTimerHandler);
						ResourcesManager.getInstance().loadMenuTextures();
						mEngine.registerUpdateHandler(((MainMenuScene) menuScene).timerHandler);
						setScene(menuScene);
					}
				}));
			}
		});
	}
}
