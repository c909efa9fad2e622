/*
 * Plays whole rounds of the game scene through the running engine and checks what a player sees.
 * The tests cover the tutorial drag, the mission board and its goal, crossings, the seven traffic
 * lanes, random delays, hits and the score board, replay, the routes back to the one menu, and
 * pausing. Each test starts from the menu through GameSceneTestCase and moves time forward with
 * step, so every asserted moment follows the scene's own timers. Most runs call stopTraffic so no
 * vehicle hits the pig by chance. The "sambabestscore" preferences carry the tutorial flag, the
 * mission and the best score; "samba" carries the total and the sound choice.
 */
package com.ixnerel.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.MotionEvent;
import android.view.View;

import com.ixnerel.manager.SceneManager;
import com.ixnerel.tappigs.Constants;
import com.ixnerel.tappigs.Road;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import org.andengine.entity.Entity;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.junit.Test;

public class GameSceneTest extends GameSceneTestCase {
	@Test
	public void tutorialSendsThePigThenStartsTrafficAndTheMissionBoard() {
		// With the tutorial flag set, the pig waits at its start point with the arrow and the "Tap
		// To Send" hint.
		startGame(true);
		assertEquals(game.pigStartingPoint.x, game.pig.getX(), 0.01);
		assertEquals(game.pigStartingPoint.y, game.pig.getY(), 0.01);
		assertTrue(game.tutArrow.isVisible());
		assertEquals("Tap To Send", game.tutText.getText().toString());

		float y = game.pig.getY();
		float strip = game.pigArea.getWidth();
		touch(MotionEvent.ACTION_DOWN, game.pig.getX(), y);
		// Dragging past the strip's right edge holds the pig at strip / 1.3, and dragging to 0
		// holds it at strip / 3.3. Vertical movement is ignored. For a 400-wide strip, x stays
		// between about 121 and 308.
		touch(MotionEvent.ACTION_MOVE, strip, y + 30);
		assertEquals(strip / 1.3f, game.pig.getX(), 0.01);
		assertEquals(y, game.pig.getY(), 0.01);
		touch(MotionEvent.ACTION_MOVE, 0, y);
		assertEquals(strip / 3.3f, game.pig.getX(), 0.01);
		touch(MotionEvent.ACTION_MOVE, strip / 2, y);
		assertEquals(strip / 2, game.pig.getX(), 0.01);
		touch(MotionEvent.ACTION_UP, strip / 2, y);
		assertFalse(game.tutArrow.isVisible());
		// The delta of 1 accepts the ready-to-go start tile or a neighbouring tile.
		assertEquals(Constants.pig1ReadyToGoStart, game.pig.getCurrentTileIndex(), 1);

		// 0.45 s after release the crossing has counted, the tutorial flag is cleared in
		// preferences, and the start banner shows.
		step(0.45f);
		assertEquals(1, game.pigsCrossed);
		assertFalse(best().getBoolean("tut", true));
		assertTrue(game.gameStart.isVisible());
		step(0.2f);
		// The first vehicle, 0.2 s later, is on road4 at that road's left y.
		Sprite banner = game._targets.get(0);
		assertEquals("road4", banner.road);
		assertEquals(game.road4.leftPosition.y, banner.getY(), 0.01);
		// About 3.15 s after release the banner has gone, the mission board is up, and the score
		// board is upright.
		step(1.5f);
		assertFalse(game.gameStart.isVisible());
		step(1f);
		assertTrue(((Entity) field("mission1")).isVisible());
		assertEquals(0, game.scoreBoard.getRotation(), 0.01);
		// Traffic keeps spawning with no further input.
		step(7f);
		assertFalse(game._targets.isEmpty());
	}

	@Test
	public void missionBoardPlaySendsAQueuePigAndAMetMissionRaisesTheGoal() {
		// A stored goal of one pig makes the board read "Send 1 Pigs" with the default 1000 bonus.
		best().edit().putInt("movepigs", 1).commit();
		startGame(false);
		step(3.5f);
		assertEquals("Send 1 Pigs", text("mission1"));
		assertEquals("to get 1000", text("mission2"));
		assertEquals("bonus points", text("mission3"));
		// pigsCrossed is set to 4 to show that play resets the streak to 0. Play also refills the
		// queue to five pigs and puts its first pig at the start as the player pig.
		game.pigsCrossed = 4;
		tap(game.play.getX(), game.play.getY());
		step(0.6f);
		stopTraffic();
		assertFalse(((Entity) field("mission1")).isVisible());
		assertEquals(5, game.pigs.size());
		assertEquals(game.pigStartingPoint.x, game.pig.getX(), 0.01);
		assertEquals(game.pigStartingPoint.y, game.pig.getY(), 0.01);
		assertSame(game.pig, game.playerPig.get(0));
		assertEquals(0, game.pigsCrossed);
		assertEquals("Streak: 0", text("scoreText"));
		long before = game.timetaken;
		step(1f);
		// timetaken rises by 60 * 16 = 960 for each second of engine time.
		assertEquals(before + 60 * 16, game.timetaken);

		// Meeting the goal of 1 moves it to 11 pigs and the bonus from 1000 to 2000, both saved
		// and shown on the board.
		sendPig();
		assertEquals(11, best().getInt("movepigs", 0));
		assertEquals(2000, best().getInt("bonusscore", 0));
		assertEquals("Send 11 Pigs", text("mission1"));
		assertEquals("to get 2000", text("mission2"));
	}

	@Test
	public void eachCrossingCountsSavesTheBestCelebratesAndBringsTheNextPig() {
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		for (int crossed = 1; crossed <= 6; crossed++) {
			AnimatedSprite runner = game.pig;
			sendPig();
			assertEquals(crossed, game.pigsCrossed);
			assertEquals("Streak: " + crossed, text("scoreText"));
			assertEquals(crossed, best().getInt("bestscore", 0));
			assertEquals("Best: " + crossed, text("bestText"));
			assertNull(runner.getParent());
			assertEquals(game.pigStartingPoint.y, game.pig.getY(), 0.01);
			assertEquals(5, game.pigs.size());
			step(4f);
			// While 4 s pass after each crossing, the scene never holds more than five groups.
			assertTrue(game.groups.size() <= 5);
		}
		// After six crossings at least four groups remain, and every queued pig plays its "happy"
		// animation.
		assertTrue(game.groups.size() >= 4);
		for (AnimatedSprite queued : game.pigs) {
			assertEquals("happy", queued.animation);
		}
		long perSecond = game.timetaken;
		step(1f);
		assertEquals(60 * 16, game.timetaken - perSecond);
	}

	@Test
	public void trafficSpawnsOnAllSevenLanesAndDropsVehiclesThatHaveCrossed() {
		startGame(false);
		Set<String> roads = new HashSet<String>();
		for (int i = 0; i < 20; i++) {
			step(0.5f);
			for (Sprite vehicle : game._targets) {
				roads.add(vehicle.road);
				assertEquals(((Road) field(vehicle.road)).leftPosition.y, vehicle.getY(), 0.01);
				assertEquals(field(vehicle.road + "Direction"), vehicle.direction);
			}
		}
		assertEquals(7, roads.size());
		Sprite first = game._targets.get(0);
		// Six more seconds are enough for the oldest vehicle to be detached and removed from
		// _targets.
		step(6f);
		assertNull(first.getParent());
		assertFalse(game._targets.contains(first));
		// The sampled lane timers must have delays between 2 s and maxTime.
		float[] timers = { game.timerHandler1.getTimerSeconds(), game.timerHandler4.getTimerSeconds(),
				game.timerHandler7.getTimerSeconds() };
		for (float seconds : timers) {
			assertTrue(seconds >= 2 && seconds <= game.maxTime);
		}
	}

	@Test
	public void randomDelaysStayInRangeToOneDecimalWhereTheDecimalSeparatorIsAComma() {
		startGame(false);
		Locale locale = Locale.getDefault();
		Locale.setDefault(Locale.GERMANY);
		try {
			for (int i = 0; i < 500; i++) {
				float r = game.random(2, 7);
				assertTrue(r >= 2 && r <= 7);
				assertEquals(Math.round(r * 10), r * 10, 0.001);
			}
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void aHitEndsTheGameWithTheScoreAndTheButtons() {
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		// 23 crossings and a timetaken of 170000. The board must read this as 00:02:50, that is 2
		// min 50 s, and give a total of 25750.
		game.pigsCrossed = 23;
		game.timetaken = 170000;
		hitThePig();
		// The hit switches the player pig to hit tiles, and timetaken stops counting from that
		// moment.
		assertTrue(game.pig.getCurrentTileIndex() >= Constants.pig1HitStart);
		long frozen = game.timetaken;
		// The fade is still hidden 2.2 s after the hit and showing by 2.5 s, when the pause button
		// is also gone.
		step(2.2f);
		assertFalse(game.fade.isVisible());
		step(0.3f);
		assertTrue(game.fade.isVisible());
		assertFalse(game.pauseButton.isVisible());
		step(2f);
		assertEquals(frozen, game.timetaken);
		assertEquals("23", text("pigscrossedText"));
		assertEquals("00:02:50", text("timeTakenText"));
		assertEquals("25750", text("totalscoreText"));
		// The total is shown and also saved as totalscore in "samba".
		assertEquals(25750, samba().getInt("totalscore", 0));
		// Home, replay and leaderboard all come to rest at the score board's scaled height / 2.5.
		float shown = game.scoreBoard.getScaleY() * game.scoreBoard.getHeight() / 2.5f;
		assertEquals(shown, game.home.getY(), 0.01);
		assertEquals(shown, game.replay.getY(), 0.01);
		assertEquals(shown, game.leaderBoard.getY(), 0.01);
		assertTrue(game.facebookShareButton.isVisible());
	}

	@Test
	public void scoreIsZeroWithNoPigsAndALowerTotalIsNotSaved() {
		// A stored total of 5000 stays as it is, because a run with no crossings scores 0 and a
		// lower total is not saved.
		samba().edit().putInt("totalscore", 5000).commit();
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		hitThePig();
		step(4.5f);
		assertEquals("0", text("totalscoreText"));
		assertEquals(5000, samba().getInt("totalscore", 0));
	}

	@Test
	public void replayResetsTheRunAndBringsTheMissionBoardBack() {
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		sendPig();
		hitThePig();
		step(4.5f);
		// Replay clears streak, time and score at once and hides the score texts straight away.
		tap(game.replay.getX(), game.replay.getY());
		assertEquals(0, game.pigsCrossed);
		assertEquals(0, game.timetaken);
		assertEquals(0, game.score);
		assertFalse(((Entity) field("totalscoreText")).isVisible());
		assertFalse(game.scorebgnames.isVisible());
		// 2.5 s later the game-over buttons have moved to a negative y and the share button is
		// hidden. The mission board is back with play at the board's shown height.
		step(2.5f);
		assertTrue(game.replay.getY() < 0);
		assertTrue(((Entity) field("mission1")).isVisible());
		assertFalse(game.facebookShareButton.isVisible());
		assertEquals(game.scoreBoard.getScaleY() * game.scoreBoard.getHeight() / 2.5f, game.play.getY(), 0.01);
	}

	@Test
	public void homeBackAndPauseHomeReturnToTheOneMenu() {
		startGame(false);
		MainMenuScene menu = MainMenuScene.mainMenuScene;
		activity.onBackPressed();
		step(0.3f);
		assertEquals(SceneManager.SceneType.SCENE_MENU, sceneType());
		assertSame(menu, SceneManager.getInstance().getCurrentScene());
		assertEquals(View.VISIBLE, activity.drawer.getVisibility());
		assertMenuCarDrivesEveryTwoSeconds(menu);

		playFromMenu();
		pressMissionPlay();
		stopTraffic();
		hitThePig();
		step(4.5f);
		tap(game.home.getX(), game.home.getY());
		step(0.3f);
		assertSame(menu, SceneManager.getInstance().getCurrentScene());
		assertMenuCarDrivesEveryTwoSeconds(menu);

		playFromMenu();
		pressMissionPlay();
		pause();
		tap(game.pauseHome.getX(), game.pauseHome.getY());
		step(0.3f);
		assertSame(menu, SceneManager.getInstance().getCurrentScene());
		// After leaving through pause home, the sound button shows tile 0.
		assertEquals(0, menu.soundButton.getCurrentTileIndex());
		assertMenuCarDrivesEveryTwoSeconds(menu);
		// A final game start shows the menu still works after three round trips.
		playFromMenu();
	}

	/**
	 * The menu's car timer runs once a frame: the car sets off on each pass 2 s after the last. The
	 * first start seen may be a pass that began while the menu was away, so the next two are timed.
	 */
	private void assertMenuCarDrivesEveryTwoSeconds(MainMenuScene menu) {
		Sprite car = (Sprite) field(menu, "car");
		List<Integer> passStarts = new ArrayList<Integer>();
		float lastX = car.getX();
		boolean moving = false;
		// 400 frames is about 6.7 s, enough to see three starts two seconds apart.
		for (int frame = 0; frame < 400 && passStarts.size() < 3; frame++) {
			step(1 / 60f);
			// A pass starts on the first frame the car moves right after a frame in which it did
			// not.
			if (car.getX() > lastX && !moving) {
				passStarts.add(frame);
			}
			moving = car.getX() > lastX;
			lastX = car.getX();
		}
		assertEquals(3, passStarts.size());
		// Only the gap between the second and third starts is timed. The tolerance of 0.05 s is
		// three frames at 60 per second.
		assertEquals(2.0f, (passStarts.get(2) - passStarts.get(1)) / 60f, 0.05f);
	}

	@Test
	public void pauseFreezesTrafficAndItsSoundToggleFollowsTheMenu() {
		startGame(false);
		pressMissionPlay();
		stopTraffic();
		// pattern1 puts vehicles out just before the pause.
		game.pattern1();
		pause();
		// While paused the scene ignores updates and shows the pause background with home, sound
		// and play. After 8 paused seconds _targets is empty.
		assertTrue(game.isIgnoreUpdate());
		assertTrue(game.pauseBg.isVisible() && game.pauseHome.isVisible() && game.pauseSound.isVisible()
				&& game.pausePlay.isVisible());
		long frozen = game.timetaken;
		step(8f);
		assertTrue(game._targets.isEmpty());

		MainMenuScene menu = MainMenuScene.mainMenuScene;
		// The pause sound button writes the same "gamesound" preference as the menu. It also
		// changes the one menu's button tile and music, so the menu follows at once.
		tap(game.pauseSound.getX(), game.pauseSound.getY());
		assertFalse(samba().getBoolean("gamesound", true));
		assertEquals(1, menu.soundButton.getCurrentTileIndex());
		assertFalse(menu.backgroundMusic.getMediaPlayer().isPlaying());
		tap(game.pauseSound.getX(), game.pauseSound.getY());
		assertTrue(samba().getBoolean("gamesound", false));
		assertEquals(0, game.pauseSound.getCurrentTileIndex());
		assertTrue(menu.backgroundMusic.getMediaPlayer().isPlaying());

		// Play on the pause menu restores updates and the pause button. Within 8 s traffic is back
		// and time has moved past the frozen value.
		tap(game.pausePlay.getX(), game.pausePlay.getY());
		assertFalse(game.isIgnoreUpdate());
		assertTrue(game.pauseButton.isVisible());
		step(8f);
		assertFalse(game._targets.isEmpty());
		assertTrue(game.timetaken > frozen);
	}
}
