/*
 * Gives game-scene tests the player's route into a game and small controls over it. The controls
 * are reaching the menu, tapping play, waiting out the mission board, stopping traffic, sending or
 * hitting a pig, and pausing. Private scene fields are read by reflection. The two preference
 * files hold the stored progress and settings the tests check. startGame writes the tutorial
 * choice before the game scene exists, and the game field is set only by playFromMenu, so every
 * other helper needs one of those calls first.
 */
package com.ixnerel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.MotionEvent;

import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameTestCase;

import java.lang.reflect.Field;

import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.Entity;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.robolectric.RuntimeEnvironment;

/** Plays the game scene from the main menu, as a player does. */
public abstract class GameSceneTestCase extends GameTestCase {
	GameScene game;

	protected SharedPreferences best() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("sambabestscore", Context.MODE_PRIVATE);
	}

	protected SharedPreferences samba() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("samba", Context.MODE_PRIVATE);
	}

	/** From the menu's play button into a new game scene. */
	protected void playFromMenu() {
		// The menu's play button is hit at width / 2.3, Height / 2.2, which is 556.5, 327.3 on a
		// 1280 x 720 screen. 0.2 s covers the 0.1 s loading timer.
		tap(activity.width / 2.3f, activity.Height / 2.2f);
		step(0.2f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
		game = (GameScene) SceneManager.getInstance().getCurrentScene();
	}

	protected void startGame(boolean tutorial) {
		// Written before the menu and game are built, so the new game scene starts with or without
		// the tutorial.
		best().edit().putBoolean("tut", tutorial).commit();
		startToMenu();
		playFromMenu();
	}

	protected String text(String field) {
		return ((Text) field(field)).getText().toString();
	}

	protected Object field(String name) {
		return field(game, name);
	}

	protected Object field(Object owner, String name) {
		try {
			// getDeclaredField sees only the owner's own class, not superclasses. Reflection
			// failures become AssertionError so they fail the test instead of being thrown back as
			// checked exceptions.
			Field f = owner.getClass().getDeclaredField(name);
			f.setAccessible(true);
			return f.get(owner);
		} catch (ReflectiveOperationException e) {
			throw new AssertionError(e);
		}
	}

	/** After the 2.7 s mission board, play sends a queue pig to the start point. */
	protected void pressMissionPlay() {
		// 3.5 s is past the 2.7 s board. The extra 0.6 s after the tap lets the queue pig reach
		// the start point.
		step(3.5f);
		assertTrue(((Entity) field("mission1")).isVisible());
		tap(game.play.getX(), game.play.getY());
		step(0.6f);
	}

	/** No vehicles, so a run is not cut short by a random hit. */
	protected void stopTraffic() {
		// Unregistering all seven lane timers stops new vehicles. The ones already out are
		// detached and the list cleared, so nothing remains that could hit the pig.
		for (TimerHandler timer : new TimerHandler[] {
				game.timerHandler1, game.timerHandler2, game.timerHandler3, game.timerHandler4,
				game.timerHandler5, game.timerHandler6, game.timerHandler7 }) {
			engine.unregisterUpdateHandler(timer);
		}
		for (Sprite vehicle : game._targets) {
			game.detachChild(vehicle);
		}
		game._targets.clear();
	}

	protected void sendPig() {
		// A down and up on the pig's own spot sends it with no drag. One second lets the crossing
		// finish.
		touch(MotionEvent.ACTION_DOWN, game.pig.getX(), game.pig.getY());
		touch(MotionEvent.ACTION_UP, game.pig.getX(), game.pig.getY());
		step(1f);
	}


	/** Puts a vehicle on the player pig. */
	protected void hitThePig() {
		// road1 adds a vehicle as the last entry of _targets. Clearing its modifiers keeps it
		// where it is put, on the pig, for the one frame that detects the hit.
		game.road1();
		Sprite vehicle = game._targets.get(game._targets.size() - 1);
		vehicle.clearEntityModifiers();
		vehicle.setPosition(game.pig.getX(), game.pig.getY());
		step(1 / 60f);
	}

	protected void pause() {
		// The pause button shows only after a second of play. The 0.6 s after the tap lets the
		// pause menu appear.
		step(1f);
		assertTrue(game.pauseButton.isVisible());
		tap(game.pauseButton.getX(), game.pauseButton.getY() - 5);
		step(0.6f);
	}
}
