/*
 * Hosts the AndEngine game inside an XML layout and adds a slide-out Google Play Games
 * leaderboard, Chartboost ad hooks and a leaderboard score reset. AndEngine calls the setup
 * methods in order. onCreateEngineOptions measures the display and stores the static gameActivity,
 * and onCreateResources prepares ResourcesManager. onCreateScene shows the splash scene and builds
 * the drawer views on the UI thread, and onPopulateScene switches to the menu scene two seconds
 * later. Opening the drawer loads top scores when the games client is connected and calls Signin
 * otherwise. The Activity lifecycle methods forward to Chartboost and pause or resume the menu's
 * background music.
 */
package com.ixnerel.tappigs;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.SlidingDrawer;
import android.widget.Toast;

import com.chartboost.sdk.CBPreferences;
import com.chartboost.sdk.Chartboost;
import com.ixnerel.manager.ResourcesManager;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.scene.LeaderBoard;
import com.ixnerel.scene.MainMenuScene;
import com.ixnerel.scene.ScoreAdapter;
import com.google.android.gms.auth.GoogleAuthUtil;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.GamesClient;
import com.google.android.gms.games.leaderboard.LeaderboardBuffer;
import com.google.android.gms.games.leaderboard.LeaderboardScore;
import com.google.android.gms.games.leaderboard.LeaderboardScoreBuffer;
import com.google.android.gms.games.leaderboard.OnLeaderboardScoresLoadedListener;
import com.google.example.games.basegameutils.GoogleBaseGameActivity;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;

import org.andengine.engine.Engine;
import org.andengine.engine.LimitedFPSEngine;
import org.andengine.engine.camera.ShakeCamera;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.ui.IGameInterface;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;

public class GameActivity extends GoogleBaseGameActivity  {

	private ShakeCamera camera;
	public SlidingDrawer drawer;
	public RelativeLayout slideButton;
	public ListView listView;
	/**
	 * Display size in pixels, set in onCreateEngineOptions. It sizes the camera and the drawer,
	 * and it scales the list margins and the slide button.
	 */
	public int width, Height;

	/**
	 * The leaderboard that is loaded into the drawer, reset by ResetterTask and opened after a
	 * reset.
	 */
	public String LEADERBOARD_ID = "CgkIl4r40ukFEAIQBw";
	public String TheHogWash = "CgkIl4r40ukFEAIQAQ";
	public String PigNick = "CgkIl4r40ukFEAIQAg";
	public String Piglet = "CgkIl4r40ukFEAIQAw";
	public String PigMash = "CgkIl4r40ukFEAIQBA";
	public String PigKing = "CgkIl4r40ukFEAIQBQ";
	public String PigPirate = "CgkIl4r40ukFEAIQCA";
	public String PigBoss = "CgkIl4r40ukFEAIQCQ";

	ProgressDialog progressDialog;
	/**
	 * Stays null until Signin fetches it from the base activity. The drawer checks for null before
	 * loading scores.
	 */
	public GamesClient mGamesClient = null;
	/**
	 * Set in onCreateEngineOptions.
	 */
	public static GameActivity gameActivity;
	/**
	 * Backs the drawer's ScoreAdapter. It starts with placeholder rows and is cleared and refilled
	 * on each score load.
	 */
	public ArrayList<LeaderBoard> leaderBoards = new ArrayList<LeaderBoard>();

	public Chartboost chartboost;

	@Override
	public EngineOptions onCreateEngineOptions() {

		Display display = getWindowManager().getDefaultDisplay();
		width = display.getWidth();
		Height = display.getHeight();

		// Until this runs, gameActivity is null. Signin's no-internet toast uses it as its
		// context.
		gameActivity = this;

		// The camera is exactly as large as the display, so scene coordinates match screen pixels.
		camera = new ShakeCamera(0, 0, width, Height);

		EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.PORTRAIT_SENSOR, new FillResolutionPolicy(),
				camera);

		// AndEngine refuses to create Music or Sound objects unless these options are switched on.
		engineOptions.getAudioOptions().setNeedsMusic(true).setNeedsSound(true);

		engineOptions.getRenderOptions().getConfigChooserOptions()
				.setRequestedMultiSampling(true);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		AppRater.app_launched(this);

		// Repeats the Chartboost setup that onCreate also performs.
		chartboost = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		chartboost.onCreate(this, appId, appSignature, null);

		CBPreferences.getInstance().setImpressionsUseActivities(true);

		return engineOptions;
	}

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {

		// Caps engine updates at 60 per second.
		return new LimitedFPSEngine(pEngineOptions, 60);
	}

	@Override
	public void onBackPressed() {
		// Chartboost returns true when the back press closed one of its views. Only otherwise does
		// the current scene handle it.
		if (!this.chartboost.onBackPressed())
		{
		
		SceneManager.getInstance().getCurrentScene().onBackKeyPressed();
		}
	}

	@Override
	public void onCreateResources(
			IGameInterface.OnCreateResourcesCallback pOnCreateResourcesCallback)
			throws IOException {
		// Must finish before the callback, since AndEngine goes on to onCreateScene, which relies
		// on the prepared manager.
		ResourcesManager.prepareManager(mEngine, this, camera,
				getVertexBufferObjectManager());
		pOnCreateResourcesCallback.onCreateResourcesFinished();
	}

	@Override
	public void onCreateScene(IGameInterface.OnCreateSceneCallback pOnCreateSceneCallback)
			throws IOException {
		SceneManager.getInstance().createSplashScene(pOnCreateSceneCallback);
		// Android views may only be changed on the UI thread, and this engine callback does not
		// run there.
		runOnUiThread(new Runnable() {

			@Override
			public void run() {
				drawer = (SlidingDrawer) findViewById(R.id.SlidingDrawer);

				RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(width,
						Height);

				drawer.setLayoutParams(param);
				drawer.setOnDrawerOpenListener(new SlidingDrawer.OnDrawerOpenListener() {

					@Override
					public void onDrawerOpened() {

						// Swaps the handle image. The close listener swaps it back.
						slideButton.setBackgroundResource(R.drawable.slidedown);

						// Checks run in order: network, then Play Services, then a connected
						// client. Each failure either shows a toast or starts sign-in instead of
						// loading.
						if (hasConnection()) {
							int response = GooglePlayServicesUtil
									.isGooglePlayServicesAvailable(GameActivity.this);
							if (response == ConnectionResult.SUCCESS) {

								if (gameActivity.mGamesClient != null
										&& gameActivity.mGamesClient
										.isConnected()) {

									// The dialog cannot be cancelled and stays up until the scores
									// callback below closes it.
									progressDialog = new ProgressDialog(
											GameActivity.this);
									progressDialog
											.setMessage("Loading Leaderboard...");

									progressDialog.setCancelable(false);
									progressDialog.show();

									mGamesClient
											.loadTopScores(
													new OnLeaderboardScoresLoadedListener() {

														@Override
														public void onLeaderboardScoresLoaded(
																int statusCode,
																LeaderboardBuffer leaderboardBuffer,
																LeaderboardScoreBuffer scoreBuffer) {

															// Clearing first stops repeated drawer openings from
															// piling up rows, and it drops the placeholder
															// entries.
															leaderBoards
																	.clear();
															int size = scoreBuffer
																	.getCount();

															// Show at most the top five entries
															if (size > 5) {
																size = 5;
															}

															for (int i = 0; i < size; i++) {

																LeaderboardScore lbs = scoreBuffer
																		.get(i);
																String nm = lbs
																		.getScoreHolderDisplayName();
																// Names over 20 characters are cut to their first
																// 19. A 25-character name becomes 19 characters, and
																// a 20-character name is kept whole.
																if (nm
																		.length() > 20) {
																	nm = nm.substring(
																			0,
																			19);
																}

																String point = lbs
																		.getDisplayScore();

																LeaderBoard leaderBoard = new LeaderBoard(
																		nm,
																		point);

																leaderBoards
																		.add(leaderBoard);

															}

															// Both buffers are released only after every row has
															// been copied into a LeaderBoard object.
															scoreBuffer.close();
															leaderboardBuffer.close();

															listView.setAdapter(new ScoreAdapter(
																	leaderBoards,
																	GameActivity.this));

															progressDialog
																	.cancel();
															progressDialog
																	.dismiss();
														}
													}, LEADERBOARD_ID,
													2,
													0,
													19);

								} else {
									// Signing in does not load scores by itself. The user must
									// open the drawer again once connected.
									Signin();
								}
							} else {

								Toast.makeText(GameActivity.this,
										"Google Play Services Not Available",
										Toast.LENGTH_SHORT).show();
							}

						} else {
							Toast.makeText(GameActivity.this,
									"internet not available", Toast.LENGTH_SHORT).show();
						}
					}
				});
				drawer.setOnDrawerCloseListener(new SlidingDrawer.OnDrawerCloseListener() {

					@Override
					public void onDrawerClosed() {
						slideButton.setBackgroundResource(R.drawable.slideup);
					}
				});

				// Twelve identical placeholder rows stay visible until a real load replaces them.
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				leaderBoards.add(new LeaderBoard("samba", "1000"));
				listView = (ListView) findViewById(R.id.players_list);
				listView.setAdapter(new ScoreAdapter(leaderBoards, GameActivity.this));

				RelativeLayout.LayoutParams listviewParam = new RelativeLayout.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
				// Integer fractions of the screen height. An 800-pixel height gives an 80-pixel
				// top margin and a 40-pixel bottom margin.
				listviewParam.topMargin = Height / 10;
				listviewParam.bottomMargin = Height / 20;
				listView.setLayoutParams(listviewParam);
				listView.setDividerHeight(0);

				// Both drawer listeners use slideButton. They fire only after the user drags the
				// drawer, by which point this assignment has run.
				slideButton = (RelativeLayout) findViewById(R.id.slideButton);

				// Scale the button relative to a 480 px wide reference screen
				float factor = (float) (width / 480.0);
				int buttonWidth = (int) (69 * factor);
				int buttonHeight = (int) (54 * factor);
				RelativeLayout.LayoutParams slideParam = new RelativeLayout.LayoutParams(buttonWidth,
						buttonHeight);

				slideButton.setLayoutParams(slideParam);
			}
		});
	}

	@Override
	public void onPopulateScene(Scene pScene,
			IGameInterface.OnPopulateSceneCallback pOnPopulateSceneCallback) throws IOException {
		// The handler unregisters itself, so the menu scene is created only once, two seconds
		// after the splash. The populate callback below returns straight away.
		mEngine.registerUpdateHandler(new TimerHandler(2f, new ITimerCallback() {
			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				mEngine.unregisterUpdateHandler(pTimerHandler);
				SceneManager.getInstance().createMenuScene();
			}
		}));
		pOnPopulateSceneCallback.onPopulateSceneFinished();
	}

	@Override
	protected void onDestroy() {

		super.onDestroy();
		System.exit(0);
		chartboost.onDestroy(this);
	}

	/**
	 * This layout holds both the render surface and the drawer views that onCreateScene looks up.
	 */
	@Override
	protected int getLayoutID() {

		return R.layout.main;
	}

	@Override
	protected int getRenderSurfaceViewID() {

		return R.id.xmllayoutRenderSurfaceView;
	}

	/**
	 * When Play Services are present, disconnecting the client means the next Signin reconnects
	 * it. Otherwise the toast reports that Play Services are missing.
	 */
	@Override
	public void onSignInFailed() {
		int response = GooglePlayServicesUtil
				.isGooglePlayServicesAvailable(GameActivity.this);
		if (response == ConnectionResult.SUCCESS) {
			if (mGamesClient != null) {
				mGamesClient.disconnect();
			}

			Toast.makeText(this, "Leaderboard SignIn Failed.",
					Toast.LENGTH_LONG).show();
		} else {

			Toast.makeText(GameActivity.this,
					"Google Play Services Not Available", Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	public void onSignInSucceeded() {
		Log.e("leaderboard signin", "success");
	}

	/**
	 * The client is fetched lazily. A connected client only needs user sign-in, while a
	 * disconnected one is reconnected before the sign-in check. Any exception is only logged.
	 */
	public void Signin() {
		if (hasConnection()) {
			try {

				if (mGamesClient == null) {
					mGamesClient = getGamesClient();
				}
				if (mGamesClient != null) {
					if (mGamesClient.isConnected()) {
						if (!isSignedIn()) {

							beginUserInitiatedSignIn();
						}
					}

					else {

						mGamesClient.reconnect();
						if (!isSignedIn()) {

							beginUserInitiatedSignIn();
						}
					}
				}
			} catch (Exception e) {
				Log.e("high score button", e.getMessage());
			}

		} else {

			// runOnUiThread shows the toast on the UI thread no matter which thread called Signin.
			runOnUiThread(new Runnable() {

				@Override
				public void run() {
					Toast.makeText(GameActivity.gameActivity,
							"there is no internet", Toast.LENGTH_SHORT).show();
				}
			});

		}
	}

	/**
	 * Returns true as soon as Wi-Fi, mobile or the active network reports connected. A missing
	 * network info object counts as not connected, so it returns false when all are absent.
	 */
	public boolean hasConnection() {
		ConnectivityManager cm = (ConnectivityManager) getApplicationContext()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo wifiNetwork = cm.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
		if (wifiNetwork != null && wifiNetwork.isConnected()) {
			return true;
		}

		NetworkInfo mobileNetwork = cm
				.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
		if (mobileNetwork != null && mobileNetwork.isConnected()) {
			return true;
		}

		NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
		if (activeNetwork != null && activeNetwork.isConnected()) {
			return true;
		}

		return false;
	}

	/**
	 * The null checks cover the first seconds after launch, before the timer has created the menu
	 * scene and its music.
	 */
	@Override
	protected synchronized void onResume() {
		if (MainMenuScene.mainMenuScene != null)
			if (MainMenuScene.mainMenuScene.backgroundMusic != null)
				MainMenuScene.mainMenuScene.backgroundMusic.resume();

		super.onResume();

	}

	@Override
	protected void onPause() {
		if (MainMenuScene.mainMenuScene != null)
			if (MainMenuScene.mainMenuScene.backgroundMusic != null)
				MainMenuScene.mainMenuScene.backgroundMusic.pause();
		super.onPause();
	}

	/**
	 * Does nothing unless signed in. Otherwise it sends a scores-reset request for LEADERBOARD_ID
	 * on a background thread.
	 */
	public void resetAchievements() {
		if (isSignedIn()) {
			String account = getGamesClient().getCurrentAccountName();
			String scope = getScopes();
			new ResetterTask(this, account, scope).execute((Void) null);
		}
	}

	/**
	 * Fetches an OAuth token and posts the reset request, then logs the reply. Any failure is
	 * logged, and onPostExecute still runs.
	 */
	private class ResetterTask extends AsyncTask<Void, Void, Void> {
		public Context mContext;
		public String mAccountName;
		public String mScope;

		public ResetterTask(Context con, String name, String sc) {
			mContext = con;
			mAccountName = name;
			mScope = sc;
		}

		@Override
		protected Void doInBackground(Void... params) {

			try {
				// A blocking network call, which is why it runs in doInBackground rather than on
				// the UI thread.
				String token = GoogleAuthUtil.getToken(mContext, mAccountName,
						mScope);
				HttpClient httpClient = new DefaultHttpClient();

				// The access token is sent as a query parameter of the POST address.
				HttpPost httpPost = new HttpPost(
						"https://www.googleapis.com/games/v1management/leaderboards/"
								+ LEADERBOARD_ID + "/scores/reset?access_token="
								+ token);

				HttpResponse response = httpClient.execute(httpPost);
				StringBuilder total = new StringBuilder();
				BufferedReader r = new BufferedReader(new InputStreamReader(
						response.getEntity().getContent()));
				try {
					String line;
					while ((line = r.readLine()) != null) {
						total.append(line);
					}
				} finally {
					// Closing the reader closes the response stream, which hands the
					// connection back to the client.
					r.close();
				}
				Log.e("", total.toString());

			} catch (Exception e) {

				Log.e("", "Failed to reset: " + e.getMessage(), e);
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			// Opens the leaderboard screen whether or not the reset succeeded, since failures
			// above are only logged.
			startActivityForResult(
					getGamesClient().getLeaderboardIntent(LEADERBOARD_ID), 0);

			// progressDialog is null if the drawer has never loaded scores.
			if (progressDialog != null) {
				progressDialog.dismiss();
			}
		}
	}

	@Override
	public void onCreate(Bundle b) {
		// chartboost gets its instance here, and onStart, onStop and onBackPressed all rely on it.
		chartboost = Chartboost.sharedChartboost();
		String appId = "YOUR_CHARTBOOST_APP_ID";
		String appSignature = "YOUR_CHARTBOOST_APP_SIGNATURE";
		chartboost.onCreate(this, appId, appSignature, null);
		CBPreferences.getInstance().setImpressionsUseActivities(true);
		super.onCreate(b);

	}

	@Override
	public void onStart() {
		// Chartboost is told about start and stop before the base activity handles them.
		chartboost.onStart(this);
		super.onStart();
	}

	@Override
	public void onStop() {
		chartboost.onStop(this);
		super.onStop();
	}
}
