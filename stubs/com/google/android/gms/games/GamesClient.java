// Stand-in for the Play Games client and its server. Connecting works when the device holds a
// Google account, whose name is the player. One in-process store stands in for the server: the
// best submitted score of each player on each leaderboard, and the unlocked achievements.
// Callbacks come on the main thread.
package com.google.android.gms.games;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class GamesClient {
	public static final int STATUS_OK = 0;
	public static final String ACTION_VIEW_ACHIEVEMENTS = "com.google.android.gms.games.VIEW_ACHIEVEMENTS";
	public static final String ACTION_VIEW_LEADERBOARD = "com.google.android.gms.games.VIEW_LEADERBOARD";
	public static final String EXTRA_LEADERBOARD_ID = "com.google.android.gms.games.LEADERBOARD_ID";

	private static final Map<String, Map<String, Long>> sScores = new HashMap<String, Map<String, Long>>();
	private static final Set<String> sUnlocked = new HashSet<String>();

	private final Context mContext;
	private final ConnectionCallbacks mCallbacks;
	private final Handler mMainHandler = new Handler(Looper.getMainLooper());
	private String mAccountName;
	private boolean mConnecting;

	public GamesClient(Context pContext, ConnectionCallbacks pCallbacks) {
		mContext = pContext;
		mCallbacks = pCallbacks;
	}

	/** Connects on the main thread; the result goes to the connection callbacks. */
	public void connect() {
		if (mConnecting || isConnected()) {
			return;
		}
		mConnecting = true;
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				mConnecting = false;
				// Signs in as the first Google account, with no consent step and no server; with
				// Play Games, connecting can fail with a resolution that needs the player to act.
				final Account[] accounts = AccountManager.get(mContext)
						.getAccountsByType(GoogleAuthUtil.GOOGLE_ACCOUNT_TYPE);
				if (accounts.length > 0) {
					mAccountName = accounts[0].name;
					mCallbacks.onConnected();
				} else {
					mCallbacks.onConnectionFailed();
				}
			}
		});
	}

	public void reconnect() {
		disconnect();
		connect();
	}

	public void disconnect() {
		mAccountName = null;
	}

	public boolean isConnected() {
		return mAccountName != null;
	}

	public String getCurrentAccountName() {
		return mAccountName;
	}

	public Intent getAchievementsIntent() {
		return new Intent(ACTION_VIEW_ACHIEVEMENTS);
	}

	public Intent getLeaderboardIntent(String pLeaderboardId) {
		return new Intent(ACTION_VIEW_LEADERBOARD).putExtra(EXTRA_LEADERBOARD_ID, pLeaderboardId);
	}

	public void submitScoreImmediate(final OnScoreSubmittedListener pListener, String pLeaderboardId,
			long pScore) {
		synchronized (sScores) {
			Map<String, Long> board = sScores.get(pLeaderboardId);
			if (board == null) {
				board = new HashMap<String, Long>();
				sScores.put(pLeaderboardId, board);
			}
			final Long best = board.get(mAccountName);
			if (best == null || pScore > best) {
				board.put(mAccountName, pScore);
			}
		}
		final SubmitScoreResult result = new SubmitScoreResult(STATUS_OK, pLeaderboardId, mAccountName);
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				pListener.onScoreSubmitted(STATUS_OK, result);
			}
		});
	}

	public void unlockAchievementImmediate(final OnAchievementUpdatedListener pListener,
			final String pAchievementId) {
		synchronized (sUnlocked) {
			sUnlocked.add(mAccountName + "/" + pAchievementId);
		}
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				pListener.onAchievementUpdated(STATUS_OK, pAchievementId);
			}
		});
	}

	/** Loads the leaderboard's best scores, highest first, at most pMaxResults of them. */
	public void loadTopScores(final OnLeaderboardScoresLoadedListener pListener, String pLeaderboardId,
			int pSpan, int pLeaderboardCollection, int pMaxResults) {
		// pSpan and pLeaderboardCollection are ignored and every stored score counts, whereas Play
		// Games filters by time span and by public or social collection.
		final List<LeaderboardScore> scores = new ArrayList<LeaderboardScore>();
		synchronized (sScores) {
			final Map<String, Long> board = sScores.get(pLeaderboardId);
			if (board != null) {
				for (Map.Entry<String, Long> entry : board.entrySet()) {
					scores.add(new LeaderboardScore(entry.getKey(), entry.getValue()));
				}
			}
		}
		Collections.sort(scores);
		final List<LeaderboardScore> top = new ArrayList<LeaderboardScore>(
				scores.subList(0, Math.min(pMaxResults, scores.size())));
		mMainHandler.post(new Runnable() {
			@Override
			public void run() {
				// The leaderboard buffer is always empty; Play Games fills it with the board's
				// metadata.
				pListener.onLeaderboardScoresLoaded(STATUS_OK, new LeaderboardBuffer(),
						new LeaderboardScoreBuffer(top));
			}
		});
	}

	public interface ConnectionCallbacks {
		void onConnected();

		void onConnectionFailed();
	}
}
