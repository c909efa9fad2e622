/*
 * Gives every scene the engine, activity, vertex buffer manager and shake camera held by
 * ResourcesManager, then builds the scene's content at once through createScene. SceneManager
 * later calls disposeScene and uses getSceneType to tell scenes apart.
 */
package com.ixnerel.base;

import com.ixnerel.manager.ResourcesManager;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameActivity;

import org.andengine.engine.Engine;
import org.andengine.engine.camera.ShakeCamera;
import org.andengine.entity.scene.Scene;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

/**
 * Base of every scene: takes the engine references from ResourcesManager and builds the scene at
 * once with createScene.
 */
public abstract class BaseScene extends Scene {

	protected Engine engine;
	protected GameActivity activity;
	protected ResourcesManager resourcesManager;
	protected VertexBufferObjectManager vbom;
	protected ShakeCamera camera;

	/**
	 * createScene runs inside this constructor, before a subclass's field initializers. A subclass
	 * field with an initializer would overwrite what createScene put in it. ResourcesManager must
	 * already hold these references before any scene is made.
	 */
	public BaseScene() {
		this.resourcesManager = ResourcesManager.getInstance();
		this.engine = resourcesManager.engine;
		this.activity = resourcesManager.activity;
		this.vbom = resourcesManager.vbom;
		this.camera = resourcesManager.camera;
		createScene();
	}

	public abstract void createScene();

	public abstract void onBackKeyPressed();

	public abstract SceneManager.SceneType getSceneType();

	public abstract void disposeScene();
}
