package com.game.carrom.screen;

import android.content.Intent;
import android.view.MotionEvent;

import com.game.carrom.GameHost;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.HitterEnum;
import com.game.carrom.domain.HitterGuide;
import com.game.carrom.domain.HitterGuideEnum;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.PlayerType;
import com.game.carrom.fsm.CarromStateList;
import com.game.carrom.fsm.FSM;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.util.Util;
import com.game.carrom.util.XMLResourceParser;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The game at 480x800: board centre (240, 317.5), the first seat's zone x 120 to 360 at y 457.5,
 * the small guide centred at (240, 742.5), Restart from x 265 and the menu gear at (450, 742.5).
 */
@RunWith(RobolectricTestRunner.class)
public class GameJobsTest {
	Coin striker;

	static Intent twoManual() {
		return GameHost.intent(2, new String[] {"ann", "bob"}, new String[] {"MANUAL", "MANUAL"});
	}

	/** The game for the intent, at the first player's turn. */
	GameScreen start(Intent intent) throws InterruptedException {
		GameScreen screen = GameHost.show(intent);
		GameHost.await(CarromStateList.USER_INPUT_HANDLER);
		striker = CoinPool.instance.getStriker();
		return screen;
	}

	@After
	public void stopGame() {
		FSM.instance.stopGame();
		// the settings and the layout go back to their defaults for the next test
		RuntimeEnvironment.getApplication().getSharedPreferences(CarromConstants.CARROM_PREF, 0).edit().clear().commit();
		XMLResourceParser.instance.loadPref();
		BoardDimension.instance.resetLayout();
		SettingButton.instance.notifySizeChangeListeners(null);
	}

	@Test
	public void playStartsGameActivityWithTheChosenPlayers() {
		TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
		GameHost.tap(title.findViewById(android.R.id.content), 315, 485); // 4 players
		GameHost.tap(title.findViewById(android.R.id.content), 240, 370); // Play
		GameHost.create(shadowOf(title).getNextStartedActivity());
		Player[] players = PlayerPool.instance.getAllPlayers();
		assertEquals(4, players.length);
		for (int i = 0; i < 4; i++) {
			assertEquals("PLAYER " + (i + 1), players[i].getPlayerName());
			assertEquals(i % 2 == 0 ? PlayerType.MANUAL : PlayerType.AUTO, players[i].getPlayerType());
		}
	}

	@Test
	public void newGameRacksTheCoinsAndSeatsThePlayers() throws Exception {
		start(GameHost.intent(4, new String[] {"ann", "", "cy", "dee"}, null));
		Player[] players = PlayerPool.instance.getAllPlayers();
		assertArrayEquals(new String[] {"ANN", "PLAYER 2", "CY", "DEE"}, new String[] {players[0].getPlayerName(),
				players[1].getPlayerName(), players[2].getPlayerName(), players[3].getPlayerName()});
		assertEquals("TEAM 1", players[2].getScoreBoardName());
		assertEquals("TEAM 2", players[1].getScoreBoardName());
		assertEquals("ANN", GameHost.shown());

		Coin[] coins = CoinPool.instance.getAllCoins();
		float rCoin = coins[1].rad;
		assertEquals(240, coins[1].xCen, 0.01);
		assertEquals(317.5, coins[1].yCen, 0.01);
		for (int i = 1; i < coins.length; i++) {
			assertFalse(coins[i].isPocketed());
			assertTrue(Util.dist(coins[i], 240, 317.5f) <= 4 * rCoin + 0.01);
			for (int j = i + 1; j < coins.length; j++) {
				assertTrue(Util.dist(coins[i], coins[j]) >= 2 * rCoin - 0.01);
			}
		}
		assertEquals(240, striker.xCen, 0.01);
		assertEquals(457.5, striker.yCen, 0.01);
	}

	@Test
	public void manualTurnDragsAimsAndShootsAwayFromTheHitter() throws Exception {
		GameScreen screen = start(twoManual());

		// the striker follows a drag within the zone, and not beyond it
		GameHost.touch(screen, MotionEvent.ACTION_DOWN, 240, 457.5f);
		GameHost.touch(screen, MotionEvent.ACTION_MOVE, 290, 457.5f);
		GameHost.touch(screen, MotionEvent.ACTION_MOVE, 290, 300);
		GameHost.touch(screen, MotionEvent.ACTION_UP, 290, 300);
		assertEquals(290, striker.xCen, 0.01);
		assertEquals(457.5, striker.yCen, 0.01);

		// the guide puts the hitter to the right of the striker, 3.6 px past its rim
		GameHost.tap(screen, 249, 742.5f);
		// a striker that overlaps a coin does not shoot
		Coin white = CoinPool.instance.getAllCoins()[2];
		float whiteX = white.xCen, whiteY = white.yCen;
		white.setAttribute(300, 457.5f, 0, 0);
		GameHost.tap(screen, 333.6f, 457.5f);
		Thread.sleep(200);
		assertSame(CarromStateList.USER_INPUT_HANDLER, FSM.instance.getCurrentState());
		white.setAttribute(whiteX, whiteY, 0, 0);

		// a tap on the hitter shoots the striker away from it: 144 px/s to the left, about 134 px
		GameHost.tap(screen, 333.6f, 457.5f);
		GameHost.await(CarromStateList.PLACE_STRIKER);
		assertEquals(156, striker.xCen, 3);
		assertEquals(457.5, striker.yCen, 0.01);
		assertSame(PlayerPool.instance.getAllPlayers()[1], PlayerPool.instance.currPlayer());
	}

	@Test
	public void computerPlaysTheBreakAndItsLaterMoves() throws Exception {
		GameHost.show(GameHost.intent(2, null, new String[] {"AUTO", "AUTO"}));
		Player[] players = PlayerPool.instance.getAllPlayers();
		GameHost.await(() -> FSM.instance.getCurrentState() == CarromStateList.PLACE_STRIKER
				&& PlayerPool.instance.currPlayer() == players[1]);
		GameHost.await(() -> FSM.instance.getCurrentState() == CarromStateList.PLACE_STRIKER
				&& PlayerPool.instance.currPlayer() == players[0]);
	}

	@Test
	public void menuPausesAppliesSavesAndSkips() throws Exception {
		GameScreen screen = start(twoManual());

		GameHost.tap(screen, 450, 742.5f); // the gear opens the menu
		assertEquals(0, GameHost.gameThreads());
		// Home and back with the menu open: the game goes on under it until DONE
		GameHost.activity.pause().stop();
		GameHost.activity.restart().start().resume();
		screen.surfaceCreated(GameHost.holder);
		GameHost.tap(screen, 400, 510); // LARGE GUIDE
		GameHost.tap(screen, 400, 567); // ROUND
		GameHost.tap(screen, 400, 617); // COINS 2
		GameHost.tap(screen, 400, 667); // STRIKER 2
		GameHost.tap(screen, 283, 717); // DONE
		assertEquals(1, GameHost.gameThreads());
		assertConfig(HitterGuideEnum.LARGE, HitterEnum.ROUND, CoinSetEnum.SET_2, CoinSetEnum.STRIKER_2);
		assertEquals(140, BoardDimension.instance.getDestRect(ComponentType.HITTER_GUIDE).width(), 0.01);
		assertEquals(70 - 140 / 12f, HitterGuide.instance.maxDistance, 0.01);

		GameHost.tap(screen, 450, 742.5f);
		GameHost.tap(screen, 300, 510); // SMALL GUIDE
		GameHost.tap(screen, 416, 717); // SKIP drops it
		assertConfig(HitterGuideEnum.LARGE, HitterEnum.ROUND, CoinSetEnum.SET_2, CoinSetEnum.STRIKER_2);

		GameHost.tap(screen, 450, 742.5f);
		GameHost.tap(screen, 350, 717); // SAVE
		GameHost.tap(screen, 416, 717);
		// the next game screen loads what was saved
		GlobalConfig.instance.setHitter(HitterEnum.POLYGON);
		GlobalConfig.instance.setHitterGuide(HitterGuideEnum.SMALL);
		GameHost.activity.pause();
		GameHost.create(twoManual());
		assertConfig(HitterGuideEnum.LARGE, HitterEnum.ROUND, CoinSetEnum.SET_2, CoinSetEnum.STRIKER_2);

		// once a game has ended, the menu still closes, and RESTART starts the next game
		FSM.instance.pauseGame();
		for (int i = 0; i < 9; i++) CoinPool.instance.countDown(CoinType.WHITE);
		FSM.instance.setCurrentState(CarromStateList.ANALYSE_MOVE);
		FSM.instance.resumeGame();
		GameHost.await(() -> FSM.instance.getCurrentState() == null);
		GameHost.tap(screen, 450, 742.5f);
		GameHost.tap(screen, 283, 717); // DONE
		GameHost.tap(screen, 350, 742.5f); // RESTART
		GameHost.await(CarromStateList.USER_INPUT_HANDLER);
	}

	@Test
	public void restartStartsANewGameAndLeavesTheSettingsAlone() throws Exception {
		GameScreen screen = start(twoManual());
		Coin queen = CoinPool.instance.getQueen();
		queen.setAttribute(100, 200, 0, 0);
		queen.setPocketed(true);

		GameHost.tap(screen, 350, 730); // RESTART, where the closed menu's SAVE would lie
		GameHost.await(CarromStateList.USER_INPUT_HANDLER);
		assertFalse(queen.isPocketed());
		assertEquals(240, queen.xCen, 0.01);
		assertConfig(HitterGuideEnum.SMALL, HitterEnum.POLYGON, CoinSetEnum.SET_1, CoinSetEnum.STRIKER_1);
	}

	@Test
	public void leavingKeepsTheGameAndComingBackResumesOrRestartsIt() throws Exception {
		// players new to the pool, so this activity starts their game
		Intent eveAndFay = GameHost.intent(2, new String[] {"eve", "fay"}, null);
		GameScreen screen = start(eveAndFay);
		GameHost.touch(screen, MotionEvent.ACTION_DOWN, 300, 457.5f);
		GameHost.touch(screen, MotionEvent.ACTION_UP, 300, 457.5f);
		Coin queen = CoinPool.instance.getQueen();
		queen.setPocketed(true);

		// Home, then back to the same activity
		GameHost.activity.pause().stop();
		assertEquals(0, GameHost.gameThreads());
		GameHost.activity.restart().start().resume();
		screen.surfaceCreated(GameHost.holder);
		assertEquals(1, GameHost.gameThreads());
		assertSame(CarromStateList.USER_INPUT_HANDLER, FSM.instance.getCurrentState());
		assertEquals(300, striker.xCen, 0.01);
		assertTrue(queen.isPocketed());

		// back through Play with the same players
		GameHost.activity.pause();
		GameHost.show(eveAndFay);
		assertEquals(1, GameHost.gameThreads());
		assertEquals(300, striker.xCen, 0.01);

		GameHost.activity.pause();
		start(GameHost.intent(2, new String[] {"ann", "cy"}, null));
		assertEquals("CY", PlayerPool.instance.getAllPlayers()[1].getPlayerName());
		assertEquals(240, striker.xCen, 0.01);
	}

	static void assertConfig(HitterGuideEnum guide, HitterEnum hitter, CoinSetEnum coins, CoinSetEnum strikerSet) {
		assertEquals(guide, GlobalConfig.instance.getHitterGuide());
		assertEquals(hitter, GlobalConfig.instance.getHitter());
		assertEquals(coins, GlobalConfig.instance.getCoinSet());
		assertEquals(strikerSet, GlobalConfig.instance.getStriker());
	}
}
