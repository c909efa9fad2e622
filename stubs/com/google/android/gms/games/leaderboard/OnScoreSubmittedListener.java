// Stand-in for Play Games: told when a score submission has been handled.
package com.google.android.gms.games.leaderboard;

public interface OnScoreSubmittedListener {
	void onScoreSubmitted(int pStatusCode, SubmitScoreResult pResult);
}
