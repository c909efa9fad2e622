// Stand-in for Play Games: one player's score on a leaderboard; higher scores sort first.
package com.google.android.gms.games.leaderboard;

public class LeaderboardScore implements Comparable<LeaderboardScore> {
	private final String mDisplayName;
	private final long mRawScore;

	public LeaderboardScore(String pDisplayName, long pRawScore) {
		mDisplayName = pDisplayName;
		mRawScore = pRawScore;
	}

	public String getScoreHolderDisplayName() {
		return mDisplayName;
	}

	public String getDisplayScore() {
		// Plain digits, whereas Play Games formats the score by the leaderboard's settings.
		return String.valueOf(mRawScore);
	}

	@Override
	public int compareTo(LeaderboardScore pOther) {
		return Long.compare(pOther.mRawScore, mRawScore);
	}
}
