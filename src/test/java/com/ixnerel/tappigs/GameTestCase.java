/*
 * Gives each test one GameActivity in controller, activity and engine, plus helpers that act on
 * them. startToMenu must run before step, touch or tap, because only it sets engine. touch
 * converts scene coordinates to view pixels, and the engine maps them back on its next update.
 * stopGame runs after every test and is also called inside a test to end one launch before the
 * next.
 */
package com.ixnerel.tappigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import com.chartboost.sdk.Chartboost;
import com.ixnerel.base.BaseScene;
import com.ixnerel.manager.SceneManager;

import org.andengine.engine.Engine;
import org.junit.After;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/**
 * Launches GameActivity under Robolectric and drives it the way a player does: the engine's own
 * thread runs the splash into the menu, then the test stops it and steps the engine itself, so
 * every frame is deterministic. Touches go in through the RenderSurfaceView.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestCase {
	protected ActivityController<GameActivity> controller;
	protected GameActivity activity;
	protected Engine engine;

	/** Starts the game and waits, in real time, until the main menu shows. */
	protected void startToMenu() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		engine = activity.getEngine();
		assertEquals(SceneManager.SceneType.SCENE_SPLASH, sceneType());
		// Polls every 20 ms for up to 20 s of real time while the engine's own thread runs. Each
		// pass drains the main looper so that scene changes posted there take effect.
		long end = System.currentTimeMillis() + 20000;
		while (sceneType() != SceneManager.SceneType.SCENE_MENU) {
			assertTrue("menu within 20 s", System.currentTimeMillis() < end);
			idle();
			try {
				Thread.sleep(20);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
		// From here on only step advances the game; idle drains whatever the thread posted before
		// it ended.
		engine.stop();
		idle();
	}

	@After
	public void stopGame() {
		if (controller != null) {
			controller.pause().stop();
		}
		// The ad stand-in is one instance for the whole run: close an interstitial left showing.
		Chartboost.sharedChartboost().onBackPressed();
	}

	protected SceneManager.SceneType sceneType() {
		BaseScene scene = SceneManager.getInstance().getCurrentScene();
		return scene == null ? null : scene.getSceneType();
	}

	protected void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Steps the stopped engine through the given seconds at 60 frames a second. */
	protected void step(float seconds) {
		// Rounds to whole frames: 4.5 s gives 270, 0.3 s gives 18, 1/60 s gives 1, and anything
		// under 1/120 s gives none. Each frame is a fixed 1/60 s whatever the wall clock says.
		for (int i = 0; i < Math.round(seconds * 60); i++) {
			engine.onUpdate(1 / 60f);
			idle();
		}
	}

	protected View surface() {
		return activity.findViewById(R.id.xmllayoutRenderSurfaceView);
	}

	/** Sends one touch at scene coordinates (origin bottom-left) and lets the engine handle it. */
	protected void touch(int action, float sceneX, float sceneY) {
		View view = surface();
		float w = view.getWidth() > 0 ? view.getWidth() : engine.getCamera().getWidth();
		float h = view.getHeight() > 0 ? view.getHeight() : engine.getCamera().getHeight();
		// Scales to view pixels and flips y, because the view's origin is top-left. With an
		// 800x480 camera on a 1600x960 view, scene (100, 80) becomes (200, 800), and the mapping
		// in Engine.onTouch turns it back into (100, 80).
		float x = sceneX / engine.getCamera().getWidth() * w;
		float y = h - sceneY / engine.getCamera().getHeight() * h;
		long now = SystemClock.uptimeMillis();
		MotionEvent event = MotionEvent.obtain(now, now, action, x, y, 0);
		view.dispatchTouchEvent(event);
		event.recycle();
		// One frame, so that the touch the engine queued with runOnUpdateThread is handled; a tap
		// therefore takes two frames.
		step(1 / 60f);
	}

	protected void tap(float sceneX, float sceneY) {
		touch(MotionEvent.ACTION_DOWN, sceneX, sceneY);
		touch(MotionEvent.ACTION_UP, sceneX, sceneY);
	}
}
