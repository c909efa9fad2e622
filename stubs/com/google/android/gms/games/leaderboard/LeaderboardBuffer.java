// Stand-in for Play Games: the loaded leaderboards' metadata; nothing is kept.
package com.google.android.gms.games.leaderboard;

public class LeaderboardBuffer {
	public void close() {
	}
}
