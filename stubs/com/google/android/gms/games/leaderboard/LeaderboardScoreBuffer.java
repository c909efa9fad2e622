// Stand-in for Play Games: the loaded scores of a leaderboard.
package com.google.android.gms.games.leaderboard;

import java.util.List;

public class LeaderboardScoreBuffer {
	private final List<LeaderboardScore> mScores;

	public LeaderboardScoreBuffer(List<LeaderboardScore> pScores) {
		mScores = pScores;
	}

	public int getCount() {
		return mScores.size();
	}

	public LeaderboardScore get(int pIndex) {
		return mScores.get(pIndex);
	}

	public void close() {
	}
}
