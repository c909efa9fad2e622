// Stand-in for Play Games: told when an achievement has been updated.
package com.google.android.gms.games.achievement;

public interface OnAchievementUpdatedListener {
	void onAchievementUpdated(int pStatusCode, String pAchievementId);
}
