// Stand-in for the Play Games sign-in helper activity: it owns the games client and reports
// sign-in through onSignInSucceeded and onSignInFailed.
package com.google.example.games.basegameutils;

import android.os.Bundle;

import com.google.android.gms.games.GamesClient;

import org.andengine.ui.activity.LayoutGameActivity;

public abstract class GoogleBaseGameActivity extends LayoutGameActivity implements GamesClient.ConnectionCallbacks {
	private GamesClient mGamesClient;

	@Override
	protected void onCreate(Bundle pSavedInstanceState) {
		mGamesClient = new GamesClient(this, this);
		super.onCreate(pSavedInstanceState);
	}

	public abstract void onSignInFailed();

	public abstract void onSignInSucceeded();

	public GamesClient getGamesClient() {
		return mGamesClient;
	}

	public boolean isSignedIn() {
		return mGamesClient.isConnected();
	}

	public void beginUserInitiatedSignIn() {
		if (isSignedIn()) {
			onSignInSucceeded();
		} else {
			// Only connects; the sample helper also resolves a failed connection by showing the
			// account picker or consent screen.
			mGamesClient.connect();
		}
	}

	public String getScopes() {
		return "oauth2:games";
	}

	@Override
	public void onConnected() {
		onSignInSucceeded();
	}

	@Override
	public void onConnectionFailed() {
		onSignInFailed();
	}
}
