// Stand-in for Play Games: the result of a score submission.
package com.google.android.gms.games.leaderboard;

public class SubmitScoreResult {
	private final int mStatusCode;
	private final String mLeaderboardId;
	private final String mPlayerId;

	public SubmitScoreResult(int pStatusCode, String pLeaderboardId, String pPlayerId) {
		mStatusCode = pStatusCode;
		mLeaderboardId = pLeaderboardId;
		mPlayerId = pPlayerId;
	}
}
