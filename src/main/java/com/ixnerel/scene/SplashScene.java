/*
 * Shows the splash texture stretched over the whole screen while the menu loads. When SceneManager
 * disposes the scene, the sprite is detached and ResourcesManager unloads the splash.
 */
package com.ixnerel.scene;

import com.ixnerel.base.BaseScene;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameActivity;

import org.andengine.entity.sprite.Sprite;

/**
 * Splash screen: the splash image stretched over the whole screen until the menu is ready.
 */
public class SplashScene extends BaseScene {

	Sprite splash;

	@Override
	public void createScene() {
		int width = GameActivity.gameActivity.width;
		int height = GameActivity.gameActivity.Height;
		// The sprite is placed at half the width and height and then stretched to the full size.
		// On a 1280 x 720 screen it is placed at 640, 360 and sized 1280 by 720.
		splash = new Sprite(width / 2, height / 2, resourcesManager.splash_region, vbom);
		splash.setWidth(width);
		splash.setHeight(height);
		attachChild(splash);
	}

	/**
	 * Back is ignored on the splash.
	 */
	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_SPLASH;
	}

	@Override
	public void disposeScene() {
		detachChild(splash);
		resourcesManager.unloadSplashScreen();
	}
}
