// Stand-in for the AndEngine engine: the activity that hosts the engine. onCreate makes the
// engine; the first onResume creates resources, then the scene, shows it and populates it;
// onResume starts the engine's update thread and onPause stops it.
package org.andengine.ui.activity;

import android.app.Activity;
import android.os.Bundle;

import java.io.IOException;

import org.andengine.engine.Engine;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.font.FontManager;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.ui.IGameInterface;

public abstract class BaseGameActivity extends Activity implements IGameInterface {
	protected Engine mEngine;
	private boolean mGameCreated;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		super.onCreate(pSavedInstanceState);
		mEngine = onCreateEngine(onCreateEngineOptions());
		onSetContentView();
	}

	@Override
	public Engine onCreateEngine(org.andengine.engine.options.EngineOptions pEngineOptions) {
		return new Engine(pEngineOptions);
	}

	protected abstract void onSetContentView();

	@Override
	protected void onResume() {
		super.onResume();
		// The creation chain runs on the UI thread at the first resume; AndEngine starts it when
		// the GL surface is created.
		if (!mGameCreated) {
			mGameCreated = true;
			try {
				onCreateResources(new OnCreateResourcesCallback() {
					@Override
					public void onCreateResourcesFinished() {
						try {
							onCreateScene(new OnCreateSceneCallback() {
								@Override
								public void onCreateSceneFinished(Scene pScene) {
									mEngine.setScene(pScene);
									try {
										onPopulateScene(pScene, new OnPopulateSceneCallback() {
											@Override
											public void onPopulateSceneFinished() {
											}
										});
									} catch (IOException e) {
										throw new IllegalStateException(e);
									}
								}
							});
						} catch (IOException e) {
							throw new IllegalStateException(e);
						}
					}
				});
			} catch (IOException e) {
				throw new IllegalStateException(e);
			}
		}
		mEngine.start();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mEngine.stop();
	}

	public Engine getEngine() {
		return mEngine;
	}

	public VertexBufferObjectManager getVertexBufferObjectManager() {
		return mEngine.getVertexBufferObjectManager();
	}

	public TextureManager getTextureManager() {
		return mEngine.getTextureManager();
	}

	public FontManager getFontManager() {
		return mEngine.getFontManager();
	}
}
