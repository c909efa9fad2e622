/*
 * Plays one round to its end with the engine stepped by hand, then tests the end screen. Sharing
 * must report its outcome as a toast and keep the saved session token unchanged across a second
 * share. With no network it must give a different toast. The back key must take two presses to get
 * from the game scene to the menu.
 */
package com.ixnerel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;

import com.ixnerel.manager.SceneManager;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class ShareAndAdTest extends GameSceneTestCase {

	private void gameOver() {
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		hitThePig();
		// 4.5 s is 270 frames of 1/60 s, which gives the end screen time to show its share button.
		step(4.5f);
		assertTrue(game.facebookShareButton.isVisible());
	}

	private String share() throws InterruptedException {
		// Cleared first, so that a toast left by an earlier share cannot end the wait below.
		ShadowToast.reset();
		tap(game.facebookShareButton.getX(), game.facebookShareButton.getY());
		step(1 / 60f);
		// The reply can come from another thread, so this polls every 20 ms for up to 10 s of real
		// time and runs main-looper work on each pass.
		long end = System.currentTimeMillis() + 10000;
		while (ShadowToast.getLatestToast() == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
		}
		return ShadowToast.getTextOfLatestToast();
	}

	private String savedToken() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("facebook-session", Context.MODE_PRIVATE)
				.getString("access_token", null);
	}

	@Test
	public void shareUploadsTheScreenAndReusesTheSavedSession() throws InterruptedException {
		gameOver();
		assertEquals("Shared Successfuly", share());
		String token = savedToken();
		assertTrue(token != null);
		// Facebook.authorize makes a new random token on each call, so an unchanged token shows
		// that the second share reused the saved session instead of signing in again.
		assertEquals("Shared Successfuly", share());
		assertEquals(token, savedToken());
	}

	@Test
	public void shareWithoutNetworkToasts() throws InterruptedException {
		gameOver();
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Application.CONNECTIVITY_SERVICE);
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals("Internet Not available", share());
	}

	@Test
	public void backFirstClosesTheInterstitialThenReachesTheScene() {
		gameOver();
		activity.onBackPressed();
		step(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_GAME, sceneType());
		activity.onBackPressed();
		step(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
	}
}
