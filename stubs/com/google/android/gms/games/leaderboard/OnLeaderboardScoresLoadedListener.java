// Stand-in for Play Games: told when a leaderboard's scores have loaded.
package com.google.android.gms.games.leaderboard;

public interface OnLeaderboardScoresLoadedListener {
	void onLeaderboardScoresLoaded(int pStatusCode, LeaderboardBuffer pLeaderboards, LeaderboardScoreBuffer pScores);
}
