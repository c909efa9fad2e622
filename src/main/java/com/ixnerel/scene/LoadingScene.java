/*
 * Shows the loading screen: createScene reads the screen size from the running activity, opens the
 * private preferences store and adds one background sprite placed at the screen centre and
 * stretched to the full width and height. Back presses and disposal do nothing, so the scene stays
 * as it is until the scene manager shows another one.
 */
package com.ixnerel.scene;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixnerel.base.BaseScene;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameActivity;

import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;

public class LoadingScene extends BaseScene {

	Sprite loadingBG;
	int width, height;
	 SharedPreferences sharedPreferences;
	Text mission,mission2;

	@Override
	public void createScene() {
		
		width = GameActivity.gameActivity.width;
		height = GameActivity.gameActivity.Height;
		sharedPreferences = activity.getSharedPreferences("sambabestscore", Context.MODE_PRIVATE);
		loadingBG = new Sprite(width / 2, height / 2,
				resourcesManager.loading_region, vbom);
		loadingBG.setWidth(width);
		loadingBG.setHeight(height);
		attachChild(loadingBG);

	}

	@Override
	public void onBackKeyPressed() {

	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_LOADING;
	}

	@Override
	public void disposeScene() {

	}

}
