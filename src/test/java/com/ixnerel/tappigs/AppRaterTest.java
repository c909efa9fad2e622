/*
 * Tests the rate prompt that GameActivity shows at launch, which depends only on the apprater
 * preferences: a launch count, a first-launch time and a dontshowagain flag. In the cases here,
 * the prompt shows after 6 earlier launches over 4 days, but not after 6 launches over 1 day or 2
 * launches over 10 days. The positive button opens the store page and sets the flag, neutral
 * leaves the flag clear, and negative sets it.
 */
package com.ixnerel.tappigs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class AppRaterTest extends GameTestCase {

	private SharedPreferences prefs() {
		return RuntimeEnvironment.getApplication().getSharedPreferences("apprater", Context.MODE_PRIVATE);
	}

	private void launchedBefore(long launches, long daysAgo) {
		// Stores the count of earlier launches and a first-launch time daysAgo days back, so 4
		// days is 345,600,000 ms earlier; daysAgo is a long, so the product cannot overflow an
		// int.
		prefs().edit().putLong("launch_count", launches)
				.putLong("date_firstlaunch", System.currentTimeMillis() - daysAgo * 24 * 60 * 60 * 1000).commit();
	}

	private void launch() {
		controller = Robolectric.buildActivity(GameActivity.class).setup();
		activity = controller.get();
		// Only the update thread is stopped here; unlike startToMenu, this neither waits for the
		// menu nor sets the engine field.
		activity.getEngine().stop();
	}

	@Test
	public void rateOpensTheStorePageAndEndsTheAsking() {
		launchedBefore(6, 4);
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Runs the click's main-looper work before the started intent is read.
		idle();
		Intent store = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("market://details?id=com.ixnerel.tappigs", store.getDataString());
		assertTrue(prefs().getBoolean("dontshowagain", false));
	}

	@Test
	public void countsLaunchesAndAsksOnlyWhenEnoughStartsAndDaysHavePassed() {
		launch();
		assertEquals(1, prefs().getLong("launch_count", 0));
		assertTrue(prefs().getLong("date_firstlaunch", 0) > 0);
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopGame();

		// 6 launches but only 1 day: the count becomes 7 and there is still no prompt; no reset is
		// needed, since no dialog has shown yet in this test.
		launchedBefore(6, 1);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		stopGame();

		launchedBefore(2, 10);
		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void laterAsksAgainButNeverEndsTheAsking() {
		launchedBefore(6, 4);
		launch();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
		idle();
		assertFalse(prefs().getBoolean("dontshowagain", false));
		stopGame();
		// Reset so that getLatestAlertDialog sees only a dialog from the next launch.
		ShadowAlertDialog.reset();

		launch();
		dialog = ShadowAlertDialog.getLatestAlertDialog();
		dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		assertTrue(prefs().getBoolean("dontshowagain", false));
		stopGame();
		ShadowAlertDialog.reset();

		launch();
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
		// Once the flag is set, the third launch is not counted: 6 plus two counted launches gives
		// 8, not 9.
		assertEquals(8, prefs().getLong("launch_count", 0));
	}
}
