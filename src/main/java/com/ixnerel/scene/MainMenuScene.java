/*
 * Builds the animated main menu and handles its three buttons. createScene posts a sign-in request
 * to the UI thread, starts looping music when the stored sound flag allows it, lays out sprites
 * scaled from the screen size, and registers touch areas for play, achievements and sound. Each
 * button grows and shrinks briefly on press and acts on release: play hides the drawer and asks
 * the scene manager for the game scene, achievements opens the games client's achievements screen
 * after connection checks, and sound toggles the music and saves the flag. Engine timers move the
 * pigs in once, send the car across repeatedly and set the clouds drifting, and disposeScene
 * clears them.
 */
package com.ixnerel.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.Toast;

import com.ixnerel.base.BaseScene;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.GameActivity;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;

import java.io.IOException;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.input.touch.TouchEvent;
import org.andengine.util.modifier.IModifier;

public class MainMenuScene extends BaseScene {

	private Sprite car, cloud1, cloud2, cloud3, title;
	/**
	 * Set to this in createScene, so it refers to the most recently built menu.
	 */
	public static MainMenuScene mainMenuScene;
	private Sprite pig, pig2, roadFencing, menuBackground, play, achievements;
	/**
	 * Tile 0 means sound on and tile 1 sound off; the touch handler and the "gamesound" preference
	 * are kept in step through this index.
	 */
	public AnimatedSprite soundButton;
	int width, height;
	public Music backgroundMusic;
	public TimerHandler timerHandler;
	public RotationModifier rotationModifier;
	SharedPreferences preferences;
	ScaleModifier titlescaling;
	Text creditText;

	@Override
	public void createScene() {
		width = GameActivity.gameActivity.width;
		height = GameActivity.gameActivity.Height;
		// The "samba" store holds the "gamesound" flag; a missing key is read as true, so a first
		// run has sound on.
		preferences = activity.getSharedPreferences("samba", Context.MODE_PRIVATE);
		mainMenuScene = this;
		
		// The sign-in call and the Toast are posted to the Android UI thread rather than run from
		// the scene code.
		activity.runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				if (GameActivity.gameActivity.hasConnection()) {
					GameActivity.gameActivity.Signin();
				} else {
					Toast.makeText(activity, "Internet not available",
							Toast.LENGTH_SHORT).show();
				}
				
			}
		});

		// The music object is created once per scene from the asset; an IOException is only
		// printed.
		try {
			backgroundMusic = MusicFactory.createMusicFromAsset(
					engine.getMusicManager(), activity, "sfx/background.mp3");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		if (preferences.getBoolean("gamesound", true)) {
			backgroundMusic.setLooping(true);
			backgroundMusic.play();
		}
		// The drawer shows over the menu; it is hidden again when play is released.
		activity.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				GameActivity.gameActivity.drawer
						.setVisibility(View.VISIBLE);
			}
		});
		menuBackground = new Sprite(width / 2, height / 2,
				resourcesManager.menu_background_region, vbom);
		// Stretches the texture to exactly the screen size; width is an int but getWidth is a
		// float, so this divides in floating point, e.g. a 720 wide screen over a 480 wide texture
		// gives 1.5.
		menuBackground.setScaleX(width / menuBackground.getWidth());
		menuBackground.setScaleY(height / menuBackground.getHeight());
		menuBackground.setPosition(width / 2, height / 2);
		// Z-indices only take effect when sortChildren runs; lower values draw first: background
		// and clouds 1, pigs 2, fencing and car 3, title 5, blade and the two small buttons 100.
		menuBackground.setZIndex(1);
		attachChild(menuBackground);

		roadFencing = new Sprite(0, 0, resourcesManager.roadfencing_region,
				vbom);
		roadFencing.setScaleX(width / roadFencing.getWidth());
		roadFencing.setScaleY(height / roadFencing.getHeight());
		roadFencing.setPosition(width / 2, height / 2);
		roadFencing.setZIndex(3);
		attachChild(roadFencing);

		// Piggs 1
		pig = new Sprite(0, 0, resourcesManager.pig_region, vbom);
		// width / 4 divides in integers before the float division, e.g. 1080 gives 270 pixels of
		// target width.
		pig.setScale(width / 4 / pig.getWidth());
		// Starts past the right edge: on a 1080 wide screen x is 864 * 1.5 = 1296, and the
		// half-second timer later moves it back to 864.
		pig.setPosition(width / 1.25f * 1.5f, height / 4.0f);
		pig.setFlipped(false, true);
		pig.setZIndex(2);
		attachChild(pig);

		pig2 = new Sprite(0, 0, resourcesManager.pig_region, vbom);
		// Divides by pig's width rather than pig2's; both use pig_region, so the texture width is
		// the same.
		pig2.setScale(width / 3 / pig.getWidth());
		// Starts off the left edge and is later moved in to width / 5.
		pig2.setPosition(-width / 2, height / 3.5f);
		pig2.setZIndex(2);
		attachChild(pig2);

		title = new Sprite(0, 0, resourcesManager.title_region, vbom);
		title.setScale(width / 1.3f / title.getWidth());
		// x is half the scaled width, which puts the title's left edge at x = 0, e.g. a 1040 wide
		// screen gives an 800 wide title centred at 400.
		title.setPosition(title.getScaleX() * title.getWidth() / 2.0f,
				height / 1.3f);

		title.setZIndex(5);
		attachChild(title);

		// blades
		Sprite blade = new Sprite(0, 0, resourcesManager.menuBlade, vbom);
		blade.setPosition(width / 7.0f, height / 2.325f);
		// Integer division: the scale steps in whole numbers, e.g. 1080 wide gives 2 and 720 gives
		// 1. Screens narrower than 480 keep 1, since 0 would hide the blade.
		blade.setScale(Math.max(1, width / 480));
		blade.setZIndex(100);
		attachChild(blade);
		// One full turn every 10 seconds; the LoopEntityModifier below repeats it forever.
		rotationModifier = new RotationModifier(10, 0, 360);
		blade.registerEntityModifier(new LoopEntityModifier(rotationModifier));

		

		// Sorts the sprites attached so far; the ones attached later are put in order by the
		// second sortChildren call.
		sortChildren();

		play = new Sprite(0, 0, resourcesManager.play_region, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// ACTION_DOWN only animates and ACTION_UP does the action, so a press that never
				// lifts on the button never starts the game.
				switch (pSceneTouchEvent.getAction()) {

				case TouchEvent.ACTION_DOWN:
					// Grows by 0.5 in 0.05 s; the finish listener then shrinks by 0.5 from the
					// grown scale, so the button returns to where it began, e.g. 0.5 to 1.0 and
					// back to 0.5.
					play.registerEntityModifier(new ScaleModifier(0.05f, play
							.getScaleX(), play.getScaleX() + 0.5f,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									Sprite sprite = (Sprite) pItem;
									sprite.registerEntityModifier(new ScaleModifier(
											0.05f, play.getScaleX(), play
													.getScaleX() - 0.5f,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {

												}
											}));

								}
							}));
				
					break;

				case TouchEvent.ACTION_UP:
					// Hides the drawer made visible in createScene before the game scene loads
					// over the menu.
					activity.runOnUiThread(new Runnable() {
						
						@Override
						public void run() {
							GameActivity.gameActivity.drawer
									.setVisibility(View.INVISIBLE);
						}
					});
					SceneManager.getInstance().loadGameScene(engine);
					break;

				}
				// Passes the event on to the default handling after acting on it.
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};
		play.setScale(width / 4 / play.getWidth());
		play.setPosition(width / 2.3f, height / 2.2f);
		play.setZIndex(1);
		attachChild(play);
		// Without registration the scene never routes touches to onAreaTouched.
		registerTouchArea(play);

		achievements = new Sprite(0, 0, resourcesManager.menuAchievements, vbom) {

			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				// The touch area stays registered while hidden, so this check is what stops a
				// hidden button from reacting.
				if (achievements.isVisible()) {
					switch (pSceneTouchEvent.getAction()) {

					case TouchEvent.ACTION_DOWN:
						achievements.registerEntityModifier(new ScaleModifier(
								0.05f, achievements.getScaleX(), achievements
										.getScaleX() + 0.5f,
								new IEntityModifier.IEntityModifierListener() {

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
									}

									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifier,
											IEntity pItem) {
										Sprite sprite = (Sprite) pItem;
										sprite.registerEntityModifier(new ScaleModifier(
												0.05f,
												achievements.getScaleX(),
												achievements.getScaleX() - 0.5f,
												new IEntityModifier.IEntityModifierListener() {

													@Override
													public void onModifierStarted(
															IModifier<IEntity> pModifier,
															IEntity pItem) {
													}

													@Override
													public void onModifierFinished(
															IModifier<IEntity> pModifier,
															IEntity pItem) {

													}
												}));

									}
								}));
						break;

					case TouchEvent.ACTION_UP:

						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								// Checks go in order: connection, then Play Services, then a
								// connected games client; each failure shows a toast, except a
								// null client, which does nothing.
								if (GameActivity.gameActivity
										.hasConnection()) {
									int resultCode = GooglePlayServicesUtil
											.isGooglePlayServicesAvailable(activity);
									if (resultCode == ConnectionResult.SUCCESS) {

										/*
										 * If Google Play Services is available
										 */
										if (GameActivity.gameActivity.mGamesClient != null) {
											if (GameActivity.gameActivity.mGamesClient
													.isConnected()) {
					
												// Request code 0; any result goes back to the
												// activity's result handling.
												activity.startActivityForResult(
														GameActivity.gameActivity.mGamesClient
																.getAchievementsIntent(),
														0);
											} else {
												Toast.makeText(activity,
														"Leaderboard SignIn Failed",
														Toast.LENGTH_SHORT)
														.show();
											}
										}

									} else {
										Toast.makeText(activity,
												"Google Play Services Not Available",
												Toast.LENGTH_SHORT).show();
									}

								} else {
									Toast.makeText(activity,
											"Internet not available",
											Toast.LENGTH_SHORT).show();
								}
							}
						});

						break;

					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}

		};

		// width / 8 is integer division, e.g. 1080 gives 135 pixels of target width.
		achievements.setScale(width / 8 / achievements.getWidth());
		achievements.setPosition(width / 1.6f, height / 2.6f);
		achievements.setZIndex(100);
		attachChild(achievements);
		registerTouchArea(achievements);

		soundButton = new AnimatedSprite(0, 0, resourcesManager.sound_region,
				vbom) {
			@Override
			public boolean onAreaTouched(TouchEvent pSceneTouchEvent,
					float pTouchAreaLocalX, float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:

					soundButton.registerEntityModifier(new ScaleModifier(0.05f,
							soundButton.getScaleX(), soundButton
									.getScaleX() + 0.5f,
							new IEntityModifier.IEntityModifierListener() {

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
								}

								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifier,
										IEntity pItem) {
									Sprite sprite = (Sprite) pItem;
									sprite.registerEntityModifier(new ScaleModifier(
											0.05f,
											soundButton.getScaleX(),
											soundButton.getScaleX() - 0.5f,
											new IEntityModifier.IEntityModifierListener() {

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItem) {
												}

												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItem) {

												}
											}));

								}
							}));
					break;

				case TouchEvent.ACTION_UP:
					SharedPreferences.Editor playingEditor = preferences.edit();
					// The current tile tells which way to toggle, so the flag, the picture and the
					// music all change together.
					if (soundButton.getCurrentTileIndex() == 0) {
						playingEditor.putBoolean("gamesound", false);
						soundButton.setCurrentTileIndex(1);
						// After stop the player must be prepared again before a later play can
						// start it, which is why prepare follows.
						backgroundMusic.stop();
						try {
							backgroundMusic.getMediaPlayer().prepare();
						} catch (MusicReleasedException e) {
							e.printStackTrace();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
					} else if (soundButton.getCurrentTileIndex() == 1) {
						playingEditor.putBoolean("gamesound", true);

						soundButton.setCurrentTileIndex(0);
						backgroundMusic.play();
					}
					// commit writes the flag at once, so the next menu reads the new setting.
					playingEditor.commit();
					break;

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		soundButton.setScale(width / 8 / soundButton.getWidth());
		soundButton.setPosition(width / 1.6f, height / 1.9f);
		soundButton.setZIndex(100);
		attachChild(soundButton);
		registerTouchArea(soundButton);
		// Sets the starting tile from the stored flag so the icon matches whether music was
		// started above.
		if (preferences.getBoolean("gamesound", true))

			soundButton.setCurrentTileIndex(0);
		else
			soundButton.setCurrentTileIndex(1);

		// car
		car = new Sprite(0, 0, resourcesManager.car_region, vbom);
		car.setScale(width / 1.5f / car.getWidth());
		// Starts just off the left edge, with its lower edge at y = 0; the repeating timer starts
		// each pass from this same x.
		car.setPosition(-car.getScaleX() * car.getWidth() / 2, car.getScaleY()
				* car.getHeight() / 2.0f);
		car.setZIndex(3);
		attachChild(car);

		// clouds
		cloud1 = new Sprite(0, 0, resourcesManager.menucloud1, vbom);
		cloud1.setScale(width / 5 / cloud1.getWidth());
		cloud1.setPosition(-cloud1.getScaleX() * cloud1.getWidth() / 2,
				height / 1.1F);
		cloud1.setZIndex(1);
		// Half transparent so the clouds read as background.
		cloud1.setAlpha(0.5f);
		attachChild(cloud1);

		cloud2 = new Sprite(0, 0, resourcesManager.menucloud2, vbom);
		cloud2.setScale(width / 5 / cloud2.getWidth());
		cloud2.setPosition(-cloud2.getScaleX() * cloud2.getWidth() / 2,
				height / 1.3F);
		cloud2.setZIndex(1);
		cloud2.setAlpha(0.5f);
		attachChild(cloud2);

		cloud3 = new Sprite(0, 0, resourcesManager.menucloud3, vbom);
		cloud3.setScale(width / 5 / cloud3.getWidth());
		cloud3.setPosition(-cloud3.getScaleX() * cloud3.getWidth() / 2,
				height / 1.5F);
		cloud3.setZIndex(1);
		cloud3.setAlpha(0.5f);
		attachChild(cloud3);
		sortChildren();
		// No auto-reset argument, so this fires once after 0.5 s and moves both pigs over 3
		// seconds from their off-screen starts to their resting spots.
		engine.registerUpdateHandler(new TimerHandler(0.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(final TimerHandler pTimerHandler) {
						pig.registerEntityModifier(new MoveModifier(3.0f, pig
								.getX(), pig.getY(), width / 1.25f,
								height / 4.0f));
						pig2.registerEntityModifier(new MoveModifier(3.0f, pig2
								.getX(), pig2.getY(), width / 5.0f,
								height / 3.5f));
					}
				}));

		// Car drives across the screen every 2 seconds
		timerHandler = new TimerHandler(2.0f, true, new ITimerCallback() {

			@Override
			public void onTimePassed(final TimerHandler pTimerHandler) {
				car.registerEntityModifier(new MoveXModifier(
						0.9F,
						-car.getScaleX() * car.getWidth() / 2,
						width + car.getScaleX()
								* car.getWidth() / 2));
			}
		});
		engine.registerUpdateHandler(timerHandler);

		// Start each cloud's endless 20 second drift after a staggered delay
		engine.registerUpdateHandler(new TimerHandler(0.5F,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						cloud1.registerEntityModifier(new LoopEntityModifier(
								new MoveXModifier(20.0F, -cloud1.getScaleX()
										* cloud1.getWidth() / (2.0F), width
										+ cloud1.getScaleX()
										* cloud1.getWidth())));

					}
				}));

		engine.registerUpdateHandler(new TimerHandler(1.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						cloud2.registerEntityModifier(new LoopEntityModifier(
								new MoveXModifier(20.0F,
										-cloud2.getScaleX() * cloud2.getWidth()
												/ (2.0F), width
												+ cloud2.getScaleX()
												* cloud2.getWidth())));
					}
				}));

		engine.registerUpdateHandler(new TimerHandler(2.5f,
				new ITimerCallback() {

					@Override
					public void onTimePassed(TimerHandler pTimerHandler) {
						cloud3.registerEntityModifier(new LoopEntityModifier(
								new MoveXModifier(20.0F,
										-cloud3.getScaleX() * cloud3.getWidth()
												/ (2.0F), width
												+ cloud3.getScaleX()
												* cloud3.getWidth())));
					}
				}));

	}

	@Override
	public void onBackKeyPressed() {
		// Back closes an open drawer first; only when it is already closed does it end the whole
		// process.
		if (GameActivity.gameActivity.drawer.isOpened()) {
			GameActivity.gameActivity.drawer.close();
		} else {
			System.exit(0);
		}
	}

	@Override
	public SceneManager.SceneType getSceneType() {
		return SceneManager.SceneType.SCENE_MENU;
	}

	@Override
	public void disposeScene() {
		// Removes every update handler on the engine, which stops the car, pig and cloud timers
		// from firing once the menu is gone.
		engine.clearUpdateHandlers();
	}
}
