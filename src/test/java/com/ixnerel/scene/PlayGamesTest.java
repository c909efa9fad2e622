/*
 * Tests sign-in to the games service, the top-scores drawer, achievements and leaderboard screens,
 * and score submission, through Robolectric shadows. Play services count as present when their
 * package is installed in the shadow package manager. An account is added to the shadow
 * AccountManager, and the network is removed through the ConnectivityManager shadow. idle is
 * called before each check of a sign-in or leaderboard result. Failure cases are checked through
 * the latest toast text.
 */
package com.ixnerel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.google.android.gms.games.GamesClient;
import com.ixnerel.tappigs.R;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class PlayGamesTest extends GameSceneTestCase {
	private static final String PLAYER = "player@example.com";

	private Application app() {
		return RuntimeEnvironment.getApplication();
	}

	private void playServices() {
		PackageInfo info = new PackageInfo();
		// Services count as present while this package is installed, and as missing once it is
		// deleted.
		info.packageName = "com.google.android.gms";
		shadowOf(app().getPackageManager()).installPackage(info);
	}

	private void account(String name) {
		// Sign-in looks for an account of type "com.google".
		shadowOf(AccountManager.get(app())).addAccount(new Account(name, "com.google"));
	}

	private void noNetwork() {
		ConnectivityManager cm = (ConnectivityManager) app().getSystemService(Application.CONNECTIVITY_SERVICE);
		// Clears both the mobile network entry and the active network, so every connectivity check
		// finds none.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
		shadowOf(cm).setActiveNetworkInfo(null);
	}

	private void signedIn() {
		playServices();
		account(PLAYER);
		startToMenu();
		idle();
		assertTrue(activity.isSignedIn());
	}

	/** Signed in, past the tutorial, and in a game with its first pig at the start and no vehicles. */
	private void signedInGameWithoutTraffic() {
		best().edit().putBoolean("tut", false).commit();
		signedIn();
		playFromMenu();
		pressMissionPlay();
		stopTraffic();
	}

	/** Puts a score on the leaderboard for a player, through a client signed in as that player. */
	private void scoreOf(String name, long score) {
		// Swaps the only account so a fresh GamesClient connects as that player and submits the
		// score. It then puts the test player back, so later sign-ins use it. The connection
		// callbacks do nothing.
		shadowOf(AccountManager.get(app())).removeAllAccounts();
		account(name);
		GamesClient client = new GamesClient(app(), new GamesClient.ConnectionCallbacks() {
			public void onConnected() {
			}

			public void onConnectionFailed() {
			}
		});
		client.connect();
		idle();
		client.submitScoreImmediate((status, result) -> {
		}, activity.LEADERBOARD_ID, score);
		shadowOf(AccountManager.get(app())).removeAllAccounts();
		account(PLAYER);
	}

	private String rowText(ListAdapter adapter, int row, int id) {
		return ((TextView) adapter.getView(row, null, activity.listView).findViewById(id)).getText().toString();
	}

	private int handleArt() {
		// Names the drawable the slide handle's background was made from, telling slidedown from
		// slideup.
		return shadowOf(activity.slideButton.getBackground()).getCreatedFromResId();
	}

	@Test
	public void menuStartSignsInWithAGoogleAccount() {
		signedIn();
		assertEquals(PLAYER, activity.mGamesClient.getCurrentAccountName());
		assertNull(ShadowToast.getLatestToast());
	}

	@Test
	public void signInErrorsToastWithoutAccountServicesOrNetwork() {
		playServices();
		startToMenu();
		idle();
		assertFalse(activity.mGamesClient.isConnected());
		assertEquals("Leaderboard SignIn Failed.", ShadowToast.getTextOfLatestToast());
		stopGame();

		shadowOf(app().getPackageManager()).deletePackage("com.google.android.gms");
		startToMenu();
		idle();
		assertEquals("Google Play Services Not Available", ShadowToast.getTextOfLatestToast());
		stopGame();

		noNetwork();
		startToMenu();
		idle();
		assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void drawerListsTheTopFiveScoresWithLongNamesCut() {
		signedIn();
		// Six scores, of which the drawer keeps the top five. Below 900000005 come p1 at 899999999
		// down to p5 at 899999995. So p5 drops out and the fifth row is p4. The long name is cut
		// to its first 19 characters.
		scoreOf("a-very-long-player-name@example.com", 900000005);
		for (int i = 1; i <= 5; i++) {
			scoreOf("p" + i + "@example.com", 900000000 - i);
		}
		activity.drawer.open();
		assertEquals(R.drawable.slidedown, handleArt());
		// A progress dialog shows while the scores load and closes when they arrive.
		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		idle();
		assertFalse(dialog.isShowing());
		ListAdapter adapter = activity.listView.getAdapter();
		assertEquals(5, adapter.getCount());
		assertEquals("a-very-long-player-", rowText(adapter, 0, R.id.name));
		assertEquals("900000005", rowText(adapter, 0, R.id.score));
		assertEquals("p4@example.com", rowText(adapter, 4, R.id.name));
		assertEquals("5", rowText(adapter, 4, R.id.numbers));
		activity.drawer.close();
		assertEquals(R.drawable.slideup, handleArt());
	}

	@Test
	public void drawerSignsInOrToastsWhenScoresCannotLoad() {
		playServices();
		startToMenu();
		idle();
		account(PLAYER);
		activity.drawer.open();
		idle();
		assertTrue(activity.isSignedIn());
		activity.drawer.close();

		shadowOf(app().getPackageManager()).deletePackage("com.google.android.gms");
		activity.drawer.open();
		assertEquals("Google Play Services Not Available", ShadowToast.getTextOfLatestToast());
		activity.drawer.close();

		noNetwork();
		activity.drawer.open();
		assertEquals("internet not available", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameOverSubmitsTheBestTotalAndTheDrawerListsIt() {
		signedInGameWithoutTraffic();
		// 950 crossings with no time taken must give a total above 950000. The drawer then lists
		// the player with exactly that saved total, so the same total was sent to the leaderboard.
		game.pigsCrossed = 950;
		game.timetaken = 0;
		hitThePig();
		step(4.5f);
		int total = samba().getInt("totalscore", 0);
		assertTrue(total > 950000);
		activity.drawer.open();
		idle();
		ListAdapter adapter = activity.listView.getAdapter();
		boolean listed = false;
		for (int i = 0; i < adapter.getCount(); i++) {
			listed |= rowText(adapter, i, R.id.name).equals(PLAYER) && rowText(adapter, i, R.id.score).equals("" + total);
		}
		assertTrue(listed);
	}

	@Test
	public void achievementsButtonOpensTheScreenOrToasts() {
		signedIn();
		MainMenuScene menu = MainMenuScene.mainMenuScene;
		// The achievements button is hit at width / 1.6, Height / 2.6. Signed in, it starts the
		// achievements screen. After a disconnect it toasts the sign-in message with no final
		// period. The menu stays in place through all four taps.
		float x = activity.width / 1.6f, y = activity.Height / 2.6f;
		tap(x, y);
		assertEquals(GamesClient.ACTION_VIEW_ACHIEVEMENTS, shadowOf(activity).getNextStartedActivity().getAction());

		activity.mGamesClient.disconnect();
		tap(x, y);
		assertEquals("Leaderboard SignIn Failed", ShadowToast.getTextOfLatestToast());

		shadowOf(app().getPackageManager()).deletePackage("com.google.android.gms");
		tap(x, y);
		assertEquals("Google Play Services Not Available", ShadowToast.getTextOfLatestToast());

		noNetwork();
		tap(x, y);
		assertEquals("Internet not available", ShadowToast.getTextOfLatestToast());
		assertTrue(menu.soundButton.isVisible());
	}

	@Test
	public void tenthCrossingUnlocksTheFirstAchievement() {
		signedInGameWithoutTraffic();
		// Going from 9 to 10 crossings shows the toast naming the achievement.
		game.pigsCrossed = 9;
		sendPig();
		assertEquals("you acheived  \"TheHogWash\" ", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void gameOverLeaderboardButtonOpensTheLeaderboardOrToasts() {
		signedInGameWithoutTraffic();
		hitThePig();
		step(4.5f);
		// The leaderboard button on the game-over board opens the game's leaderboard by its ID.
		// After a disconnect it toasts instead.
		tap(game.leaderBoard.getX(), game.leaderBoard.getY());
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(GamesClient.ACTION_VIEW_LEADERBOARD, intent.getAction());
		assertEquals(activity.LEADERBOARD_ID, intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));

		activity.mGamesClient.disconnect();
		tap(game.leaderBoard.getX(), game.leaderBoard.getY());
		assertEquals("Leaderboard SignIn Failed", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void resetPostsForTheLeaderboardThenOpensIt() throws InterruptedException {
		signedIn();
		// The leaderboard screen opens asynchronously after the reset. The loop polls every 20 ms
		// for up to 20 s, idling each time, until a started activity appears. If none does, intent
		// stays null and the check below fails the test.
		activity.resetAchievements();
		Intent intent = null;
		long end = System.currentTimeMillis() + 20000;
		while (intent == null && System.currentTimeMillis() < end) {
			Thread.sleep(20);
			idle();
			intent = shadowOf(activity).getNextStartedActivity();
		}
		assertEquals(GamesClient.ACTION_VIEW_LEADERBOARD, intent.getAction());
		assertEquals(activity.LEADERBOARD_ID, intent.getStringExtra(GamesClient.EXTRA_LEADERBOARD_ID));
	}
}
