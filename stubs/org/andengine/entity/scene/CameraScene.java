// Stand-in for the AndEngine engine (no GL): a scene placed in camera coordinates.
package org.andengine.entity.scene;

import org.andengine.engine.camera.Camera;

public class CameraScene extends Scene {
	protected Camera mCamera;

	public CameraScene() {
	}

	public CameraScene(Camera pCamera) {
		mCamera = pCamera;
	}
}
