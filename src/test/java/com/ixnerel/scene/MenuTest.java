/*
 * Starts the activity and checks the main menu. The checks cover what the menu shows after the
 * splash, the looping music and the sound switch kept across restarts, and the placeholder drawer
 * rows. They also cover the move through the loading scene into a game, the back key, and the
 * music on activity pause. The menu is reached through MainMenuScene's static instance, not
 * SceneManager.
 */
package com.ixnerel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.ixnerel.manager.ResourcesManager;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameTestCase;
import com.ixnerel.tappigs.R;

import org.andengine.extension.texturepacker.opengl.texture.util.texturepacker.TexturePackerTextureRegion;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class MenuTest extends GameTestCase {

	private MainMenuScene menu() {
		return MainMenuScene.mainMenuScene;
	}

	@Test
	public void startShowsSplashThenMenuWithMusicAndPlaceholderRows() {
		startToMenu();
		assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
		assertTrue(ResourcesManager.getInstance().play_region instanceof TexturePackerTextureRegion);
		// splash_region is null once the menu is up, because disposing the splash unloaded it.
		assertNull(ResourcesManager.getInstance().splash_region);
		assertTrue(menu().backgroundMusic.getMediaPlayer().isPlaying());
		assertTrue(menu().backgroundMusic.getMediaPlayer().isLooping());
		assertEquals(0, menu().soundButton.getCurrentTileIndex());

		// With no sign-in the drawer lists twelve placeholder rows numbered 1 to 12, each with the
		// same name and 1000.
		ListAdapter adapter = activity.listView.getAdapter();
		assertEquals(12, adapter.getCount());
		for (int i = 0; i < 12; i++) {
			View row = adapter.getView(i, null, activity.listView);
			assertEquals("" + (i + 1), ((TextView) row.findViewById(R.id.numbers)).getText().toString());
			assertEquals("samba", ((TextView) row.findViewById(R.id.name)).getText().toString());
			assertEquals("1000", ((TextView) row.findViewById(R.id.score)).getText().toString());
		}
	}

	@Test
	public void musicStaysSilentWhenSoundIsOff() {
		// Written before start, so the menu is built silent, with tile 1 on the sound button.
		RuntimeEnvironment.getApplication().getSharedPreferences("samba", Context.MODE_PRIVATE).edit()
				.putBoolean("gamesound", false).commit();
		startToMenu();
		assertFalse(menu().backgroundMusic.getMediaPlayer().isPlaying());
		assertEquals(1, menu().soundButton.getCurrentTileIndex());
	}

	@Test
	public void soundButtonTogglesAndTheChoiceSurvivesARestart() {
		startToMenu();
		float x = menu().soundButton.getX(), y = menu().soundButton.getY();
		tap(x, y);
		assertEquals(1, menu().soundButton.getCurrentTileIndex());
		assertFalse(activity.getSharedPreferences("samba", 0).getBoolean("gamesound", true));
		assertFalse(menu().backgroundMusic.getMediaPlayer().isPlaying());

		tap(x, y);
		assertEquals(0, menu().soundButton.getCurrentTileIndex());
		assertTrue(activity.getSharedPreferences("samba", 0).getBoolean("gamesound", false));
		assertTrue(menu().backgroundMusic.getMediaPlayer().isPlaying());

		// The third tap turns sound off again. After stopGame and a fresh start, the tile and
		// silent music come from the saved choice alone.
		tap(x, y);
		stopGame();
		startToMenu();
		assertEquals(1, menu().soundButton.getCurrentTileIndex());
		assertFalse(menu().backgroundMusic.getMediaPlayer().isPlaying());
	}

	@Test
	public void playButtonLoadsTheGame() {
		startToMenu();
		int width = activity.width, height = activity.Height;
		// The tap moves to the loading scene at once, hiding the drawer and unloading the menu
		// textures.
		tap(width / 2.3f, height / 2.2f);
		assertEquals(View.INVISIBLE, activity.drawer.getVisibility());
		assertEquals(SceneManager.SceneType.SCENE_LOADING, sceneType());
		ResourcesManager resources = ResourcesManager.getInstance();
		assertFalse(resources.play_region.getTexture().isLoadedToHardware());

		// 0.2 s is past the 0.1 s loading timer. The game textures are loaded by then, and the pig
		// animations report 158, 162 and 162 tiles.
		step(0.2f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
		assertTrue(resources.road_region.getTexture().isLoadedToHardware());
		assertEquals(158, resources.pig1animation_region.getTileCount());
		assertEquals(162, resources.pig2animation_region.getTileCount());
		assertEquals(162, resources.pig3animation_region.getTileCount());
		assertTrue(resources.pig3animation_region.getTexture().isLoadedToHardware());
	}

	@Test
	public void backKeyClosesTheDrawerElseExits() {
		startToMenu();
		// With the drawer open, back only closes it.
		activity.drawer.open();
		activity.onBackPressed();
		assertFalse(activity.drawer.isOpened());

		SecurityManager previous = System.getSecurityManager();
		final int[] status = { -1 };
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkExit(int s) {
				status[0] = s;
				throw new SecurityException("exit");
			}

			@Override
			public void checkPermission(java.security.Permission perm) {
			}
		});
		try {
			activity.onBackPressed();
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
		assertEquals(0, status[0]);
	}

	@Test
	public void pausingTheActivityPausesTheMenuMusic() {
		startToMenu();
		// Pausing the activity stops the menu music and resuming starts it again. The engine is
		// stopped before the check, so the music must already be playing from resume itself. The
		// same menu instance and its car timer survive.
		controller.pause();
		assertFalse(menu().backgroundMusic.getMediaPlayer().isPlaying());
		controller.resume();
		engine.stop();
		assertTrue(menu().backgroundMusic.getMediaPlayer().isPlaying());
		assertSame(menu(), MainMenuScene.mainMenuScene);
		assertNotNull(menu().timerHandler);
	}
}
