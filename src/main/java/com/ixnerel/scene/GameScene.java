/*
 * Runs the play screen: the player drags a pig along the bottom strip and releases it to send it
 * up across seven lanes of traffic, and each arrival adds one to a streak. createScene builds the
 * sprites, the queue and the pause panel; pattern1 starts seven self-rearming lane timers that
 * call road1 to road7, and modifierListener removes their vehicles at the far edge. The update
 * handler tests playerPig against _targets, and a hit plays an animation that raises the game-over
 * board and scores, stores and submits the run. playerSelectionListener turns a queue pig from
 * pigs into the next player pig, and screenTouch gates all scene touches.
 */
package com.ixnerel.scene;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.ixnerel.base.BaseScene;
import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.Constants;
import com.ixnerel.tappigs.FaceBook;
import com.ixnerel.tappigs.GameActivity;
import com.ixnerel.tappigs.PigType;
import com.ixnerel.tappigs.Road;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GooglePlayServicesUtil;
import com.google.android.gms.games.achievement.OnAchievementUpdatedListener;
import com.google.android.gms.games.leaderboard.OnScoreSubmittedListener;
import com.google.android.gms.games.leaderboard.SubmitScoreResult;

import java.io.IOException;
import java.io.InputStream;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;
import java.util.Random;
import java.util.TimeZone;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.andengine.audio.music.exception.MusicReleasedException;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.hud.HUD;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.timer.ITimerCallback;
import org.andengine.engine.handler.timer.TimerHandler;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.DelayModifier;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.MoveYModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.ScaleModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.particle.SpriteParticleSystem;
import org.andengine.entity.scene.CameraScene;
import org.andengine.entity.scene.menu.ToggleButtonSprite;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.entity.util.ScreenGrabber;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.util.GLState;
import org.andengine.util.SAXUtils;
import org.andengine.util.adt.color.Color;
import org.andengine.util.modifier.IModifier;
import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * Relies on engine, activity, camera, vbom and resourcesManager from BaseScene. Most entity
 * changes made from modifier or animation callbacks are queued with engine.runOnUpdateThread.
 * Toasts and games-client calls are made inside activity.runOnUiThread.
 */
public class GameScene extends BaseScene {
	/**
	 * Target on-screen height of each vehicle in pixels. It is set to width / 10 with integer
	 * division before the float store, so width 720 gives 72; roadN scales each vehicle by
	 * scaleSize divided by its texture height.
	 */
	float scaleSize;
	/**
	 * Screen size copied from GameActivity at the start of createScene. Nearly every position and
	 * scale below is a fraction of these two values.
	 */
	int width;
	int height;
	private Text scoreText;
	private Text bestText;
	Text gameStart;
	/**
	 * One spawn timer per lane, created in pattern1; each fires its roadN method and re-arms
	 * itself with a fresh random delay. The pause button unregisters all seven and the pause
	 * panel's play sprite registers them again.
	 */
	TimerHandler timerHandler1;
	TimerHandler timerHandler2;
	TimerHandler timerHandler3;
	TimerHandler timerHandler4;
	TimerHandler timerHandler5;
	TimerHandler timerHandler6;
	TimerHandler timerHandler7;
	/**
	 * Bounds in seconds for the next spawn delay passed to random. pattern1 sets minTime to 2 and
	 * recomputes maxTime once per lane, so after it returns maxTime holds the last lane's value,
	 * which every lane timer compares against.
	 */
	float maxTime;
	float minTime;
	int minSpeed;
	int maxSpeed;
	/**
	 * Current streak: how many pigs reached the top in this run. The play and replay buttons reset
	 * it to 0. It feeds the score, the best-streak check, the mission target and the achievement
	 * thresholds.
	 */
	int pigsCrossed = 0;
	/**
	 * Shared by all seven lane timers. Before a timer draws its next delay, it stores the delay
	 * that just elapsed here, so the direction check can see whether two delays in a row hit
	 * maxTime.
	 */
	float lastTriggerTime;
	/**
	 * Cleared when a pig is hit and set again when play is pressed. While it is false, a touch on
	 * the pig does not set isPlayerTouched, so the hit pig cannot be dragged or sent.
	 */
	boolean isHitAnimationCompleted = true;
	boolean isPaused;
	Sprite pigArea, home;
	String road;
	ArrayList<String> directions, roads;
	ArrayList<String> selected;
	AnimatedSprite pig;
	/**
	 * The waiting queue along the bottom strip. New pigs are inserted at index 0, so index 0 is
	 * the leftmost, most recently added pig and the last index is the rightmost. The shift loops
	 * in the play button and after a crossing depend on this order.
	 */
	ArrayList<AnimatedSprite> pigs;
	/**
	 * The three pig types, each a region and a name; new queue pigs are drawn from them at random.
	 */
	ArrayList<PigType> allpigs;
	/**
	 * Vehicles currently driving. roadN adds each new vehicle, modifierListener removes it when
	 * its move ends, and the update handler tests every entry against every pig in playerPig.
	 */
	ArrayList<Sprite> _targets;
	/**
	 * Lane speeds in pixels per second. pattern1 sets each one to width / 2, so a vehicle crosses
	 * a 720-wide screen in about two seconds plus its own length. The tutorial car sets road4speed
	 * to 500 until pattern1 runs.
	 */
	float road1speed,road2speed,road3speed,road4speed,road5speed,road6speed,road7speed;
	String road1Direction,road2Direction,road3Direction,road4Direction,road5Direction,road6Direction,road7Direction;
	Sprite scoreBoard;
	Sprite scoreBg;
	Sprite leaderBoard, facebookShareButton;
	FaceBook faceBook;
	Sprite fade,scorebgnames;
	SpriteParticleSystem particleSystem;
	RotationModifier rotationModifier;
	/**
	 * Gate for onSceneTouchEvent: while it is false, every scene touch goes straight to super. It
	 * is cleared while a sent pig travels or a chosen pig walks to the start, and set again when
	 * each of those ends.
	 */
	boolean screenTouch;
	float time = 0;
	/**
	 * Elapsed run time in milliseconds, advanced by the update handler and shown as HH:mm:ss on
	 * the game-over board; its minutes and seconds are taken off the score. Replay resets it to 0.
	 */
	long timetaken = 0;
	int samba;
	private static String TAG_ENTITY_ATTRIBUTE_X = "x";
	private static String TAG_ENTITY_ATTRIBUTE_Y = "y";
	private static String TAG_ENTITY_ATTRIBUTE_TYPE = "type";
	private static String TAG_ENTITY_ATTRIBUTE_ROTATION = "rotation";
	/**
	 * Ratio of screen width to a 480-wide layout, e.g. 1.5 for width 720. The pause panel
	 * coordinates and several button x positions are scaled by it, and 240 * scalingFactor is
	 * always the screen centre.
	 */
	float scalingFactor;
	AnimatedSprite pauseSound;
	Sprite pauseBg, pauseHome, pausePlay;
	Sprite pauseButton;
	CameraScene mPauseScene;
	/**
	 * "samba" holds the gamesound flag and the highest totalscore. "sambabestscore" holds the tut
	 * flag, the best streak under bestscore, and the current mission under movepigs and
	 * bonusscore.
	 */
	private SharedPreferences preferences, bestScoreSharedPreference;
	/**
	 * Where the player pig waits: the centre of pigArea raised by a quarter of its height, e.g.
	 * (360, 192) on a 720 by 1280 screen. Both the chosen queue pig and each new player pig are
	 * placed here.
	 */
	PointF pigStartingPoint;
	/**
	 * Horizontal gap between neighbouring queue pigs, width / 7 with integer division, e.g. 102
	 * for width 720.
	 */
	float distance;
	/**
	 * The queue pig picked at random to become the next player pig. Its current index in pigs
	 * decides which pigs shift right to fill the gap.
	 */
	Sprite touchedSprite;
	HUD gameHUD;
	/**
	 * Small copies of crossed pigs, drawn where they arrived at the top. Each rotates once and
	 * then idles; the oldest is removed when more than four are kept, and replay removes them all.
	 */
	ArrayList<AnimatedSprite> groups;
	Sprite replay;
	Sprite play;
	Sprite gameOverTitle;
	Sprite missionsTitle;
	Sprite gameOverPig;
	Sound pigGoingSound;
	Sound gameOverSound;
	private Text mission1;
	private Text mission2;
	private Text mission3;
	/**
	 * Each lane stores its left and right edge points. The y value sets the lane height, x is 0 on
	 * the left and width on the right.
	 */
	Road road1, road2, road3, road4, road5, road6, road7;
	Sprite roadbg, roadBg1, roadBg2, roadBg3, roadBg4, roadBg5, roadBg6,
			roadBg7;
	private Text pigscrossedText;
	private Text timeTakenText;
	private Text totalscoreText;
	/**
	 * Vehicle textures chosen by direction: rightSideVehicles serve right-to-left traffic and
	 * leftSideVehicles left-to-right, with one texture picked at random per vehicle.
	 */
	ArrayList<ITextureRegion> rightSideVehicles;
	ArrayList<ITextureRegion> leftSideVehicles;
	boolean isHitted = false;

	Sprite tutArrow;
	Text tutText;
	PigType pigType;
	int score = 0;
	ScaleModifier scaleDown;
	ScaleModifier scaleup;
	IUpdateHandler update;

	/**
	 * Set when ACTION_DOWN lands on the player pig and cleared on ACTION_UP once the pig is sent.
	 * ACTION_MOVE drags the pig only while it is set.
	 */
	boolean isPlayerTouched = false;
	boolean isPlayersTouched = false;
	/**
	 * Runs when the chosen queue pig reaches pigStartingPoint. It replaces that queue sprite with
	 * a fresh player pig of the same type, refills the queue with a random pig at its left end,
	 * restarts the shivering animation and lets touches through again.
	 */
	IEntityModifier.IEntityModifierListener playerSelectionListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem) {

		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				final IEntity pItem) {
			// Detaching and attaching sprites is queued to the update thread, so it runs outside
			// the modifier callback that fired while the scene was updating its children.
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					final Sprite sprite = ((Sprite) pItem);
					detachChild(sprite);
					playerPig.clear();
					pigs.remove(sprite);
					// The new queue pig's type is drawn uniformly from the three in allpigs.
					PigType pigType = allpigs.get(new Random()
							.nextInt(allpigs.size()));
					AnimatedSprite newPig = new AnimatedSprite(0, 0,
							pigType.region, vbom);
					newPig.name = pigType.name;
					// The scale makes the pig 1/2.2 of pigArea's height, e.g. 256 / 2.2 is about
					// 116 px tall.
					newPig.setScale(pigArea.getHeight() / 2 / 1.1f
							/ newPig.getHeight());
					// Index 0 is now the leftmost pig, so the new one is placed one scaled pig
					// width plus distance further left, on the same y.
					AnimatedSprite lastPig = pigs.get(0);
					newPig.setPosition(lastPig.getX() - newPig.getScaleX()
							* pig.getWidth() - distance, lastPig.getY());
					attachChild(newPig);
					// Inserting at 0 keeps the leftmost pig at index 0 for the next refill and the
					// next shift.
					pigs.add(0, newPig);
					
					
					Log.e("total pigs",""+pigs.size());
					// The new pig copies the animation tag of its right neighbour, so the queue
					// keeps shivering or jumping together. The frame range used is the pig1 range
					// for every type.
					if (lastPig.animation.equals("shivering")) {
						final long[] shiveringAnimateTime = new long[] { 50, 50,
								50, 50, 50, 50, 50, 50, 50 };
						newPig.animate(shiveringAnimateTime,
								Constants.pig1shiveringStart,
								Constants.pig1shiveringEnd, true);
						newPig.animation = "shivering";
					} else if (lastPig.animation.equals("happy")) {

						final long[] jumpAnimateTime = new long[] { 50, 50, 50,
								50, 50, 50, 50, 50, 50, 50, 50, 50 };
						newPig.animate(jumpAnimateTime,
								Constants.pig1jumpStart, Constants.pig1jumpEnd,
								true);
						newPig.animation = "happy";
					}
					// Rebuilds the player pig from the texture that matches the name of the queue
					// pig that just arrived, so the pig the player drags looks like the one that
					// walked over.
					if (sprite.name.equals("pig1")) {
						pig = new AnimatedSprite(0, 0,
								resourcesManager.pig1animation_region, vbom);
						pig.name = sprite.name;
						pig.setScale(pigArea.getHeight() / 2 / 1.1f
								/ pig.getHeight());
					} else if (sprite.name.equals("pig2")) {

						pig = new AnimatedSprite(0, 0,
								resourcesManager.pig2animation_region, vbom);
						pig.setScale(pigArea.getHeight() / 2 / 1.1f
								/ pig.getHeight());
						pig.name = sprite.name;
					} else if (sprite.name.equals("pig3")) {
						pig = new AnimatedSprite(0, 0,
								resourcesManager.pig3animation_region, vbom);
						pig.setScale(pigArea.getHeight() / 2 / 1.1f
								/ pig.getHeight());
						pig.name = sprite.name;
					}
					// Z index 20 puts the player pig above the vehicles, which use 2, once the
					// children are next sorted; each roadN call sorts them.
					pig.setPosition(pigStartingPoint.x, pigStartingPoint.y);
					pig.setZIndex(20);
					attachChild(pig);
					// On the first run, the tutorial arrow and the "Tap To Send" label move to the
					// new pig's right edge and are shown again.
					if (bestScoreSharedPreference.getBoolean("tut", true)) {
						tutArrow.setPosition(pig.getPosition().x
								+ (pig.getScaleX() * pig.getWidth())
								/ 2,pig.getPosition().y);
						
						tutText.setText("Tap To Send");
						tutText.setAnchorCenter(1, 0.5f);
						tutText.setPosition(tutArrow.getPosition().x
								+ tutArrow.getScaleX() * tutArrow.getWidth(), tutArrow.getPosition().y + tutArrow.getScaleX() * tutArrow.getWidth());
						tutArrow.setVisible(true);
						tutText.setVisible(true);
					}
					// playerPig was cleared above and now holds only this pig, so it is the one
					// sprite the collision handler tests.
					playerPig.add(pig);
					if (playerPig.get(0).name.equals("pig1")) {
						final long[] shiveringAnimateTime = new long[] { 50, 50,
								50, 50, 50, 50, 50, 50 };
						playerPig.get(0).animate(shiveringAnimateTime,
								Constants.pig1shiveringStart,
								Constants.pig1shiveringEnd, true);
					}
					else if (playerPig.get(0).name.equals("pig2")) {
						final long[] shiveringAnimateTime = new long[] { 50, 50,
								50, 50, 50, 50, 50, 50 };
						playerPig.get(0).animate(shiveringAnimateTime,
								Constants.pig2shiveringStart,
								Constants.pig2shiveringEnd, true);
					} else if (playerPig.get(0).name.equals("pig3")) {
						final long[] shiveringAnimateTime = new long[] { 50,
								50, 50, 50, 50, 50, 50 };
						playerPig.get(0).animate(shiveringAnimateTime,
								Constants.pig3shiveringStart,
								Constants.pig3shiveringEnd, true);
					}
					// Resets the run's seconds counter and lets touches through again, so the new
					// pig can be dragged.
					time = 0;
					screenTouch = true;
				}
			});

		}
	};

	ArrayList<AnimatedSprite> playerPig;

	/**
	 * Builds the whole scene in dependency order. Sizes and scalingFactor come first, then the
	 * pause panel, lists and collision handler, then the strips, clouds and lanes. The queue and
	 * player pig follow, then the HUD, and last the game-over, mission, tutorial and pause
	 * overlays. Traffic starts here only when the tutorial is already done.
	 */
	@Override
	public void createScene() {

		// faceBook is used only by the share button, after a screen grab.
		faceBook = new FaceBook(activity);
		preferences = activity.getSharedPreferences("samba",
				Context.MODE_PRIVATE);
		// If either sound asset fails to load, the trace is printed and that field stays null.
		try {
			pigGoingSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), activity, "sfx/pigCrossing.mp3");
			gameOverSound = SoundFactory.createSoundFromAsset(
					engine.getSoundManager(), activity, "sfx/gameover.mp3");
		} catch (IOException e1) {
			e1.printStackTrace();
		}
		width = GameActivity.gameActivity.width;
		height = GameActivity.gameActivity.Height;
		scaleSize = width / 10;

		// Width 720 gives 1.5. It is computed before loadPauseScene because that parser scales
		// every pause entity with it.
		scalingFactor = (float) (width / 480.0);

		// Creates pauseBg, pauseSound, pauseHome and pausePlay from the layout file. pausePlay's
		// visibility is read by the collision handler and the release handler to silence sounds
		// while paused.
		loadPauseScene();

		noOfCars = 2;
		groups = new ArrayList<AnimatedSprite>();

		// Must be opened before createHUD, the tutorial checks and the mission texts read tut,
		// bestscore, movepigs and bonusscore from it.
		bestScoreSharedPreference = activity.getSharedPreferences("sambabestscore",
				Context.MODE_PRIVATE);
		selected = new ArrayList<String>();

		leftSideVehicles = new ArrayList<ITextureRegion>();
		rightSideVehicles = new ArrayList<ITextureRegion>();

		allpigs = new ArrayList<PigType>();
		playerPig = new ArrayList<AnimatedSprite>();

		// Textures named with left go to the right-to-left list and those named with right to the
		// left-to-right list. Both lists hold six entries in the same order.
		rightSideVehicles.add(resourcesManager.blue_left_region);
		rightSideVehicles.add(resourcesManager.red_left_region);
		rightSideVehicles.add(resourcesManager.darkblue_left_region);
		rightSideVehicles.add(resourcesManager.yellow_left_region);
		rightSideVehicles.add(resourcesManager.truck1_left_region);
		rightSideVehicles.add(resourcesManager.truck2_left_region);

		leftSideVehicles.add(resourcesManager.blue_right_region);
		leftSideVehicles.add(resourcesManager.red_right_region);
		leftSideVehicles.add(resourcesManager.darkblue_right_region);
		leftSideVehicles.add(resourcesManager.yellow_right_region);
		leftSideVehicles.add(resourcesManager.truck1_right_region);
		leftSideVehicles.add(resourcesManager.truck2_right_region);
		
		// One PigType per texture. The name string is what later code compares to pick the
		// matching region and animation range.
		pigType = new PigType();
		pigType.region = resourcesManager.pig1animation_region;
		pigType.name = "pig1";
		allpigs.add(pigType);

		pigType = new PigType();
		pigType.region = resourcesManager.pig2animation_region;
		pigType.name = "pig2";
		allpigs.add(pigType);

		pigType = new PigType();
		pigType.region = resourcesManager.pig3animation_region;
		pigType.name = "pig3";
		allpigs.add(pigType);
		

		// The two exact strings every lane direction field holds; roadN and the lane timers
		// compare against them with equals.
		directions = new ArrayList<String>();
		directions.add("rightToLeft");
		directions.add("leftToRight");
		roads = new ArrayList<String>();
		roads.add("road1");
		roads.add("road2");
		roads.add("road3");
		roads.add("road4");
		roads.add("road5");
		roads.add("road6");
		roads.add("road7");
		pigs = new ArrayList<AnimatedSprite>();
		_targets = new ArrayList<Sprite>();
		_targets.clear();
		// Per-frame game-loop handler. The play button registers it, and the first collision and
		// the back key unregister it; it counts time and checks collisions.
		update = new IUpdateHandler() {

			@Override
			public void reset() {

			}

			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Advances by a fixed 1/60 s per call, whatever pSecondsElapsed says.
				time = time + 1 / 60.0f;
				// 1000.0f / 60 is about 16.67, but the cast to long truncates the sum, so each
				// call adds 16 ms and 60 calls count 960 ms.
				timetaken = (long) (timetaken + 1000.0f / 60);
				Log.e("time taken",""+timetaken);
				// Tests every vehicle against every pig in playerPig with collidesWith; a hit
				// starts the game-over sequence for that pig.
				for (Sprite vehicle : _targets) {
					for(AnimatedSprite pig:playerPig){
					if (pig.collidesWith(vehicle)) {
							// The hit sound plays only while the pause panel's play sprite is
							// hidden and the gamesound preference is on. Calling stop before play
							// restarts it from the beginning.
							if (!pausePlay.isVisible()) {
								if (preferences.getBoolean("gamesound", true)) {
									gameOverSound.stop();
									gameOverSound.play();
								}
							}
							// Unregistering at once keeps the next frames from detecting the same
							// collision again and restarting the sound and animation.
							engine.unregisterUpdateHandler(update);
							// Drops the pig's upward move, so only the hit animation's own scale
							// and move modifiers act on it.
							pig.clearEntityModifiers();
							isHitAnimationCompleted = false;
							// One duration per frame of the hit range: 75 frames of 41 ms each,
							// about 3.1 s in total.
							final long[] hitframeTime = new long[] {
									41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,
									41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,
									41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,
									41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41,
									41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41, 41 };
							// Not looping, so onAnimationFinished fires once and runs the
							// end-of-run work.
							pig.animate(hitframeTime,
									Constants.pig1HitStart, Constants.pig1HitEnd,
									false, new AnimatedSprite.IAnimationListener() {

										@Override
										public void onAnimationStarted(
												final AnimatedSprite pAnimatedSprite,
												int pInitialLoopCount) {
											// Grows the pig over 1.5 s from scale 0.5 to 4/3 of
											// the scale that would make it as wide as the screen.
											// For a 100 px texture on width 720 that is 7.2 + 2.4,
											// so it ends at 9.6.
											scaleup = new ScaleModifier(
													1.5f, 0.5f, width
															/ pAnimatedSprite
																	.getWidth()
															+ width
															/ pAnimatedSprite
																	.getWidth()
															/ 3);
											pAnimatedSprite
													.registerEntityModifier(scaleup);
											// Meanwhile the pig moves over 3 s from where it was
											// hit to the screen centre.
											MoveModifier moveModifier = new MoveModifier(
													3, pAnimatedSprite.getX(),
													pAnimatedSprite.getY(), width/ 2, height
															/ 2);
											pAnimatedSprite
													.registerEntityModifier(moveModifier);
										}

										@Override
										public void onAnimationLoopFinished(
												AnimatedSprite pAnimatedSprite,
												int pRemainingLoopCount,
												int pInitialLoopCount) {

										}

										@Override
										public void onAnimationFrameChanged(
												AnimatedSprite pAnimatedSprite,
												int pOldFrameIndex,
												int pNewFrameIndex) {
											// At frame 42 the growth stops and is replaced by a 2
											// s shrink from the current scale down to 0.1.
											if (pNewFrameIndex == 42) {
												pAnimatedSprite
														.unregisterEntityModifier(scaleup);
												scaleDown = new ScaleModifier(
														2, pAnimatedSprite.getScaleX(), 0.1f);
												pAnimatedSprite
														.registerEntityModifier(scaleDown);

											}
											// At frame 55 the board begins to appear: the fade
											// overlay fades in, the score board rotates to 0
											// degrees and the game-over title slides down.
											// gameOverPig is shown once the title has arrived.
											if (pNewFrameIndex == 55) {

												fade.setVisible(true);
												fade.registerEntityModifier(new FadeInModifier(
														0.5f));
												scoreBoard
														.registerEntityModifier(new RotationModifier(
																0.5f,
																scoreBoard
																		.getRotation(),
																0f));
												// The title's target y is the board's scaled height
												// plus half the title's scaled height, lowered by
												// the title's scale centre times a fifth of its
												// height.
												gameOverTitle
														.registerEntityModifier(new MoveModifier(
																0.5f,
																gameOverTitle
																		.getX(),
																gameOverTitle
																		.getY(),
																gameOverTitle
																		.getX(),
																scoreBoard
																		.getScaleY()
																		* scoreBoard
																				.getHeight()
																		+ gameOverTitle
																				.getScaleY()
																		* gameOverTitle
																				.getHeight()
																		/ 2
																		- gameOverTitle
																				.getScaleCenterY()
																		* gameOverTitle
																				.getHeight()
																		/ 5,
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
																		gameOverPig.setVisible(true);
																	}
																}));
												// The pause button is hidden, so it cannot be
												// pressed over the game-over board.
												pauseButton.setVisible(false);
											}
										}

										@Override
										public void onAnimationFinished(
												final AnimatedSprite pAnimatedSprite) {

											// The end-of-run work changes entities, so it is
											// queued to the update thread.
											engine.runOnUpdateThread(new Runnable() {

												@Override
												public void run() {
													detachChild(pAnimatedSprite);
													playerPig.remove(pAnimatedSprite);
													
													pigscrossedText
															.setText(""
																	+ pigsCrossed);
													pigscrossedText
															.setVisible(true);
													// Formats the millisecond count in UTC so it reads
													// as a duration with no time-zone offset, e.g.
													// 105000 ms gives 00:01:45. The score below does not
													// read the hours.
													TimeZone tz = TimeZone
															.getTimeZone("UTC");
													SimpleDateFormat df = new SimpleDateFormat(
															"HH:mm:ss");
													df.setTimeZone(tz);
													String time = df
															.format(new Date(
																	timetaken));
													timeTakenText.setText(""
															+ time);
													timeTakenText
															.setVisible(true);
													if (pigsCrossed != 0) {
														// elapsed time as minutes * 100 + seconds is deducted from the pig score
														float tempscore = ((float) Integer
																.valueOf(time
																		.substring(
																				3,
																				5))
																+ (float) (Integer.valueOf(
																		time
																				.substring(
																						6,
																						8)) / 100.0));
														tempscore *= 100;

														// Example: 23 pigs in 00:01:45 gives tempscore 145,
														// so the score starts at 23000 - 145 = 22855.
														score = (pigsCrossed)
																* 1000
																- (int) tempscore;
														// Adds i * 1000 for each i from pigsCrossed / 10
														// down to 1. For 23 pigs that is 2000 + 1000, giving
														// 25855; under ten pigs the loop adds nothing.
														for (int i = pigsCrossed / 10; i > 0; i--) {
															score = score + i
																	* 1000;
														}
													} else {
														// A run with no crossings scores 0 rather than a
														// negative time deduction.
														score = 0;
													}
													// Only a higher score is stored. The value submitted
													// below is this stored total, which need not be this
													// run's score.
													if (score > preferences
															.getInt(
																	"totalscore",
																	0)) {
														SharedPreferences.Editor editor = preferences
																.edit();
														editor.putInt(
																"totalscore",
																score);
														editor.commit();
													}
													totalscoreText
															.setText(""
																	+ score);
													// Play services checks and toasts run on the UI
													// thread. Without a connection, or with services
													// unavailable, only a toast is shown; with no games
													// client Signin is called and nothing is submitted
													// this time.
													activity.runOnUiThread(new Runnable() {
														@Override
														public void run() {
															if (GameActivity.gameActivity.hasConnection()) {
																int result = GooglePlayServicesUtil
																		.isGooglePlayServicesAvailable(activity);
																if (result == ConnectionResult.SUCCESS) {

																	if (GameActivity.gameActivity.mGamesClient == null) {
																		GameActivity.gameActivity.Signin();
																	} else if (GameActivity.gameActivity.mGamesClient.isConnected()) {
																		// Submits the stored best total to the leaderboard;
																		// the listener only logs.
																		GameActivity.gameActivity.mGamesClient
																				.submitScoreImmediate(
																						new OnScoreSubmittedListener() {
																							@Override
																							public void onScoreSubmitted(
																									int statusCode,
																									SubmitScoreResult submitResult) {
																								Log.i("leaderboardscore","submit");

																							}
																						},
																						GameActivity.gameActivity.LEADERBOARD_ID,
																						Long.valueOf(preferences
																								.getInt("totalscore",
																										0)));
																	}
																} else {
																	Toast.makeText(
																			activity,
																			"Google Play Services Not Available",
																			Toast.LENGTH_SHORT)
																			.show();
																}
															} else {
																Toast.makeText(
																		activity,
																		"Internet not available",
																		Toast.LENGTH_SHORT)
																		.show();
															}
														}
													});

													// The result labels and their background appear
													// together.
													totalscoreText
															.setVisible(true);
													scorebgnames
															.setVisible(true);

													// Touches are let through again so the home, replay
													// and leaderboard buttons can respond; the HUD
													// streak labels are hidden behind the board.
													screenTouch = true;
													gameHUD.setVisible(false);
													// The three buttons rise from below one after
													// another, at 0.1, 0.15 and 0.2 s. Each slides for
													// 0.3 s to the board's scaled height / 2.5, about
													// 341 on a 1280-high screen.
													engine.registerUpdateHandler(new TimerHandler(
															0.1f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		TimerHandler pTimerHandler) {
																	home.registerEntityModifier(new MoveYModifier(
																			0.3f,
																			home.getY(),
																			scoreBoard.getScaleY()
																					* scoreBoard.getHeight()
																					/ 2.5f));
																	
																	
																}
															}));
													engine.registerUpdateHandler(new TimerHandler(
															0.15f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		TimerHandler pTimerHandler) {
																	replay.registerEntityModifier(new MoveYModifier(
																			0.3f,
																			replay.getY(),
																			scoreBoard.getScaleY()
																					* scoreBoard.getHeight()
																					/ 2.5f));
																	
																	
																}
															}));
													engine.registerUpdateHandler(new TimerHandler(
															0.2f,
															new ITimerCallback() {

																@Override
																public void onTimePassed(
																		TimerHandler pTimerHandler) {
																	// The leaderboard button comes last. When its slide
																	// ends, the share button fades in and GameActivity
																	// is asked, on the UI thread, to show an
																	// interstitial.
																	leaderBoard
																			.registerEntityModifier(new MoveYModifier(
																					0.3f,
																					leaderBoard
																							.getY(),
																					scoreBoard
																							.getScaleY()
																							* scoreBoard
																									.getHeight()
																							/ 2.5f,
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
																							facebookShareButton
																									.registerEntityModifier(new FadeInModifier(
																											0.5f,
																											new IEntityModifier.IEntityModifierListener() {
																												@Override
																												public void onModifierFinished(
																														IModifier<IEntity> pModifierEntity,
																														IEntity pItemEntity) {

																												}

																												@Override
																												public void onModifierStarted(
																														IModifier<IEntity> pModifierEntity,
																														IEntity pItemEntity) {
																													// The share button is made visible as its fade
																													// starts, since it was hidden and its touch handler
																													// checks isVisible.
																													facebookShareButton
																															.setVisible(true);
																												}
																											}));
																							activity.runOnUiThread(new Runnable() {
																								@Override
																								public void run() {
																									GameActivity.gameActivity.chartboost
																											.showInterstitial();
																								}
																							});

																						}
																					}));
																}
															}));
												}
											});

										}
									});
							camera.shake(0.5f, 5);
						}
					}
					}

			}
		};

		// The bottom strip where the player pig waits; preDraw turns on GL dithering before this
		// sprite is drawn.
		pigArea = new Sprite(0, 0, resourcesManager.pigarea_region, vbom) {

			@Override
			protected void preDraw(GLState pGLState, Camera pCamera) {
				pGLState.enableDither();
				super.preDraw(pGLState, pCamera);
			}
		};
		// Full screen width and two tenths of the height with integer division, e.g. 256 on 1280,
		// centred on the bottom edge.
		pigArea.setWidth(width);
		pigArea.setHeight(((height / 10) * 2));
		pigArea.setPosition(width / 2, pigArea.getHeight() / 2);

		attachChild(pigArea);

		// x is the screen centre and y is a quarter of the strip height above the strip's centre.
		pigStartingPoint = new PointF(pigArea.getX(), pigArea.getY()
				+ pigArea.getHeight() / 4);

		// Top strip of the same size, placed on the top edge; the sent pig stops inside it.
		scoreBg = new Sprite(0, 0, resourcesManager.score_region, vbom);
		scoreBg.setSize(pigArea.getWidth(), pigArea.getHeight());
		scoreBg.setPosition(width / 2, height - scoreBg.getHeight() / 2);
		attachChild(scoreBg);
		// A blade on the top strip, scaled to half the strip's height, turns 360 degrees every 10
		// s in an endless loop.
		Sprite blade = new Sprite(0, 0, resourcesManager.blade_region, vbom);
		blade.setPosition(scoreBg.getWidth() / 5.1f, scoreBg.getY()
				+ scoreBg.getHeight() / 9);
		blade.setScale(scoreBg.getHeight() / 2 / blade.getHeight());
		attachChild(blade);
		rotationModifier = new RotationModifier(10, 0, 360);
		blade.registerEntityModifier(new LoopEntityModifier(rotationModifier));

		// Three one-shot timers, at 0.1, 5 and 9 s, each add a half-transparent cloud near the top
		// right that scrolls left over 20 s and then loops from its start.
		TimerHandler cloud1timehandler = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				
				Sprite cloud = new Sprite(0, 0,
						resourcesManager.gamecloud1, vbom);
				// The expression reduces to 1/6, so every cloud is drawn at a sixth of its texture
				// size.
				cloud.setScale(cloud.getWidth()/6/cloud.getWidth());
				cloud.setPosition(width + cloud.getScaleX()* cloud.getWidth()/2,
						height);
				cloud.setAlpha(0.5f);
				attachChild(cloud);

				// The end x uses the unscaled width, so the cloud stops at minus half its texture
				// width before the loop restarts it.
				MoveXModifier moveTo = new MoveXModifier(20, cloud.getX(),
						0 - cloud.getWidth()/2);
				cloud.registerEntityModifier(new LoopEntityModifier(moveTo));

			}
		});
		TimerHandler cloud2timehandler = new TimerHandler(5.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {

				Sprite cloud = new Sprite(0, 0,
						resourcesManager.gamecloud2, vbom);
				cloud.setScale(cloud.getWidth()/6/cloud.getWidth());
				cloud.setPosition(width - cloud.getScaleX()* cloud.getWidth()/2,
						height-cloud.getScaleY()*cloud.getHeight()/2);
				cloud.setAlpha(0.5f);
				attachChild(cloud);
				MoveXModifier moveTo = new MoveXModifier(20, cloud.getX(),
						0 - cloud.getWidth()/2);
				cloud.registerEntityModifier(new LoopEntityModifier(moveTo));

			}
		});
		TimerHandler cloud3timehandler = new TimerHandler(9.0f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				Sprite cloud = new Sprite(0, 0,
						resourcesManager.gamecloud3, vbom);
				cloud.setScale(cloud.getWidth()/6/cloud.getWidth());
				cloud.setPosition(width - cloud.getScaleX()* cloud.getWidth()/2,
						height-cloud.getScaleY()*cloud.getHeight()/2*2);
				cloud.setAlpha(0.5f);
				attachChild(cloud);

				MoveXModifier moveTo = new MoveXModifier(20, cloud.getX(),
						0 - cloud.getWidth()/2);
				cloud.registerEntityModifier(new LoopEntityModifier(moveTo));

			}
		});
		engine.registerUpdateHandler(cloud1timehandler);
		engine.registerUpdateHandler(cloud2timehandler);
		engine.registerUpdateHandler(cloud3timehandler);

		// Height left between the bottom and top strips, e.g. 1024 - 256 = 768 on a 720 by 1280
		// screen; the road background fills it.
		float roadHeight = (scoreBg.getY() - scoreBg.getHeight()/ 2)
				- (pigArea.getY() + pigArea.getHeight()/ 2);
		roadbg = new Sprite(width / 2, height / 2, resourcesManager.road_region, vbom);
		roadbg.setWidth(width);
		roadbg.setHeight(roadHeight);

		attachChild(roadbg);

		// Lane heights are fractions of the road height around its centre. With a centre at 640
		// and a height of 768, road1 sits at about 296, road4 at about 625 and road7 at 960. Every
		// lane runs from x 0 to x width.
		road1 = new Road();
		road1.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.7f * 3);
		road1.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.7f * 3);

		road2 = new Road();
		road2.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.7f * 2);
		road2.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.7f * 2);

		road3 = new Road();
		road3.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.6f * 1);
		road3.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				- roadbg.getHeight()/ 6.6f * 1);

		road4 = new Road();
		road4.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				- roadbg.getHeight() / 50);
		road4.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				- roadbg.getHeight() / 50);

		road5 = new Road();
		road5.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				+ roadbg.getHeight() / 8);
		road5.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				+ roadbg.getHeight() / 8);

		road6 = new Road();
		road6.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				+ roadbg.getHeight() / 7.5f * 2);
		road6.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				+ roadbg.getHeight() / 7.5f * 2);

		road7 = new Road();
		road7.leftPosition = new PointF(roadbg.getX() - width / 2, roadbg.getY()
				+ roadbg.getHeight() / 7.2f * 3);
		road7.rightPosition = new PointF(roadbg.getX() + width / 2, roadbg.getY()
				+ roadbg.getHeight() / 7.2f * 3);

		
		// Once the tutorial is done, traffic starts as the scene is built. On the first run,
		// pattern1 is called only after the tutorial car has passed.
		if (!bestScoreSharedPreference.getBoolean("tut", true)) {
			pattern1();
		}

		// The first player pig is a pig1, scaled to pigArea's height divided by 2.4.
		pig = new AnimatedSprite(0, 0, resourcesManager.pig1animation_region,
				vbom);
		
		pig.name = "pig1";
		
		pig.setScale((pigArea.getHeight() / 2) / 1.2f / pig.getHeight());
		// Outside the tutorial the pig is parked off-screen until play brings a queue pig to the
		// start. In the tutorial it waits at the start, so the player can send it at once.
		if(!bestScoreSharedPreference.getBoolean("tut", true)){
			pig.setPosition(10000, 10000);
		}else{
		pig.setPosition(pigStartingPoint.x, pigStartingPoint.y);
		}

		attachChild(pig);
		pig.setZIndex(20);
		
		// The initial pig is the only entry in playerPig until playerSelectionListener clears the
		// list.
		playerPig.add(pig);
		final long[] shiveringAnimateTime = new long[] { 30, 30, 30, 30, 30, 30,
				30, 30 };
		pig.animate(shiveringAnimateTime, Constants.pig1shiveringStart,
				Constants.pig1shiveringEnd, true);
		pig.animation = "happy";

		// Builds a queue of five random pigs from right to left, all playing the jump animation.
		for (int i = 0; i < 5; i++) {

			PigType pigType = allpigs.get(new Random().nextInt(allpigs.size()));
			final AnimatedSprite pig = new AnimatedSprite(pigArea.getX(),
					pigArea.getY(), pigType.region, vbom);
			pig.name = pigType.name;
			pig.setScale(pigArea.getHeight() / 2 / 1.1f / pig.getHeight());

			// Recomputed on every pass with the same value.
			distance = (width / 7);
			// The first queue pig stands at the right screen edge, resting on the bottom of the
			// screen.
			if (i == 0) {

				pig.setPosition(width - pig.getScaleX() * pig.getWidth() / 2,
						pig.getScaleY() * pig.getHeight() / 2);

				// moveTo starts at the pig's own position; the shift loops later overwrite it with
				// the x of the right neighbour.
				pig.moveTo = new PointF(pig.getX(), pig.getY());

				final long[] jumpAnimateTime = new long[] { 50, 50, 50, 50, 50,
						50, 50, 50, 50, 50, 50, 50 };
				pig.animate(jumpAnimateTime, Constants.pig1jumpStart,
						Constants.pig1jumpEnd, true, new AnimatedSprite.IAnimationListener() {

							@Override
							public void onAnimationStarted(
									AnimatedSprite pAnimatedSprite,
									int pInitialLoopCount) {

							}

							@Override
							public void onAnimationLoopFinished(
									AnimatedSprite pAnimatedSprite,
									int pRemainingLoopCount,
									int pInitialLoopCount) {

							}

							@Override
							public void onAnimationFrameChanged(
									AnimatedSprite pAnimatedSprite,
									int pOldFrameIndex, int pNewFrameIndex) {

							}

							@Override
							public void onAnimationFinished(
									AnimatedSprite pAnimatedSprite) {
							}
						});
				pig.animation = "happy";
			} else {
				// Each later pig goes one scaled pig width plus distance to the left of the
				// current leftmost pig.
				AnimatedSprite lastPig = pigs.get(0);
				pig.setPosition(
						lastPig.getX()
								- pig.getScaleX() * pig.getWidth() - distance,
						lastPig.getY());

				pig.moveTo = new PointF(pig.getX(), pig.getY());
				final long[] jumpAnimateTime = new long[] { 50, 50, 50, 50, 50,
						50, 50, 50, 50, 50, 50, 50 };
				pig.animate(jumpAnimateTime, Constants.pig1jumpStart,
						Constants.pig1jumpEnd, true);
				pig.animation = "happy";
			}

			attachChild(pig);

			// Inserting at 0 keeps the newest, leftmost pig at index 0.
			pigs.add(0, pig);
		}

		// The HUD reads bestScoreSharedPreference, which is opened above.
		createHUD();

		// A full-screen overlay at z 25, shown and faded in behind the board, the missions panel
		// and the pause panel.
		fade = new Sprite(0, 0, resourcesManager.fade_region, vbom);
		fade.setWidth(width);
		fade.setHeight(height);
		fade.setPosition(width / 2, height / 2);
		fade.setZIndex(25);
		attachChild(fade);
		fade.setVisible(false);

		// The board is anchored at its bottom centre on the bottom edge and scaled to two thirds
		// of the screen height. It starts rotated 180 degrees; the game-over, mission and play
		// flows rotate it to 0 and back.
		scoreBoard = new Sprite(width / 2, 0,
				resourcesManager.score_board_region, vbom);
		scoreBoard.setScale(height / 1.5f / scoreBoard.getHeight());
		scoreBoard.setAnchorCenter(0.5f, 0);
		scoreBoard.setZIndex(25);
		scoreBoard.setRotation(180);
		attachChild(scoreBoard);

		// Both titles start above the top edge and slide down when the board appears.
		gameOverTitle = new Sprite(0, 0,
				resourcesManager.gameover_title_region, vbom);
		gameOverTitle.setScale(width / 1.5f / gameOverTitle.getWidth());
		gameOverTitle.setZIndex(25);
		gameOverTitle.setPosition(width / 2.5f, height
				+ gameOverTitle.getScaleY() * gameOverTitle.getHeight());
		attachChild(gameOverTitle);

		missionsTitle = new Sprite(0, 0, resourcesManager.missions_title_region,
				vbom);
		missionsTitle.setScale(width / 1.5f / missionsTitle.getWidth());
		missionsTitle.setZIndex(25);
		missionsTitle.setPosition(width / 2.5f, height
				+ missionsTitle.getScaleY() * missionsTitle.getHeight());
		attachChild(missionsTitle);

		// Replay, and play below it, start centred horizontally below the bottom edge and slide up
		// when needed. Replay is a quarter of the screen width wide.
		replay = new Sprite(0, 0, resourcesManager.replay_region, vbom);
		replay.setScale((width / 4) / replay.getWidth());
		replay.setZIndex(27);
		replay.setPosition(240 * scalingFactor, -100 * scalingFactor);
		attachChild(replay);
		
		// Share button: a tap grabs the current screen and hands the image to faceBook.
		facebookShareButton = new Sprite(0, 0,
				resourcesManager.facebook_region, vbom) {
			@Override
			public boolean onAreaTouched(
					final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				// Touches act only while the button is shown.
				if (isVisible()) {
					switch (pSceneTouchEvent.getAction()) {
					// Press feedback: the button grows by 0.5 over 0.05 s, then shrinks back by
					// 0.5.
					case TouchEvent.ACTION_DOWN:
						facebookShareButton
								.registerEntityModifier(new ScaleModifier(
										0.05f,
										facebookShareButton.getScaleX(),
										facebookShareButton.getScaleX() + 0.5f,
										new IEntityModifier.IEntityModifierListener() {
											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifierEntity,
													IEntity pItemEntity) {
												final Sprite sprite = ((Sprite) pItemEntity);
												// The shrink starts from the enlarged scale, so the
												// button ends at its original scale.
												sprite.registerEntityModifier(new ScaleModifier(
														0.05f,
														facebookShareButton
																.getScaleX(),
														facebookShareButton
																.getScaleX() - 0.5f,
														new IEntityModifier.IEntityModifierListener() {
															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItemEntity) {
															}

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItemEntity) {
															}
														}));
											}

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifierEntity,
													IEntity pItemEntity) {
											}
										}));
						break;
					case TouchEvent.ACTION_UP:
						// Without a connection only a toast is shown.
						if (GameActivity.gameActivity.hasConnection()) {
							final ScreenGrabber grabber = new ScreenGrabber();
							// The grabber has to be attached to the scene to capture the next
							// drawn frame, and is detached on the update thread once it has
							// answered. The share calls then run on the UI thread.
							GameScene.this.attachChild(grabber);
							final Runnable detachGrabber = new Runnable() {
								@Override
								public void run() {
									GameScene.this.detachChild(grabber);
								}
							};
							// Grabs a frame the size of the camera's drawing surface.
							grabber.grab(camera.getSurfaceWidth(),
									camera.getSurfaceHeight(),
									new ScreenGrabber.IScreenGrabberCallback() {
										@Override
										public void onScreenGrabFailed(
												Exception pException) {
											engine.runOnUpdateThread(detachGrabber);
											Log.e("", "");
										}

										@Override
										public void onScreenGrabbed(
												final Bitmap pBitmap) {
											engine.runOnUpdateThread(detachGrabber);
											activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													faceBook.initialize();
													faceBook.login(pBitmap);
												}
											});
										}
									});
						} else {
							activity.runOnUiThread(new Runnable() {
								@Override
								public void run() {
									Toast.makeText(activity,
											"Internet Not available",
									Toast.LENGTH_SHORT).show();
								}
							});
						}

						break;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent,
						pTouchAreaLocalX, pTouchAreaLocalY);
			}

		};
		// Half the width of the replay button.
		facebookShareButton.setScale((replay.getScaleX() * replay
				.getWidth()) / 2/facebookShareButton.getWidth());
		facebookShareButton.setZIndex(27);
		// Centred horizontally, about 1.8 of its own scaled heights above the bottom edge.
		facebookShareButton.setPosition(240 * scalingFactor
				, facebookShareButton.getScaleY() * facebookShareButton.getHeight()*1.8f);
		attachChild(facebookShareButton);
		facebookShareButton.setVisible(false);
		registerTouchArea(facebookShareButton);
		
		// Play button shown on the missions panel; releasing it starts a run.
		play = new Sprite(0, 0, resourcesManager.game_play_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Touches act only while the button is shown, since it stays registered as a touch
				// area while parked.
				if (play.isVisible()) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:

						play.registerEntityModifier(new ScaleModifier(0.05f, play
								.getScaleX(), play.getScaleX() + 0.5f,
								new IEntityModifier.IEntityModifierListener() {
									@Override
									public void onModifierFinished(
											IModifier<IEntity> pModifierEntity,
											IEntity pItemEntity) {
										final Sprite sprite = ((Sprite) pItemEntity);
										sprite.registerEntityModifier(new ScaleModifier(
												0.05f, play.getScaleX(), play
														.getScaleX() - 0.5f,
												new IEntityModifier.IEntityModifierListener() {
													@Override
													public void onModifierFinished(
															IModifier<IEntity> pModifier,
															IEntity pItemEntity) {
													}

													@Override
													public void onModifierStarted(
															IModifier<IEntity> pModifier,
															IEntity pItemEntity) {
													}
												}));
									}

									@Override
									public void onModifierStarted(
											IModifier<IEntity> pModifierEntity,
											IEntity pItemEntity) {
									}
								}));
						break;
					// Starts a run: chooses the next pig, shifts the queue, starts the collision
					// handler, hides the missions panel and resets the streak.
					case TouchEvent.ACTION_UP:
						screenTouch = true;
						// The chosen pig is taken before index changes, so any pig can be chosen
						// here and the increment only affects the log line.
						int index = new Random().nextInt(pigs.size());
						touchedSprite = pigs.get(index);
						if (index < (pigs.size() - 1)) {
							index = index + 1;
						}
						Log.e("selected pig", "" + index);
						// Every pig to the left of the chosen one takes the x of its right
						// neighbour. With the chosen pig at index 3, pigs 2, 1 and 0 take the x of
						// 3, 2 and 1, closing the gap. All targets are computed before the next
						// loop registers any move, so they come from the old positions.
						int indexLength = pigs.indexOf(touchedSprite) - 1;
						for (int i = indexLength; i >= 0; i--) {
							pigs.get(i).moveTo = new PointF(
									pigs.get(i + 1).getX(), pigs.get(i).getY());
						}
						indexLength = pigs.indexOf(touchedSprite) - 1;
						// Each shifted pig slides to its target over 0.5 s.
						for (int i = indexLength; i >= 0; i--) {
							MoveModifier modifier = new MoveModifier(
									0.5f,
									pigs.get(i)
											.getX(),
									pigs.get(i)
											.getY(), pigs
											.get(i).moveTo.x, pigs.get(i).moveTo.y);

							pigs.get(i).registerEntityModifier(modifier);
						}
						// Uses the same 0.5 s as the shifting pigs, so playerSelectionListener runs
						// after they have arrived.
						MoveModifier modifier = new MoveModifier(0.5f, pigs.get(pigs.indexOf(touchedSprite))
								.getX(), pigs.get(pigs.indexOf(touchedSprite))
								.getY(), pigStartingPoint.x, pigStartingPoint.y,playerSelectionListener);

					
						pigs.get(pigs.indexOf(touchedSprite)).registerEntityModifier(modifier);
								
						// No touches while the chosen pig is moving; playerSelectionListener turns
						// them back on.
						screenTouch = false;
						// Starts the per-frame timing and collision checks for this run.
						engine.registerUpdateHandler(update);
						// The score is recomputed from the streak and time at the end of the run.
						score = 0;
						mission1.setVisible(false);
						mission2.setVisible(false);
						mission3.setVisible(false);
						gameHUD.setVisible(true);
						// The missions title slides back above the top edge.
						missionsTitle.registerEntityModifier(new MoveYModifier(
								0.5f, missionsTitle.getY(),
								height + missionsTitle.getScaleY()
										* missionsTitle.getHeight() / 2));
						isHitAnimationCompleted = true;
						// The board rotates back to 180 degrees over 1 s; the pause button appears
						// only after that.
						scoreBoard.registerEntityModifier(new RotationModifier(
								1.0f, scoreBoard.getRotation(), 180f,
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
										pauseButton.setVisible(true);

									}
								}));
						// The play button slides below the bottom edge.
						play.registerEntityModifier((new MoveYModifier(0.3f,
								play.getY(), -play.getScaleY() * play.getHeight())));
						// The overlay fades out over 0.5 s and is then hidden.
						fade.registerEntityModifier(new FadeOutModifier(0.5f,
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
										fade.setVisible(false);

									}
								}));
						// Resets the streak and its HUD label.
						pigsCrossed = 0;
						scoreText.setText("Streak: " + pigsCrossed);
						break;
					}

				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};

		// Same size and parking place as replay, but drawn above it at z 30.
		play.setScale((width / 4) / play.getWidth());
		play.setZIndex(30);
		play.setPosition(240 * scalingFactor, -100 * scalingFactor);
		attachChild(play);
		registerTouchArea(play);

		// The leaderboard and home buttons are half the replay button's width and sit one replay
		// width to its right and left, e.g. x 540 and 180 around a replay at 360 on a 720-wide
		// screen.
		leaderBoard = new Sprite(0, 0,
				resourcesManager.gameleaderboard_region, vbom);
		leaderBoard.setScale((replay.getScaleX() * replay
				.getWidth()) / 2 / leaderBoard.getWidth());
		leaderBoard.setZIndex(27);
		leaderBoard.setPosition(
				replay.getX() + replay.getScaleX() * replay.getWidth(),
				replay.getY());
		attachChild(leaderBoard);

		home = new Sprite(0, 0, resourcesManager.home_region, vbom);
		home.setScale(leaderBoard.getScaleX(), leaderBoard.getScaleY());
		home.setZIndex(27);
		home.setPosition(
				replay.getX() - replay.getScaleX() * replay.getWidth()
						,
				replay.getY());
		attachChild(home);

		// Background behind the three result labels, scaled to 1/3.5 of the screen height.
		scorebgnames = new Sprite(width / 2, height / 2,
				resourcesManager.scoreBg_region, vbom);
		scorebgnames.setScale(height / 3.5f / scorebgnames.getHeight());
		scorebgnames.setZIndex(27);
		attachChild(scorebgnames);
		scorebgnames.setVisible(false);

		// The three result labels sit below the top of the board at 1/8, 1/4.2 and 1/2.6 of its
		// scaled height. The first two take their character limit from their initial string.
		pigscrossedText = new Text(240 * scalingFactor,
				scoreBoard.getScaleY() * scoreBoard.getHeight()
						- scoreBoard.getScaleY() * scoreBoard.getHeight() / 8,
				resourcesManager.gameoverFont, "pigs crossed", vbom);
		pigscrossedText.setScale((width / 2.5f) / pigscrossedText.getWidth());
		pigscrossedText.setColor(Color.RED);
		pigscrossedText.setZIndex(28);
		attachChild(pigscrossedText);
		pigscrossedText.setVisible(false);

		timeTakenText = new Text(240 * scalingFactor,
				scoreBoard.getScaleY() * scoreBoard.getHeight()
						- scoreBoard.getScaleY() * scoreBoard.getHeight() / 4.2f,
				resourcesManager.gameoverFont, "time taken", vbom);
		timeTakenText.setScale((width / 3) / timeTakenText.getWidth());
		timeTakenText.setColor(Color.RED);
		timeTakenText.setZIndex(28);
		attachChild(timeTakenText);
		timeTakenText.setVisible(false);

		// This label has room for 20 characters, whatever the placeholder's length.
		totalscoreText = new Text(240 * scalingFactor,
				scoreBoard.getScaleY() * scoreBoard.getHeight()
						- scoreBoard.getScaleY() * scoreBoard.getHeight() / 2.6f,
				resourcesManager.gameoverFont, "time taken", 20, vbom);
		totalscoreText.setScale((width / 2) / totalscoreText.getWidth());
		totalscoreText.setColor(Color.RED);
		totalscoreText.setZIndex(28);
		attachChild(totalscoreText);
		totalscoreText.setVisible(false);

		// Pig image placed on the board and shown once the game-over title has arrived.
		gameOverPig = new Sprite(scoreBoard.getX() + scoreBoard.getScaleX()
				* scoreBoard.getWidth() / 4.5f, scoreBoard.getY()
				+ scoreBoard.getScaleY() * scoreBoard.getHeight(),
				resourcesManager.gameoverpig_region, vbom);
		gameOverPig.setScale((width / 3) / gameOverPig.getWidth());
		gameOverPig.setZIndex(30);
		attachChild(gameOverPig);
		gameOverPig.setVisible(false);

		// Applies the z indices set above.
		this.sortChildren();
		// Once the tutorial is done, the missions panel opens 2.7 s after the scene is built: the
		// fade comes in, the board turns to 0 degrees and the missions title slides down, then the
		// mission lines and the play button appear.
		if (!bestScoreSharedPreference.getBoolean("tut", true)) {

			engine.registerUpdateHandler(new TimerHandler(2.7f,
					new ITimerCallback() {

						@Override
						public void onTimePassed(TimerHandler pTimerHandler) {

							fade.setVisible(true);
							fade.registerEntityModifier(new FadeInModifier(0.5f));
							scoreBoard
									.registerEntityModifier(new RotationModifier(
											0.5f, scoreBoard.getRotation(), 0f,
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
													mission1.setVisible(true);
													mission2.setVisible(true);
													mission3.setVisible(true);
													// The play button slides up to the same height as
													// the game-over buttons.
													play.registerEntityModifier(new MoveYModifier(
															0.1f, play.getY(),
															scoreBoard.getScaleY()
																	* scoreBoard.getHeight()
																	/ 2.5f));
												}
											}));
							missionsTitle.registerEntityModifier(new MoveModifier(
									0.5f, missionsTitle.getX(), missionsTitle
											.getY(), missionsTitle.getX(),
									scoreBoard.getScaleY()
											* scoreBoard.getHeight()
											+ missionsTitle.getScaleY()
											* missionsTitle.getHeight()
											/ 2
											- missionsTitle.getScaleCenterY()
											* missionsTitle.getHeight() / 5,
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
		}
		// With the defaults, the mission lines read "Send 10 Pigs", "to get 1000" and "bonus
		// points"; they are rewritten when a mission is completed.
		mission1 = new Text(240 * scalingFactor, (scoreBoard.getPosition().y
				+ scoreBoard.getScaleY() * scoreBoard.getHeight() / 1.13f),
				resourcesManager.gameStartFont, "Send "
						+ bestScoreSharedPreference.getInt("movepigs", 10)
						+ " Pigs", vbom);
		mission1.setScale((width / 1.7f) / mission1.getWidth());
		mission1.setZIndex(50);
		attachChild(mission1);

		mission2 = new Text(240 * scalingFactor, (scoreBoard.getPosition().y
				+ scoreBoard.getScaleY() * scoreBoard.getHeight() / 1.3f),
				resourcesManager.gameStartFont, "to get "
						+ bestScoreSharedPreference.getInt("bonusscore", 1000),
				vbom);
		mission2.setScale((width / 1.7f) / mission2.getWidth());
		mission2.setZIndex(50);
		attachChild(mission2);

		mission3 = new Text(240 * scalingFactor, (scoreBoard.getPosition().y
				+ scoreBoard.getScaleY() * scoreBoard.getHeight() / 1.55f),
				resourcesManager.gameStartFont, "bonus points", vbom);
		mission3.setScale((width / 1.7f) / mission3.getWidth());
		mission3.setZIndex(50);
		attachChild(mission3);

		// Shown only between the tutorial crossing and the end of the tutorial car.
		gameStart = new Text(0, 0, resourcesManager.gameStartFont, "Good luck!",
				vbom);
		gameStart.setScale(width / 1.5f / gameStart.getWidth());
		gameStart.setPosition(width / 2, height / 2);
		attachChild(gameStart);
		gameStart.setVisible(false);
		this.sortChildren();

		mission1.setColor(Color.PINK);
		mission2.setColor(Color.PINK);
		mission3.setColor(Color.PINK);

		mission1.setVisible(false);
		mission2.setVisible(false);
		mission3.setVisible(false);
		// The arrow and label exist only on the first run, and every later access to them sits
		// inside the same tut check.
		if (bestScoreSharedPreference.getBoolean("tut", true)) {
			tutArrow = new Sprite(0, 0, resourcesManager.tutarrow_region, vbom);
			tutArrow.setAnchorCenter(0.0f, 0.2f);
			tutArrow.setPosition(pig.getPosition().x
					+ (pig.getScaleX() * pig.getWidth())/2, pig.getPosition().y);
			tutArrow.setZIndex(30);
			attachChild(tutArrow);
			// The arrow pulses endlessly, growing by 0.1 over 2 s and shrinking back.
			float starting  = tutArrow.getScaleX();
			ScaleModifier scaleup = new ScaleModifier(2, starting, tutArrow.getScaleX() + 0.1f);
			ScaleModifier scaleDown = new ScaleModifier((2), tutArrow.getScaleX() + 0.1f, starting);
			SequenceEntityModifier sequence = new SequenceEntityModifier(
					scaleup, scaleDown);
			tutArrow.registerEntityModifier(new LoopEntityModifier(sequence));
			

			tutText = new Text(0, 0, resourcesManager.gameStartFont,
					"Tap To Send", vbom);
			// Integer division: width 720 gives scale 1 and width 1080 gives 2. Narrower screens
			// keep scale 1, since 0 would hide the label.
			tutText.setScale(Math.max(1, width/500));
			tutText.setPosition(tutArrow.getPosition().x
					+ tutArrow.getScaleX() * tutArrow.getWidth(), tutArrow.getPosition().y + tutArrow.getScaleX() * tutArrow.getWidth());
			tutText.setZIndex(31);
			attachChild(tutText);
			// Lets the very first pig be dragged and sent without pressing play.
			screenTouch = true;
			sortChildren();
		}

		// Pause button at the top centre: a tap fades the screen, freezes the scene and shows the
		// pause panel.
		pauseButton = new ToggleButtonSprite(width / 2, height / 2,
				resourcesManager.play_pause_region, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX, final float pTouchAreaLocalY) {
				// Touches act only while the button is shown.
				if (pauseButton.isVisible()) {
					switch (pSceneTouchEvent.getAction()) {
					case TouchEvent.ACTION_DOWN:
						pauseButton
								.registerEntityModifier(new ScaleModifier(
										0.05f,
										pauseButton.getScaleX(),
										pauseButton.getScaleX() + 0.5f,
										new IEntityModifier.IEntityModifierListener() {
											@Override
											public void onModifierFinished(
													IModifier<IEntity> pModifierEntity,
													IEntity pItemEntity) {
												final Sprite sprite = ((Sprite) pItemEntity);
												sprite.registerEntityModifier(new ScaleModifier(
														0.05f,
														pauseButton.getScaleX(),
														pauseButton.getScaleX() - 0.5f,
														new IEntityModifier.IEntityModifierListener() {
															@Override
															public void onModifierFinished(
																	IModifier<IEntity> pModifier,
																	IEntity pItemEntity) {
															}

															@Override
															public void onModifierStarted(
																	IModifier<IEntity> pModifier,
																	IEntity pItemEntity) {
															}
														}));
											}

											@Override
											public void onModifierStarted(
													IModifier<IEntity> pModifierEntity,
													IEntity pItemEntity) {
											}
										}));
						break;

					// Pausing waits for the fade to finish before freezing anything.
					case TouchEvent.ACTION_UP:
						pauseButton.setVisible(false);
						fade.setVisible(true);
						fade.registerEntityModifier(new FadeInModifier(0.5f,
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
										// Stops updates of the scene's children, so vehicles, pigs
										// and their modifiers stand still, and removes the seven
										// lane timers so no new vehicles spawn.
										GameScene.this.setIgnoreUpdate(true);
										engine.unregisterUpdateHandler(timerHandler1);
										engine.unregisterUpdateHandler(timerHandler2);
										engine.unregisterUpdateHandler(timerHandler3);
										engine.unregisterUpdateHandler(timerHandler4);
										engine.unregisterUpdateHandler(timerHandler5);
										engine.unregisterUpdateHandler(timerHandler6);
										engine.unregisterUpdateHandler(timerHandler7);
										// The pause sprites' touch handlers check their
										// visibility, and pausePlay's visibility also silences the
										// game sounds.
										pauseBg.setVisible(true);
										pauseHome.setVisible(true);
										pauseSound.setVisible(true);
										pausePlay.setVisible(true);

									}
								}));

						break;
					}
				}
				return super.onAreaTouched(pSceneTouchEvent, pTouchAreaLocalX,
						pTouchAreaLocalY);
			}
		};
		// Anchored at its top centre on the top edge, a tenth of the screen wide.
		pauseButton.setAnchorCenter(0.5f, 1.0f);
		pauseButton.setScale(width / 10 / pauseButton.getWidth());
		pauseButton.setPosition(width / 2, height);
		pauseButton.setZIndex(50);
		attachChild(pauseButton);
		pauseButton.setVisible(false);
		this.sortChildren();
		registerTouchArea(pauseButton);
	}

	/**
	 * Back first stops the collision handler. If the drawer is open it is only closed; otherwise
	 * the menu scene is loaded and the drawer shown.
	 */
	@Override
	public void onBackKeyPressed() {
		engine.unregisterUpdateHandler(update);

		if (GameActivity.gameActivity.drawer.isOpened()) {
			GameActivity.gameActivity.drawer.close();
			
		} else {
			// Re-registers the menu scene's timerHandler before the menu is loaded.
			engine.registerUpdateHandler(MainMenuScene.mainMenuScene.timerHandler);
			GameActivity.gameActivity.drawer.setVisibility(View.VISIBLE);
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {
					SceneManager.getInstance().loadMenuScene(engine);
				}
			});
			// The HUD is attached to the camera rather than to this scene, so its labels are
			// hidden explicitly.
			scoreText.setVisible(false);
			bestText.setVisible(false);

		}

	}

	@Override
	public SceneManager.SceneType getSceneType() {

		return SceneManager.SceneType.SCENE_GAME;
	}

	/**
	 * Cleanup runs on the update thread. clearUpdateHandlers removes every handler registered on
	 * the engine, and the camera is left with no HUD.
	 */
	@Override
	public void disposeScene() {

		engine.runOnUpdateThread(new Runnable() {

			@Override
			public void run() {
				engine.clearUpdateHandlers();
				clearEntityModifiers();
				gameHUD.detachChild(scoreText);
				camera.setHUD(null);

			}
		});
	}

	int noOfCars;

	

	/**
	 * Launches one vehicle on the bottom lane. A texture is picked for the direction and scaled to
	 * scaleSize high. The vehicle starts half a texture width beyond one edge and moves along x to
	 * one texture width past the other, at road1speed. road1Direction must be one of the two
	 * direction strings; pattern1 sets it before the first spawn.
	 */
	public void road1() {
		Sprite vehicle = null;

		if (road1Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road1";
			vehicle.direction = "leftToRight";
		}

		else if (road1Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road1";
			vehicle.direction = "rightToLeft";

		}
		// Scale so the vehicle is scaleSize pixels high, e.g. 72 on a 720-wide screen.
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road1Direction.equals("leftToRight")) {
			vehicle.setPosition(road1.leftPosition.x - vehicle.getWidth() / 2,
					road1.leftPosition.y);

			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road1.rightPosition.x + vehicle.getWidth(),
					road1.rightPosition.y);
			// Start and end share a y, so this is the x distance. For width 720, speed 360 and a
			// 100 px texture, the start is -50 and the end 820, a distance of 870 and a duration
			// of about 2.4 s. The offsets use the unscaled texture width.
			float distance = ccpDistance(start, end);
			float duration = distance / road1speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road1Direction.equals("rightToLeft")) {
			// Mirror case: starts half a texture width past the right edge and ends one texture
			// width left of x 0.
			vehicle.setPosition(road1.rightPosition.x + vehicle.getWidth() / 2,
					road1.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road1.leftPosition.x - vehicle.getWidth(),
					road1.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road1speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		// modifierListener detaches the vehicle and drops it from _targets when the move ends.
		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		// From here on, the collision handler tests the vehicle against the player pig every
		// frame.
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the second lane, using road2's edge points and road2speed.
	 */
	public void road2() {
		Sprite vehicle = null;

		if (road2Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road2";
			vehicle.direction = "leftToRight";
		}

		else if (road2Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road2";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road2Direction.equals("leftToRight")) {
			vehicle.setPosition(road2.leftPosition.x - vehicle.getWidth() / 2,
					road2.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road2.rightPosition.x + vehicle.getWidth(),
					road2.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road2speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road2Direction.equals("rightToLeft")) {
			vehicle.setPosition(road2.rightPosition.x + vehicle.getWidth() / 2,
					road2.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road2.leftPosition.x - vehicle.getWidth(),
					road2.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road2speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the third lane, using road3's edge points and road3speed.
	 */
	public void road3() {
		Sprite vehicle = null;

		if (road3Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road3";
			vehicle.direction = "leftToRight";
		}

		else if (road3Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road3";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road3Direction.equals("leftToRight")) {
			vehicle.setPosition(road3.leftPosition.x - vehicle.getWidth() / 2,
					road3.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road3.rightPosition.x + vehicle.getWidth(),
					road3.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road3speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road3Direction.equals("rightToLeft")) {
			vehicle.setPosition(road3.rightPosition.x + vehicle.getWidth() / 2,
					road3.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road3.leftPosition.x - vehicle.getWidth(),
					road3.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road3speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the middle lane, using road4's edge points and road4speed.
	 */
	public void road4() {
		Sprite vehicle = null;

		if (road4Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road4";
			vehicle.direction = "leftToRight";
		}

		else if (road4Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road4";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road4Direction.equals("leftToRight")) {
			vehicle.setPosition(road4.leftPosition.x - vehicle.getWidth() / 2,
					road4.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road4.rightPosition.x + vehicle.getWidth(),
					road4.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road4speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road4Direction.equals("rightToLeft")) {
			vehicle.setPosition(road4.rightPosition.x + vehicle.getWidth() / 2,
					road4.rightPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road4.leftPosition.x - vehicle.getWidth(),
					road4.leftPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road4speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the fifth lane, using road5's edge points and road5speed.
	 */
	public void road5() {
		Sprite vehicle = null;

		if (road5Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road5";
			vehicle.direction = "leftToRight";
		}

		else if (road5Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road5";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road5Direction.equals("leftToRight")) {
			vehicle.setPosition(road5.leftPosition.x - vehicle.getWidth() / 2,
					road5.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road5.rightPosition.x + vehicle.getWidth(),
					road5.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road5speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road5Direction.equals("rightToLeft")) {
			vehicle.setPosition(road5.rightPosition.x + vehicle.getWidth() / 2,
					road5.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road5.leftPosition.x - vehicle.getWidth(),
					road5.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road5speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the sixth lane, using road6's edge points and road6speed.
	 */
	public void road6() {
		Sprite vehicle = null;

		if (road6Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road6";
			vehicle.direction = "leftToRight";
		}

		else if (road6Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road6";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road6Direction.equals("leftToRight")) {
			vehicle.setPosition(road6.leftPosition.x - vehicle.getWidth() / 2,
					road6.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road6.rightPosition.x + vehicle.getWidth(),
					road6.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road6speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road6Direction.equals("rightToLeft")) {
			vehicle.setPosition(road6.rightPosition.x + vehicle.getWidth() / 2,
					road6.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road6.leftPosition.x - vehicle.getWidth(),
					road6.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road6speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Same as road1 for the top lane, using road7's edge points and road7speed.
	 */
	public void road7() {
		Sprite vehicle = null;

		if (road7Direction.equals("leftToRight")) {
			vehicle = new Sprite(0, 0, leftSideVehicles.get(new Random()
					.nextInt(leftSideVehicles.size())), vbom);
			vehicle.road = "road7";
			vehicle.direction = "leftToRight";
		}

		else if (road7Direction.equals("rightToLeft")) {
			vehicle = new Sprite(0, 0, rightSideVehicles.get(new Random()
					.nextInt(rightSideVehicles.size())), vbom);
			vehicle.road = "road7";
			vehicle.direction = "rightToLeft";

		}
		vehicle.setScale(scaleSize / vehicle.getHeight());
		MoveXModifier moveTo = null;

		if (road7Direction.equals("leftToRight")) {
			vehicle.setPosition(road7.leftPosition.x - vehicle.getWidth() / 2,
					road7.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road7.rightPosition.x + vehicle.getWidth(),
					road7.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road7speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);

		}

		else if (road7Direction.equals("rightToLeft")) {
			vehicle.setPosition(road7.rightPosition.x + vehicle.getWidth() / 2,
					road7.leftPosition.y);
			PointF start = new PointF(vehicle.getX(), vehicle.getY());
			PointF end = new PointF(road7.leftPosition.x - vehicle.getWidth(),
					road7.rightPosition.y);
			float distance = ccpDistance(start, end);
			float duration = distance / road7speed;
			moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);
		}
		vehicle.registerEntityModifier(moveTo);
		attachChild(vehicle);
		vehicle.setZIndex(2);
		sortChildren();
		_targets.add(vehicle);

	}

	/**
	 * Euclidean distance between two points, built from ccpSub and ccpLength; (0, 0) and (3, 4)
	 * give 5.
	 */
	public static float ccpDistance(PointF v1, PointF v2) {
		return ccpLength(ccpSub(v1, v2));
	}

	/**
	 * Component-wise difference v1 - v2 as a new point.
	 */
	public static PointF ccpSub(final PointF v1, final PointF v2) {
		return new PointF(v1.x - v2.x, v1.y - v2.y);
	}

	/**
	 * Square root of the squared length from ccpLengthSQ.
	 */
	public static float ccpLength(final PointF v) {
		return (float) Math.sqrt(ccpLengthSQ(v));
	}

	/**
	 * @return The square length of vector.
	 */
	public static float ccpLengthSQ(final PointF v) {
		return ccpDot(v, v);
	}

	/**
	 * Dot product; with the same vector passed twice it gives the squared length.
	 */
	public static float ccpDot(final PointF v1, final PointF v2) {
		return v1.x * v2.x + v1.y * v2.y;
	}

	/**
	 * Handles drags and releases of the player pig and of the home, replay and leaderboard
	 * buttons; nothing is done while screenTouch is false.
	 */
	@Override
	public boolean onSceneTouchEvent(final TouchEvent pSceneTouchEvent) {

		if (screenTouch) {
			switch (pSceneTouchEvent.getAction()) {

			case TouchEvent.ACTION_DOWN:
				// Press feedback goes to the first of home, replay and leaderboard that contains
				// the touch. These buttons are parked below the screen while not in use.
				if (home.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {

					home.registerEntityModifier(new ScaleModifier(0.05f,
							home.getScaleX(), home.getScaleX() + 0.5f,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {

									final Sprite sprite = ((Sprite) pItemEntity);
									sprite.registerEntityModifier(new ScaleModifier(
											0.05f, home.getScaleX(),
											home.getScaleX() - 0.5f,
											new IEntityModifier.IEntityModifierListener() {
												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {
												}

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {
												}
											}));
								}

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {
								}
							}));

				} else if (replay.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {

					replay.registerEntityModifier(new ScaleModifier(0.05f,
							replay.getScaleX(), replay.getScaleX() + 0.5f,
							new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {

									final Sprite sprite = ((Sprite) pItemEntity);
									sprite.registerEntityModifier(new ScaleModifier(
											0.05f, replay.getScaleX(),
											replay.getScaleX() - 0.5f,
											new IEntityModifier.IEntityModifierListener() {
												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {
												}

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {
												}
											}));
								}

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {
								}
							}));

				} else if (leaderBoard.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
					leaderBoard.registerEntityModifier(new ScaleModifier(0.05f,
							leaderBoard.getScaleX(),
							leaderBoard.getScaleX() + 0.5f, new IEntityModifier.IEntityModifierListener() {
								@Override
								public void onModifierFinished(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {
									final Sprite sprite = ((Sprite) pItemEntity);

									sprite.registerEntityModifier(new ScaleModifier(
											0.05f, leaderBoard.getScaleX(),
											leaderBoard.getScaleX() - 0.5f,
											new IEntityModifier.IEntityModifierListener() {
												@Override
												public void onModifierFinished(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {

												}

												@Override
												public void onModifierStarted(
														IModifier<IEntity> pModifier,
														IEntity pItemEntity) {

												}
											}));
								}

								@Override
								public void onModifierStarted(
										IModifier<IEntity> pModifierEntity,
										IEntity pItemEntity) {
								}
							}));

				}
				// A hit pig cannot be grabbed until play sets the flag again.
				if (isHitAnimationCompleted) {
					if (pig != null) {
						if (pig.contains(pSceneTouchEvent.getX(),
								pSceneTouchEvent.getY())) {
							isPlayerTouched = true;
						}
					}
				}
				break;

			// While grabbed, the pig follows the finger along x only.
			case TouchEvent.ACTION_MOVE:
				if (isPlayerTouched) {
				
						pig.setPosition(pSceneTouchEvent.getX(), pig.getY());
					
						// The x is held between pigArea's width / 3.3 and width / 1.3, e.g. 218 to
						// 554 on a 720-wide strip.
						if (pig.getX() > (pigArea.getScaleX() * pigArea
								.getWidth()) / 1.3f) {
							pig.setX((pigArea.getScaleX() * pigArea.getWidth()) / 1.3f);
						} else if (pig.getX() < (pigArea.getScaleX() * pigArea.getWidth()) / 3.3f) {
							pig.setX((pigArea.getScaleX() * pigArea.getWidth()) / 3.3f);
						}
						else{
							pig.setX(pSceneTouchEvent.getX());
						}
				}

				
				
				break;
			// On release the button checks run first; then, independently, a grabbed pig is sent.
			case TouchEvent.ACTION_UP:
				if (home.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
					// With the drawer open, home only closes it. Otherwise the menu scene's timer
					// is re-registered, the drawer is shown on the UI thread and the menu scene is
					// loaded.
					if (GameActivity.gameActivity.drawer.isOpened()) {
						GameActivity.gameActivity.drawer.close();
					} else {
						engine.registerUpdateHandler(MainMenuScene.mainMenuScene.timerHandler);
						activity.runOnUiThread(new Runnable() {
							@Override
							public void run() {
								GameActivity.gameActivity.drawer
										.setVisibility(View.VISIBLE);
							}
						});
						engine.runOnUpdateThread(new Runnable() {
							@Override
							public void run() {
								SceneManager.getInstance().loadMenuScene(engine);
							}
						});
						scoreText.setVisible(false);
						bestText.setVisible(false);

					}
					// The HUD labels are hidden in both cases.
					scoreText.setVisible(false);
					bestText.setVisible(false);
				} else if (replay.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {

					// Replay returns to the missions panel: the share button fades out, the pig is
					// parked off-screen, the drawer is hidden and all group pigs are removed.
					facebookShareButton.registerEntityModifier(new FadeOutModifier(0.5f, new IEntityModifier.IEntityModifierListener() {
						@Override
						public void onModifierFinished(
								IModifier<IEntity> pModifierEntity,
								IEntity pItemEntity) {
							facebookShareButton.setVisible(false);
						}
						
						@Override
						public void onModifierStarted(
								IModifier<IEntity> pModifierEntity,
								IEntity pItemEntity) {
							
						}
					}));
					pig.setPosition(10000,10000);
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							GameActivity.gameActivity.drawer
									.setVisibility(View.INVISIBLE);
						}
					});
					// Detaches every celebration copy before the list is emptied.
					for (Sprite sprite : groups) {
						detachChild(sprite);
					}
					groups.clear();
					scorebgnames.setVisible(false);
					gameOverPig.setVisible(false);

					// The buttons leave in turn: replay after 0.3 s, then leaderboard and home
					// after 0.4 s, each sliding below the bottom edge over 0.5 s.
					engine.registerUpdateHandler(new TimerHandler(0.3f,
							new ITimerCallback() {

								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {

									replay.registerEntityModifier(new MoveYModifier(
											0.5f, replay.getY(), -replay
													.getScaleY()
													* replay.getHeight()));
								}
							}));
					engine.registerUpdateHandler(new TimerHandler(0.4f,
							new ITimerCallback() {

								@Override
								public void onTimePassed(
										TimerHandler pTimerHandler) {

									leaderBoard
											.registerEntityModifier(new MoveYModifier(
													0.5f, leaderBoard.getY(),
													-leaderBoard.getScaleY()
															* leaderBoard
																	.getHeight(),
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
									home.registerEntityModifier(new MoveYModifier(
											0.5f, home.getY(), -home
													.getScaleY()
													* home.getHeight()));
								}
							}));

					// The game-over title slides back above the top edge.
					gameOverTitle
							.registerEntityModifier(new MoveYModifier(
									0.5f,
									gameOverTitle.getY(),
									height
											+ gameOverTitle.getScaleY()
											* gameOverTitle.getHeight()
											/ 2
									));
					// The board turns to 180 degrees over 1 s. Only when that ends does the fade
					// come back and the board turn to 0 with the missions title, after which the
					// mission lines and the play button appear.
					scoreBoard.registerEntityModifier(new RotationModifier(
							1.0f, scoreBoard.getRotation(), 180f,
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

									fade.setVisible(true);
									fade.registerEntityModifier(new FadeInModifier(
											0.5f));
									missionsTitle
											.registerEntityModifier(new MoveModifier(
													0.5f,
													missionsTitle.getX(),
													missionsTitle.getY(),
													missionsTitle.getX(),
													scoreBoard.getScaleY()
															* scoreBoard
																	.getHeight()
															+ missionsTitle
																	.getScaleY()
															* missionsTitle
																	.getHeight()
															/ 2
															- missionsTitle
																	.getScaleCenterY()
															* missionsTitle
																	.getHeight()
															/ 5,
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

									scoreBoard
											.registerEntityModifier(new RotationModifier(
													0.5f,
													scoreBoard.getRotation(),
													0f,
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
															mission1.setVisible(true);
															mission2.setVisible(true);
															mission3.setVisible(true);
															play.registerEntityModifier((new MoveYModifier(
																	0.1f,
																	play.getY(),
																	scoreBoard.getScaleY()
																			* scoreBoard.getHeight()
																			/ 2.5f)));
														}
													}));
								}
							}));

					// The result labels are hidden and the streak, time and score reset for the
					// next run.
					totalscoreText.setVisible(false);
					timeTakenText.setVisible(false);
					pigscrossedText.setVisible(false);
					pigsCrossed = 0;
					timetaken = 0;
					scoreText.setVisible(true);
					score = 0;
					scoreText.setText("Streak: " + pigsCrossed);
					
					screenTouch = true;

					// The overlay fades out now; the rotation listener above fades it in again
					// about 1 s later.
					fade.registerEntityModifier(new FadeOutModifier(0.5f,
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
									fade.setVisible(false);
								}
							}));

				} else if (leaderBoard.contains(pSceneTouchEvent.getX(),
						pSceneTouchEvent.getY())) {
					// Opens the leaderboard screen when the games client exists and is connected.
					// A disconnected client gets a toast, and a missing client gets no response.
					activity.runOnUiThread(new Runnable() {
						@Override
						public void run() {
							if (GameActivity.gameActivity.hasConnection()) {
								int result = GooglePlayServicesUtil
										.isGooglePlayServicesAvailable(activity);
								if (result == ConnectionResult.SUCCESS) {

									if (GameActivity.gameActivity.mGamesClient != null) {
										if (GameActivity.gameActivity.mGamesClient
												.isConnected()) {
											activity.startActivityForResult(
													GameActivity.gameActivity.mGamesClient
															.getLeaderboardIntent(GameActivity.gameActivity.LEADERBOARD_ID),
													0);
										} else {
											Toast.makeText(
													activity,
													"Leaderboard SignIn Failed",
													Toast.LENGTH_SHORT).show();
										}
									}
								} else {
									Toast.makeText(
											activity,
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
				}

				// Sends the pig. The sound plays unless paused, touches are blocked and the
				// tutorial hint is hidden; then a short ready animation runs and the upward move
				// starts when it ends.
				if (isPlayerTouched) {
					if (!pausePlay.isVisible()) {
						if (preferences.getBoolean("gamesound", true)) {
							pigGoingSound.stop();
							pigGoingSound.play();
						}
					}
					// Touches stay blocked until the pig arrives.
					screenTouch = false;
					isPlayerTouched = false;
					if (bestScoreSharedPreference.getBoolean("tut", true)) {
						tutText.setVisible(false);
						tutArrow.setVisible(false);
					}

					// Moves the pig straight up over 0.3 s to a quarter of the top strip's height
					// below its centre, e.g. y 1088 on a 1280-high screen.
					final MoveModifier modifier = new MoveModifier(0.3f, pig.getX(),
							pig.getY(), pig.getX(), scoreBg.getY()
									- (scoreBg.getHeight() / 4),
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
									// Outside the tutorial, the next pig is chosen and walks to
									// the start as soon as this one arrives; during the tutorial
									// the tutorial car runs instead.
									if (!bestScoreSharedPreference.getBoolean("tut", true)) {

										// Here the index is raised before the pick, so the chosen
										// pig is the right neighbour of the drawn index, and index
										// 0, the leftmost pig, is chosen only when it is the only
										// one.
										int index = new Random().nextInt(pigs.size());
										if (index < (pigs.size() - 1)) {
											index = index + 1;
										}
										touchedSprite = pigs.get(index);
										Log.e("selected pig", "" + index);
										isPlayersTouched = false;
										if (bestScoreSharedPreference.getBoolean("tut", true)) {
											tutArrow.setVisible(false);
											tutText.setVisible(false);
										}
										// Same shift as in the play button: pigs left of the
										// chosen one slide to their right neighbour's x over 0.5
										// s.
										int indexLength = pigs.indexOf(touchedSprite)-1;
											for(int i = indexLength;i>=0;i--){
												pigs.get(i).moveTo = new PointF(
														pigs.get(i+1).getX(), pigs.get(i).getY());
										
										}
											indexLength = pigs.indexOf(touchedSprite)-1;
											for(int i = indexLength;i>=0;i--){
											MoveModifier modifier = new MoveModifier(
													0.5f,
													pigs.get(i)
															.getX(),
													pigs.get(i)
															.getY(), pigs
															.get(i).moveTo.x, pigs.get(i).moveTo.y);

												pigs.get(i).registerEntityModifier(modifier);
										}
											// The chosen pig walks to the start, and
											// playerSelectionListener turns it into the next
											// player pig.
											MoveModifier modifier = new MoveModifier(0.5f, pigs.get(pigs.indexOf(touchedSprite))
													.getX(), pigs.get(pigs.indexOf(touchedSprite))
													.getY(), pigStartingPoint.x, pigStartingPoint.y,playerSelectionListener);
										pigs.get(pigs.indexOf(touchedSprite)).registerEntityModifier(modifier);
											
												
										screenTouch = false;

									}
									// Counted on arrival, before the checks below read it.
									pigsCrossed = pigsCrossed + 1;
									// Achievements unlock only at exactly 10, 50, 100, 250, 500,
									// 1000 and 5000 crossings. They need a connection, available
									// services and a connected games client, and each unlock shows
									// a toast from its listener.
									activity.runOnUiThread(new Runnable() {
										@Override
										public void run() {
											if (GameActivity.gameActivity.hasConnection()) {
												int result = GooglePlayServicesUtil
														.isGooglePlayServicesAvailable(activity);
												if (result == ConnectionResult.SUCCESS) {
													if (GameActivity.gameActivity.mGamesClient != null) {
														if (GameActivity.gameActivity.mGamesClient
																.isConnected()) {

															if (pigsCrossed == 10) {

																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"TheHogWash\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.TheHogWash);
															} else if (pigsCrossed == 50) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"PigNick\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.PigNick);
															} else if (pigsCrossed == 100) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"Piglet\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.Piglet);
															} else if (pigsCrossed == 250) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"PigMash\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.PigMash);
															} else if (pigsCrossed == 500) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"PigKing\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.PigKing);
															} else if (pigsCrossed == 1000) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"PigPirate\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.PigPirate);
															} else if (pigsCrossed == 5000) {
																GameActivity.gameActivity.mGamesClient
																		.unlockAchievementImmediate(
																				new OnAchievementUpdatedListener() {

																					@Override
																					public void onAchievementUpdated(
																							int statusCode,
																							String achievementId) {
																						activity.runOnUiThread(new Runnable() {

																							@Override
																							public void run() {
																								Toast.makeText(
																										activity,
																										"you acheived  \"PigBoss\" ",
																										Toast.LENGTH_LONG)
																										.show();
																							}
																						});
																					}
																				},
																				GameActivity.gameActivity.PigBoss);
															}

														}
													}
												}
											}
										}
									});
									// The first crossing ends the tutorial: tut is stored as false
									// and "Good luck!" is shown.
									if (bestScoreSharedPreference.getBoolean("tut",true)){
										
										SharedPreferences.Editor editor = bestScoreSharedPreference.edit();
										editor.putBoolean("tut",false);
										editor.commit();
										ScaleModifier scaleIn1 = new ScaleModifier(0.5f, 0f, 1f);
										ScaleModifier scaleOut = new ScaleModifier(0.5f, 1f, 0f,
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
												});

										DelayModifier delay = new DelayModifier(1);
										gameStart.setVisible(true);
										 
										// After 0.1 s, touches are blocked and a single car with
										// the goodLuck texture drives right to left across the
										// fourth lane at 500 px/s. It is added to _targets like
										// any vehicle.
										engine.registerUpdateHandler(new TimerHandler(0.1f,new ITimerCallback() {
											@Override
											public void onTimePassed(TimerHandler pTimerHandler) {
												screenTouch = false;
												engine.unregisterUpdateHandler(pTimerHandler);
												road4Direction = "rightToLeft";
												road4speed = 500;
												Sprite vehicle = null;
												if(road4Direction.equals("leftToRight")){
													vehicle = new Sprite(0, 0, resourcesManager.goodLuck, vbom);
													vehicle.road = "road4";
													vehicle.direction = "leftToRight";
												}else if (road4Direction.equals("rightToLeft")) {
													vehicle = new Sprite(0, 0, resourcesManager.goodLuck, vbom);
													vehicle.road = "road4";
													vehicle.direction = "rightToLeft";
												}
												vehicle.setScale(scaleSize/vehicle.getHeight());
												MoveXModifier moveTo = null;
												if (road4Direction.equals("leftToRight")) {
													vehicle.setPosition(road4.leftPosition.x - vehicle.getWidth()/2, road4.leftPosition.y);
													PointF start = new PointF(vehicle.getX(), vehicle.getY());
													PointF end = new PointF(road4.rightPosition.x + vehicle.getWidth(), road4.rightPosition.y);
													float distance = ccpDistance(start, end);
													float duration = distance / road4speed;
													moveTo = new MoveXModifier(duration, start.x, end.x, modifierListener);
												}else if (road4Direction.equals("rightToLeft")) {
													vehicle.setPosition(road4.rightPosition.x + vehicle.getWidth()/2, road4.rightPosition.y);
													PointF start = new PointF(vehicle.getX(), vehicle.getY());
													PointF end = new PointF(road4.leftPosition.x - vehicle.getWidth(), road4.leftPosition.y);
													float distance = ccpDistance(start, end);
													float duration = distance / road4speed;
													// Only this branch runs, since the direction was
													// just set to right-to-left. When the car finishes,
													// the label and group pigs are removed, traffic
													// starts through pattern1 and the missions panel
													// opens.
													moveTo = new MoveXModifier(duration, start.x, end.x, new IEntityModifier.IEntityModifierListener() {
														
														@Override
														public void onModifierStarted(
																IModifier<IEntity> pModifier,
																IEntity pItem) {
															
														}
														
														@Override
														public void onModifierFinished(
																IModifier<IEntity> pModifier,
																IEntity pItem) {
															
															engine.runOnUpdateThread(new Runnable() {
																@Override
																public void run() {
																	gameStart.setVisible(false);
																	for (AnimatedSprite sprite : groups) {
																		detachChild(sprite);
																	}
																	// pattern1 overwrites road4Direction and road4speed
																	// with their normal values.
																	pattern1();
																	engine.registerUpdateHandler(new TimerHandler(0.1f,new ITimerCallback() {	
																		@Override
																		public void onTimePassed(TimerHandler pTimerHandler) {
																		fade.setVisible(true);
																		fade.registerEntityModifier(new FadeInModifier(
																				0.5f));
																		scoreBoard
																				.registerEntityModifier(new RotationModifier(
																						0.5f,
																						scoreBoard.getRotation(),
																						0f,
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
																								mission1.setVisible(true);
																								mission2.setVisible(true);
																								mission3.setVisible(true);
																								// Touches come back with the missions panel, so play
																								// can be pressed.
																								screenTouch = true;
																								play.registerEntityModifier(new MoveYModifier(
																										0.1f,
																										play.getY(),
																										scoreBoard.getScaleY()
																												* scoreBoard.getHeight()
																												/ 2.5f));
																							}
																						}));
																	}
															}));
																}
															});
														}
													});
												}
												vehicle.registerEntityModifier(moveTo);
												attachChild(vehicle);
												vehicle.setZIndex(2);
												sortChildren();
												_targets.add(vehicle);
											}
										}));
									}
									if (pigsCrossed == 7) {
										noOfCars = 3;
									} else if (pigsCrossed == 14) {
										noOfCars = 4;
									} else if (pigsCrossed == 20) {
										noOfCars = 4;
									} else if (pigsCrossed == 30) {
										noOfCars = 5;
									} else if (pigsCrossed == 50) {
										noOfCars = 6;
									} else if (pigsCrossed == 70) {
										noOfCars = 7;
									}

									screenTouch = true;
									// A new best streak is stored at once, and the Best label
									// bumps up by 0.1 scale for 0.1 s and back.
									if (pigsCrossed > bestScoreSharedPreference.getInt("bestscore", 0)) {
										SharedPreferences.Editor sp = bestScoreSharedPreference.edit();
										sp.putInt("bestscore", pigsCrossed);
										sp.commit();

										bestText.setText("Best: " + pigsCrossed);
										bestText.registerEntityModifier(new ScaleModifier(
												0.1f, bestText.getScaleX(),
												bestText.getScaleX() + 0.1f,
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
														bestText.registerEntityModifier(new ScaleModifier(
																0.1f,
																bestText.getScaleX(),
																bestText.getScaleX() - 0.1f));
													}
												}));
									}
									// The HUD streak label shows the new count and bumps the same
									// way.
									scoreText.setText("Streak: " + pigsCrossed);
									// pItem is the player pig that just arrived.
									final AnimatedSprite sprite = ((AnimatedSprite) pItem);
									engine.runOnUpdateThread(new Runnable() {
										
										@Override
										public void run() {
											detachChild(sprite);
											pigs.remove(sprite);
											// The field still refers to this pig, so it is parked
											// off-screen as well as detached.
											pig.setPosition(10000,10000);
											scoreText.registerEntityModifier(new ScaleModifier(
													0.1f, scoreText.getScaleX(),
													scoreText.getScaleX() + 0.1f,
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
															scoreText
																	.registerEntityModifier(new ScaleModifier(
																			0.1f,
																			scoreText.getScaleX(),
																			scoreText.getScaleX() - 0.1f));
														}
													}));
										}
									});
									
									
									// A small copy is left where the pig arrived; it plays the
									// type's rotate range once, then loops an idle range.
									if (sprite.name.equals("pig1")) {
										final long[] rotateAnimateTime = new long[] {
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50 };

										final AnimatedSprite pig = new AnimatedSprite(sprite.getX(),
												sprite.getY(), resourcesManager.pig1animation_region,
												vbom);
										// The copy's scale is height / 20 divided by its texture
										// height.
										pig.setScale((height / 20) / pig.getHeight());
										// The pig1 copy is stretched in x to 4/3 of that
										// height-based scale.
										pig.setScaleX((height / 15) / pig.getHeight());
										groups.add(pig);
										pig.animate(rotateAnimateTime,
												Constants.pig1RotateStart,
												Constants.pig1RotateEnd, false,
												new AnimatedSprite.IAnimationListener() {

													@Override
													public void onAnimationStarted(
															AnimatedSprite pAnimatedSprite,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationLoopFinished(
															AnimatedSprite pAnimatedSprite,
															int pRemainingLoopCount,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationFrameChanged(
															AnimatedSprite pAnimatedSprite,
															int pOldFrameIndex, int pNewFrameIndex) {

													}

													@Override
													public void onAnimationFinished(
															final AnimatedSprite pAnimatedSprite) {
														engine.runOnUpdateThread(new Runnable() {
															@Override
															public void run() {
																final long[] idleTime = new long[] {
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50 };

																pAnimatedSprite.animate(
																		idleTime,
																		119,
																		157, true);
																// When more than four copies exist, the oldest is
																// detached and removed.
																if (groups.size() > 4) {
																	detachChild(groups.get(0));
																	groups.remove(0);
																}
															}
														});

													}
												});

										attachChild(pig);

									
									} else if (sprite.name.equals("pig2")) {
										final long[] rotateAnimateTime = new long[] {
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50 };
										final AnimatedSprite pig = new AnimatedSprite(sprite.getX(),
												sprite.getY(), resourcesManager.pig2animation_region,
												vbom);
										pig.setScale((height / 20) / pig.getHeight());
										groups.add(pig);
										pig.animate(rotateAnimateTime,
												Constants.pig2RotateStart,
												Constants.pig2RotateEnd, false,
												new AnimatedSprite.IAnimationListener() {

													@Override
													public void onAnimationStarted(
															AnimatedSprite pAnimatedSprite,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationLoopFinished(
															AnimatedSprite pAnimatedSprite,
															int pRemainingLoopCount,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationFrameChanged(
															AnimatedSprite pAnimatedSprite,
															int pOldFrameIndex, int pNewFrameIndex) {

													}

													@Override
													public void onAnimationFinished(
															final AnimatedSprite pAnimatedSprite) {
														engine.runOnUpdateThread(new Runnable() {
															@Override
															public void run() {
																final long[] idleTime = new long[] {
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50 };

																pAnimatedSprite
																		.animate(
																				idleTime,
																				119,
																				161,
																				true);
																if (groups.size() > 4) {
																	detachChild(groups.get(0));
																	groups.remove(0);
																}
															}
														});

													}
												});

										attachChild(pig);
									} else if (sprite.name.equals("pig3")) {
										final long[] rotateAnimateTime = new long[] {
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
												50, 50, 50, 50, 50 };
										final AnimatedSprite pig = new AnimatedSprite(sprite.getX(),
												sprite.getY(), resourcesManager.pig3animation_region,
												vbom);
										pig.setScale((height / 20) / pig.getHeight());
										groups.add(pig);
										pig.animate(rotateAnimateTime,
												Constants.pig2RotateStart,
												Constants.pig2RotateEnd, false,
												new AnimatedSprite.IAnimationListener() {

													@Override
													public void onAnimationStarted(
															AnimatedSprite pAnimatedSprite,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationLoopFinished(
															AnimatedSprite pAnimatedSprite,
															int pRemainingLoopCount,
															int pInitialLoopCount) {

													}

													@Override
													public void onAnimationFrameChanged(
															AnimatedSprite pAnimatedSprite,
															int pOldFrameIndex, int pNewFrameIndex) {

													}

													@Override
													public void onAnimationFinished(
															final AnimatedSprite pAnimatedSprite) {
														engine.runOnUpdateThread(new Runnable() {
															@Override
															public void run() {
																final long[] idleTime = new long[] {
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50, 50, 50, 50, 50, 50, 50, 50, 50,
																		50, 50 };

																pAnimatedSprite
																		.animate(
																				idleTime,
																				120,
																				161,
																				true);
																if (groups.size() > 4) {
																	detachChild(groups.get(0));
																	groups.remove(0);
																}
															}
														});

													}
												});

										attachChild(pig);
									}
									// These locals shadow the timerHandler1..5 fields, so pausing
									// does not unregister them; each unregisters itself once it has
									// run. They make queue pigs 0..4 jump after staggered delays,
									// and each checks the size because the queue can be shorter
									// while a pig is in transit.
									TimerHandler timerHandler1 = new TimerHandler(0.5f, false,new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											engine.unregisterUpdateHandler(pTimerHandler);
											if (pigs.size() > 0) {
												final long[] jumpAnimateTime = new long[] { 50, 50,
														50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
												pigs.get(0)
														.animate(jumpAnimateTime,
																Constants.pig1jumpStart,
																Constants.pig1jumpEnd, true);
												pigs.get(0).animation = "happy";
											}
										}
									});
									TimerHandler timerHandler2 = new TimerHandler(0.3f, false,new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											engine.unregisterUpdateHandler(pTimerHandler);
											if (1 < pigs.size()) {
												final long[] jumpAnimateTime = new long[] { 50, 50,
														50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
												pigs.get(1)
														.animate(jumpAnimateTime,
																Constants.pig1jumpStart,
																Constants.pig1jumpEnd, true);
												pigs.get(1).animation = "happy";
											}
										}
									});
									TimerHandler timerHandler3 = new TimerHandler(0.5f, false,new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											engine.unregisterUpdateHandler(pTimerHandler);
											if (2 < pigs.size()) {
												final long[] jumpAnimateTime = new long[] { 50, 50,
														50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
												pigs.get(2)
														.animate(jumpAnimateTime,
																Constants.pig1jumpStart,
																Constants.pig1jumpEnd, true);
												pigs.get(2).animation = "happy";
											}
										}
									});
									TimerHandler timerHandler4 = new TimerHandler(0.8f, false,new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											engine.unregisterUpdateHandler(pTimerHandler);
											if (3 < pigs.size()) {
												final long[] jumpAnimateTime = new long[] { 50, 50,
														50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
												pigs.get(3)
														.animate(jumpAnimateTime,
																Constants.pig1jumpStart,
																Constants.pig1jumpEnd, true);
												pigs.get(3).animation = "happy";
											}
										}
									});
									TimerHandler timerHandler5 = new TimerHandler(1.0f, false,new ITimerCallback() {

										@Override
										public void onTimePassed(TimerHandler pTimerHandler) {
											engine.unregisterUpdateHandler(pTimerHandler);
											if (4 < pigs.size()) {
												final long[] jumpAnimateTime = new long[] { 50, 50,
														50, 50, 50, 50, 50, 50, 50, 50, 50, 50 };
												pigs.get(4)
														.animate(jumpAnimateTime,
																Constants.pig1jumpStart,
																Constants.pig1jumpEnd, true);
												pigs.get(4).animation = "happy";
											}
										}
									});
									engine.registerUpdateHandler(timerHandler1);
									engine.registerUpdateHandler(timerHandler2);
									engine.registerUpdateHandler(timerHandler3);
									engine.registerUpdateHandler(timerHandler4);
									engine.registerUpdateHandler(timerHandler5);
									// Completing the mission raises it: at 10 crossings the target
									// becomes 20 pigs and the bonus 2000, and the mission lines
									// are rewritten.
									if (pigsCrossed == bestScoreSharedPreference.getInt("movepigs", 10)) {
										SharedPreferences.Editor sp = bestScoreSharedPreference.edit();
										sp.putInt("movepigs", bestScoreSharedPreference.getInt("movepigs", 10) + 10);
										sp.putInt("bonusscore", bestScoreSharedPreference.getInt("bonusscore", 1000) + 1000);
										sp.commit();
										mission1.setText("Send "
												+ bestScoreSharedPreference.getInt("movepigs", 0)
												+ " Pigs");
										mission2.setText("to get "
												+ bestScoreSharedPreference.getInt("bonusscore", 0));
										mission3.setText("bonus points");
										
									}
								}
							});
					new FadeOutModifier(0.5f, pigCrossedListener);
					// A short ready animation of ten 10 ms frames plays first.
					final long[] readyToGoAnimateTime = new long[] { 10, 10, 10, 10, 10, 10,
							10, 10, 10, 10 };
					pig.animate(readyToGoAnimateTime, Constants.pig1ReadyToGoStart,
							Constants.pig1ReadyToGoEnd, false,
							new AnimatedSprite.IAnimationListener() {

								@Override
								public void onAnimationStarted(
										AnimatedSprite pAnimatedSprite,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationLoopFinished(
										AnimatedSprite pAnimatedSprite,
										int pRemainingLoopCount,
										int pInitialLoopCount) {
								}

								@Override
								public void onAnimationFrameChanged(
										AnimatedSprite pAnimatedSprite,
										int pOldFrameIndex, int pNewFrameIndex) {
								}

								@Override
								public void onAnimationFinished(
										AnimatedSprite pAnimatedSprite) {
									engine.runOnUpdateThread(new Runnable() {
										@Override
										public void run() {
											// The upward move starts only after the ready
											// animation has ended.
											pig.registerEntityModifier(new SequenceEntityModifier(
													modifier));
										}
									});

								}
							});

				}
				break;
			}
		}
		// Every event, including ignored ones, still reaches the scene's default handling.
		return super.onSceneTouchEvent(pSceneTouchEvent);
	}

	
	/**
	 * Starts traffic on all seven lanes. Each lane gets a fixed direction, a speed of width / 2
	 * and its own timer. The timer spawns a vehicle, draws a random delay between minTime and
	 * maxTime, re-arms itself, and now and then reverses the lane's direction.
	 */
	public void pattern1() {
		selected.clear();
		int tempSpeed = width / 20;

		minSpeed = tempSpeed;
		maxSpeed = width / 10;

		// Two seconds is the shortest gap between spawns on one lane.
		minTime = 2;

		// Each callback unregisters its timer, spawns one vehicle, keeps the delay that just
		// elapsed and sets a new random delay. reset clears the elapsed time and the fired state
		// so the timer can fire again, and the timer is then registered again.
		timerHandler1 = new TimerHandler(0.1f, false, new ITimerCallback() {
			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler1);
				road1();
				lastTriggerTime = timerHandler1.getTimerSeconds();
				timerHandler1.setTimerSeconds(random(minTime,maxTime));
				timerHandler1.reset();	
				// A lane changes direction only after two delays in a row equal maxTime exactly.
				// random returns exactly maxTime when its offset reaches n, e.g. for 2 and 7
				// whenever the whole part drawn is 5.
				if (timerHandler1.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					// A random direction is drawn and then inverted, so each direction is equally
					// likely.
					road1Direction = directions.get(new Random().nextInt(directions.size()));
					Log.e("trigger Ttime", "" + timerHandler1.getTimerSeconds());
					Log.e("Max time", "" + maxTime);
					Log.e("last trigger", "" + lastTriggerTime);
					if (road1Direction.equals("rightToLeft")) {
						road1Direction = "leftToRight";
					} else if (road1Direction.equals("leftToRight")) {
						road1Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler1);
			}
		});
		// Lanes two to seven use the same callback shape with the two-argument constructor, which
		// also leaves auto-reset off.
		timerHandler2 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler2);
				road2();
				lastTriggerTime = timerHandler2.getTimerSeconds();
				timerHandler2.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler2.reset();

				if (timerHandler2.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road2Direction = directions.get(new Random().nextInt(directions.size()));
					if (road2Direction.equals("rightToLeft")) {
						road2Direction = "leftToRight";
					} else if (road2Direction.equals("leftToRight")) {
						road2Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler2);
			}
		});
		timerHandler3 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler3);
				road3();
				lastTriggerTime = timerHandler3.getTimerSeconds();
				timerHandler3.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler3.reset();

				if (timerHandler3.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road3Direction = directions.get(new Random().nextInt(directions.size()));
					if (road3Direction.equals("rightToLeft")) {
						road3Direction = "leftToRight";
					} else if (road3Direction.equals("leftToRight")) {
						road3Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler3);
			}
		});
		timerHandler4 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler4);
				road4();
				lastTriggerTime = timerHandler4.getTimerSeconds();
				

				timerHandler4.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler4.reset();

				if (timerHandler4.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road4Direction = directions.get(new Random().nextInt(directions.size()));
					if (road4Direction.equals("rightToLeft")) {
						road4Direction = "leftToRight";
					} else if (road4Direction.equals("leftToRight")) {
						road4Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler4);
			}
		});
		timerHandler5 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler5);
				road5();
				lastTriggerTime = timerHandler5.getTimerSeconds();
				timerHandler5.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler5.reset();

				if (timerHandler5.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road5Direction = directions.get(new Random().nextInt(directions.size()));
					if (road5Direction.equals("rightToLeft")) {
						road5Direction = "leftToRight";
					} else if (road5Direction.equals("leftToRight")) {
						road5Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler5);
			}
		});
		timerHandler6 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler6);
				road6();
				lastTriggerTime = timerHandler6.getTimerSeconds();
				timerHandler6.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler6.reset();

				if (timerHandler6.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road6Direction = directions.get(new Random().nextInt(directions.size()));
					if (road6Direction.equals("rightToLeft")) {
						road6Direction = "leftToRight";
					} else if (road6Direction.equals("leftToRight")) {
						road6Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler6);
			}
		});
		timerHandler7 = new TimerHandler(0.1f, new ITimerCallback() {

			@Override
			public void onTimePassed(TimerHandler pTimerHandler) {
				engine.unregisterUpdateHandler(timerHandler7);
				road7();
				lastTriggerTime = timerHandler7.getTimerSeconds();
				timerHandler7.setTimerSeconds(random(minTime,
						maxTime));
				timerHandler7.reset();

				if (timerHandler7.getTimerSeconds() == maxTime
						&& lastTriggerTime == maxTime) {
					road7Direction = directions.get(new Random().nextInt(directions.size()));
					if (road7Direction.equals("rightToLeft")) {
						road7Direction = "leftToRight";
					} else if (road7Direction.equals("leftToRight")) {
						road7Direction = "rightToLeft";
					}
				}
				engine.registerUpdateHandler(timerHandler7);
			}
		});
		// Example for width 720: the speed is 360, left x 0 and right x 720 give a length of 720,
		// so maxTime is 720 / 360 + 5 = 7.0.
		road1Direction = "leftToRight";
		road1speed = width / 2;
		// PointF.length(x, y) is sqrt(x*x + y*y); with the left x at 0 it equals the right x, the
		// screen width.
		maxTime = ((int) PointF.length(road1.leftPosition.x, road1.rightPosition.x)
				/ road1speed) + 5;
		// Rounds to one decimal with US symbols, so the dot separator parses with Float.parseFloat
		// in any device locale.
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		// The first spawn on each lane waits a random 2 to maxTime seconds instead of the 0.1 s
		// given at construction.
		timerHandler1.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler1.reset();

		road2Direction = "rightToLeft";
		road2speed = width / 2;
		maxTime = ((int) PointF.length(road2.leftPosition.x, road2.rightPosition.x)
				/ road2speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler2.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler2.reset();

		road3Direction = "leftToRight";
		road3speed = width / 2;
		maxTime = ((int) PointF.length(road3.leftPosition.x, road3.rightPosition.x)
				/ road3speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler3.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler3.reset();

		road4Direction = "rightToLeft";
		road4speed = width / 2;
		maxTime = ((int) PointF.length(road4.leftPosition.x, road4.rightPosition.x)
				/ road4speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler4.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler4.reset();

		road5Direction = "leftToRight";
		road5speed = width / 2;
		maxTime = ((int) PointF.length(road5.leftPosition.x, road5.rightPosition.x)
				/ road5speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler5.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler5.reset();

		road6Direction = "leftToRight";
		road6speed = width / 2;
		maxTime = ((int) PointF.length(road6.leftPosition.x, road6.rightPosition.x)
				/ road6speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler6.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler6.reset();

		road7Direction = "rightToLeft";
		road7speed = width / 2;
		maxTime = ((int) PointF.length(road7.leftPosition.x, road7.rightPosition.x)
				/ road7speed) + 5;
		maxTime = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US)).format(maxTime));
		timerHandler7.setTimerSeconds(random(minTime,
				maxTime));
		timerHandler7.reset();

		// All seven timers start together, once every lane has its direction and speed.
		engine.registerUpdateHandler(timerHandler1);
		engine.registerUpdateHandler(timerHandler2);
		engine.registerUpdateHandler(timerHandler3);
		engine.registerUpdateHandler(timerHandler4);
		engine.registerUpdateHandler(timerHandler5);
		engine.registerUpdateHandler(timerHandler6);
		engine.registerUpdateHandler(timerHandler7);

	}

	/**
	 * Builds the streak label at the top left and the best label at the top right on a camera HUD,
	 * so they stay fixed on screen. The HUD starts hidden and the play button shows it.
	 */
	private void createHUD() {
		gameHUD = new HUD();

		// The placeholder gives the label room for 18 characters and fixes its scale so that text
		// spans width / 1.8; the real text is set just after.
		scoreText = new Text(20.0f , 420.0f , resourcesManager.font,
				"Streak: 0123456789", vbom);
		scoreText.setScale((width / 1.8f) / scoreText.getWidth());
		scoreText.setAnchorCenter(0, 1);
		scoreText.setPosition(0, height );
		scoreText.setText("Streak: " + pigsCrossed);
		scoreText.setColor(Color.PINK);
		gameHUD.attachChild(scoreText);

		// Shows the stored best streak, scaled to width / 4.5 and anchored at the top right
		// corner.
		bestText = new Text(20.0f , 420.0f , resourcesManager.font,
				"Best: "+bestScoreSharedPreference.getInt("bestscore", 0), vbom);
		bestText.setScale((width / 4.5f) / bestText.getWidth());
		bestText.setAnchorCenter(1, 1);
		bestText.setPosition(width, height);

		bestText.setColor(Color.GREEN);
		gameHUD.attachChild(bestText);

		// The camera draws this HUD over the scene until disposeScene removes it.
		camera.setHUD(gameHUD);
		gameHUD.setVisible(false);
	}

	/**
	 * Returns min plus a random offset in tenths, capped at max - min. For min 2 and max 7, n is
	 * 5.0, and a whole part from 0 to 5 plus a fraction from 0.0 to 1.0 are drawn. A draw of 3 and
	 * 0.4 returns 5.4, while 5 and 0.4 gives 5.4, which is capped to 5 and returns 7.0.
	 */
	public float random(float min, float max) {
		// m counts the tenths between min and max, truncated.
		int m = (int) ((max * 10) - (min * 10));
		float n = m / 10.0f;
		// The whole part is drawn from 0 to n inclusive.
		int temp = new Random().nextInt((int) n + 1);

		// nextFloat rounded to one decimal, from 0.0 to 1.0; US symbols keep the dot separator for
		// parsing.
		float rand = Float.parseFloat(new DecimalFormat("##.#", DecimalFormatSymbols.getInstance(Locale.US))
				.format(new Random().nextFloat()));
		float diff = temp + rand;
		// The cap keeps the result at or below max.
		if (diff > n) {
			diff = n;
		}
		return min + diff;
	}

	/**
	 * Builds a CameraScene holding one toggle sprite at pausePlay's position, at z 100 and with no
	 * background.
	 */
	private void initPauseScene() {

		mPauseScene = new CameraScene(camera);

		final Sprite pausedSprite = createPauseSprite(pausePlay.getPosition().x, pausePlay.getPosition().y, resourcesManager.pausePlay_region);
		pausedSprite.setScale(scalingFactor);
		mPauseScene.registerTouchArea(pausedSprite);

		mPauseScene.setZIndex(100);
		mPauseScene.attachChild(pausedSprite);
		this.sortChildren();

		mPauseScene.setBackgroundEnabled(false);
	}

	/**
	 * Makes a sprite whose ACTION_DOWN toggles isPaused. Pausing freezes updates and shows
	 * mPauseScene as a child scene that takes updates and touches; the next tap clears it and
	 * resumes updates. The sprite consumes every event.
	 */
	private Sprite createPauseSprite(final float pX, final float pY,
			ITextureRegion button) {
		final Sprite pauseButton;
		pauseButton = new Sprite(pX, pY, button, vbom) {
			@Override
			public boolean onAreaTouched(final TouchEvent pSceneTouchEvent,
					final float pTouchAreaLocalX,
					final float pTouchAreaLocalY) {
				switch (pSceneTouchEvent.getAction()) {
				case TouchEvent.ACTION_DOWN:
					if (isPaused) {
						isPaused = false;
						GameScene.this.clearChildScene();
						setIgnoreUpdate(false);
					} else {
						isPaused = true;
						setIgnoreUpdate(true);
						GameScene.this.setChildScene(mPauseScene, false, true,
								true);
						Log.d("paused", "done");
					}
					break;
				}
				return true;
			}
		};
		return pauseButton;
	}

	IEntityModifier.IEntityModifierListener pigCrossedListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				final IEntity pItem) {
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					final Sprite sprite = ((Sprite) pItem);
					detachChild(sprite);
					playerPig.remove(sprite);
					
					

				}
			});
		}
	};

	/** Removes a vehicle from the scene once it has driven across its road. */
	IEntityModifier.IEntityModifierListener modifierListener = new IEntityModifier.IEntityModifierListener() {
		@Override
		public void onModifierStarted(IModifier<IEntity> pModifier,
				IEntity pItem) {
		}

		@Override
		public void onModifierFinished(IModifier<IEntity> pModifier,
				final IEntity pItem) {
			// Detaching is queued to the update thread, so the scene's child list is not changed
			// inside the modifier callback.
			engine.runOnUpdateThread(new Runnable() {
				@Override
				public void run() {

					final Sprite sprite = ((Sprite) pItem);
					detachChild(sprite);
					// The contains check makes a second removal harmless.
					if (_targets.contains(sprite)) {
						_targets.remove(sprite);
					}
				}
			});
		}
	};

	/**
	 * Parses assets/level/pause.xml with SAX and builds one pause sprite per entity element of
	 * type pausebg, sound, home or play. Each is created hidden at z 100 and attached, and all but
	 * the background are registered for touches. A parse or read error is printed, and the sprites
	 * for entities after it are not built.
	 */
	public void loadPauseScene() {
		DefaultHandler handler = new DefaultHandler() {

			@Override
			public void startElement(String uri, String localName, String qname,
					Attributes attributes) throws SAXException {
				if (localName.equals("entity")) {
					float x = SAXUtils.getIntAttributeOrThrow(attributes,
							TAG_ENTITY_ATTRIBUTE_X);
					float y = SAXUtils.getIntAttributeOrThrow(attributes,
							TAG_ENTITY_ATTRIBUTE_Y);
					String type = SAXUtils.getAttributeOrThrow(attributes,
							TAG_ENTITY_ATTRIBUTE_TYPE);
					// A rotation attribute must be present or the parse fails, but its value is
					// not used.
					SAXUtils.getAttributeOrThrow(
							attributes, TAG_ENTITY_ATTRIBUTE_ROTATION);

					// Layout coordinates are for a 480 by 800 screen with y pointing down. y is
					// flipped with 800 - y, then both are scaled, so (240, 400) becomes (360, 600)
					// at scalingFactor 1.5.
					x = x * scalingFactor;
					y = 800 - y;
					y = y * scalingFactor;
					if (type.equals("pausebg")) {
						pauseBg = new Sprite(x, y, resourcesManager.pauseBg,
								vbom);
						pauseBg.setScale(scalingFactor);
						pauseBg.setZIndex(100);
						pauseBg.setVisible(false);
						attachChild(pauseBg);
						GameScene.this.sortChildren();
					} else if (type.equals("sound")) {
						// Sound toggle: tile 0 means sound on and tile 1 off. The state is
						// mirrored on the main menu's sound button and stored as gamesound.
						pauseSound = new AnimatedSprite(x, y,
								resourcesManager.pauseSound_Region, vbom) {
							@Override
							public boolean onAreaTouched(
									final TouchEvent pSceneTouchEvent,
									final float pTouchAreaLocalX,
									final float pTouchAreaLocalY) {
								if (pauseSound.isVisible()) {
									switch (pSceneTouchEvent.getAction()) {
									case TouchEvent.ACTION_DOWN:
										SharedPreferences.Editor editor = preferences.edit();
										if (pauseSound.getCurrentTileIndex() == 0) {
											pauseSound.setCurrentTileIndex(1);
											MainMenuScene.mainMenuScene.soundButton
													.setCurrentTileIndex(1);
											editor.putBoolean("gamesound",false);
											MainMenuScene.mainMenuScene.backgroundMusic
													.stop();
											
											// After stop, the media player must be prepared again
											// before play can restart the music.
											try {
												MainMenuScene.mainMenuScene.backgroundMusic.getMediaPlayer()
														.prepare();
											} catch (MusicReleasedException e) {
												e.printStackTrace();
											} catch (IllegalStateException e) {
												e.printStackTrace();
											} catch (IOException e) {
												e.printStackTrace();
											}

										} else if (pauseSound
												.getCurrentTileIndex() == 1) {
											pauseSound.setCurrentTileIndex(0);
											MainMenuScene.mainMenuScene.soundButton
													.setCurrentTileIndex(0);
											
											editor.putBoolean("gamesound",true);
											MainMenuScene.mainMenuScene.backgroundMusic.play();
										}
										editor.commit();
										break;
									}

								}
								return true;
							}
						};
						pauseSound.setScale(scalingFactor);
						pauseSound.setZIndex(100);
						pauseSound.setVisible(false);
						attachChild(pauseSound);
						GameScene.this.sortChildren();
						GameScene.this.registerTouchArea(pauseSound);
						// The initial tile follows the stored preference.
						if (preferences.getBoolean("gamesound", true)) {
							pauseSound.setCurrentTileIndex(0);	
						}
						else{
							pauseSound.setCurrentTileIndex(1);
						}
					}
					else if (type.equals("home")) {
						pauseHome = new Sprite(x, y,
								resourcesManager.pausehome_region, vbom) {
							@Override
							public boolean onAreaTouched(
									final TouchEvent pSceneTouchEvent,
									final float pTouchAreaLocalX,
									final float pTouchAreaLocalY) {
								if (pauseHome.isVisible()) {
									switch (pSceneTouchEvent.getAction()) {
									// Home on the pause panel resumes updates, then acts like the
									// home button: it closes an open drawer or returns to the
									// menu.
									case TouchEvent.ACTION_UP:
										GameScene.this.setIgnoreUpdate(false);
										
										if (GameActivity.gameActivity.drawer.isOpened()) {
											GameActivity.gameActivity.drawer.close();
										} else {

											engine.registerUpdateHandler(MainMenuScene.mainMenuScene.timerHandler);
											activity.runOnUiThread(new Runnable() {
												@Override
												public void run() {
													GameActivity.gameActivity.drawer
															.setVisibility(View.VISIBLE);
												}
											});
											engine.runOnUpdateThread(new Runnable() {
												@Override
												public void run() {
													SceneManager.getInstance().loadMenuScene(engine);
												}
											});
											scoreText.setVisible(false);
											bestText.setVisible(false);

										}
										break;
									}
								}
								return true;
							}
						};
						pauseHome.setScale(scalingFactor);
						pauseHome.setZIndex(100);
						pauseHome.setVisible(false);
						attachChild(pauseHome);
						GameScene.this.sortChildren();
						GameScene.this.registerTouchArea(pauseHome);
					} else if (type.equals("play")) {
						pausePlay = new Sprite(x, y,
								resourcesManager.pausePlay_region, vbom) {
							@Override
							public boolean onAreaTouched(
									final TouchEvent pSceneTouchEvent,
									final float pTouchAreaLocalX,
									final float pTouchAreaLocalY) {
								if (pausePlay.isVisible()) {
									switch (pSceneTouchEvent.getAction()) {
									// Same press feedback as the other buttons.
									case TouchEvent.ACTION_DOWN:
										pausePlay.registerEntityModifier(new ScaleModifier(
												0.05f,
												pausePlay.getScaleX(),
												pausePlay.getScaleX() + 0.5f,
												new IEntityModifier.IEntityModifierListener() {
													@Override
													public void onModifierFinished(
															IModifier<IEntity> pModifierEntity,
															IEntity pItemEntity) {
														final Sprite sprite = ((Sprite) pItemEntity);
														sprite.registerEntityModifier(new ScaleModifier(
																0.05f,
																pausePlay
																		.getScaleX(),
																pausePlay
																		.getScaleX() - 0.5f,
																new IEntityModifier.IEntityModifierListener() {
																	@Override
																	public void onModifierFinished(
																			IModifier<IEntity> pModifier,
																			IEntity pItemEntity) {
																	}

																	@Override
																	public void onModifierStarted(
																			IModifier<IEntity> pModifier,
																			IEntity pItemEntity) {
																	}
																}));
													}

													@Override
													public void onModifierStarted(
															IModifier<IEntity> pModifierEntity,
															IEntity pItemEntity) {
													}
												}));
										break;
									// Resume: touches and scene updates come back first, so the
									// fade-out can run. The lane timers are registered again only
									// after the fade ends, and the panel is hidden while the pause
									// button is shown.
									case TouchEvent.ACTION_UP:
										screenTouch = true;
										
										GameScene.this.setIgnoreUpdate(false);
										fade.registerEntityModifier(new FadeOutModifier(
												0.5f,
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
														fade.setVisible(false);
														engine.registerUpdateHandler(timerHandler1);
														engine.registerUpdateHandler(timerHandler2);
														engine.registerUpdateHandler(timerHandler3);
														engine.registerUpdateHandler(timerHandler4);
														engine.registerUpdateHandler(timerHandler5);
														engine.registerUpdateHandler(timerHandler6);
														engine.registerUpdateHandler(timerHandler7);
													}
												}));
										pauseBg.setVisible(false);
										pauseHome.setVisible(false);
										pausePlay.setVisible(false);
										pauseSound.setVisible(false);
										pauseButton.setVisible(true);
										break;
									}
								}
								return true;
							}
						};
						pausePlay.setScale(scalingFactor);
						pausePlay.setZIndex(100);
						pausePlay.setVisible(false);
						attachChild(pausePlay);
						GameScene.this.sortChildren();
						GameScene.this.registerTouchArea(pausePlay);
					}
				}
			}

			@Override
			public void endElement(String uri, String localName, String qname)
					throws SAXException {
			}
		};
		SAXParserFactory spf = SAXParserFactory.newInstance();
		spf.setNamespaceAware(true);
		try {
			SAXParser sp = spf.newSAXParser();
			// The stream is closed in finally whether or not parsing fails.
			InputStream is = activity.getAssets().open("level" + "/" + "pause"
					+ ".xml");
			try {
				sp.parse(is, handler);
			} finally {
				is.close();
			}
		} catch (ParserConfigurationException e) {
			e.printStackTrace();
		} catch (SAXException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
