// Stand-in for the AndEngine engine (no GL): the scene laid over the camera.
package org.andengine.engine.camera.hud;

import org.andengine.entity.scene.CameraScene;

public class HUD extends CameraScene {
}
