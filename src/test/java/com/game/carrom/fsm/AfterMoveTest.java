/*
 * Tests how AnalyseMoveHandler routes a finished move and what each follow-up handler does to the
 * turn, the coins and the queen, with no game thread running. Each case pockets coins by hand and
 * calls handle on ANALYSE_MOVE, then on the state it chose. Coin slots follow CoinType: 0 is the
 * striker, 1 the queen, 2 to 10 white, 11 to 19 black.
 */
package com.game.carrom.fsm;

import android.graphics.RectF;

import com.game.carrom.GameHost;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.util.Util;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * The states that follow a move, driven one at a time as the game thread does. ANN plays white
 * and moves first, BOB plays black.
 */
@RunWith(RobolectricTestRunner.class)
public class AfterMoveTest {
	Coin[] coins;
	Player ann, bob;

	@Before
	public void newBoard() throws Exception {
		// Stops any running game thread, so only this test changes the shared singletons.
		FSM.instance.stopGame();
		GameHost.create(GameHost.intent(2, new String[] {"ann", "bob"}, new String[] {"MANUAL", "MANUAL"}));
		CarromStateList.NEW_GAME.handle();
		// Reset after NEW_GAME, so flags that an earlier case set through GlobalConfig do not
		// carry over.
		GlobalConfig.instance.reset();
		coins = CoinPool.instance.getAllCoins();
		ann = PlayerPool.instance.getAllPlayers()[0];
		bob = PlayerPool.instance.getAllPlayers()[1];
	}

	/** As MoveCoinHandler leaves the given coins, then the move's analysis. */
	CarromState move(Coin... pocketed) throws InterruptedException {
		// The analysis reads both effects of a move: the coin's pocketed flag and its entry in
		// CurrentMoveCoins, whose order counts.
		for (Coin coin : pocketed) {
			coin.setPocketed(true);
			CurrentMoveCoins.instance.addPocketedCoin(coin);
		}
		return CarromStateList.ANALYSE_MOVE.handle();
	}

	/** Plays the state that the analysis chose, which must be the expected one. */
	void then(CarromState expected, CarromState next) throws InterruptedException {
		assertSame(expected, next);
		// Each follow-up handler tested must hand back PLACE_STRIKER.
		assertSame(CarromStateList.PLACE_STRIKER, next.handle());
	}

	void clearedBut(CoinType type, int left) {
		// Counts the type down from 9 to left; for example, left 1 runs 8 times. The coins
		// themselves stay on the board.
		for (int i = 9; i > left; i--) CoinPool.instance.countDown(type);
	}

	static boolean onBoard(Coin coin, ComponentType board) {
		RectF rect = BoardDimension.instance.getDestRect(board);
		// True only when the coin is pocketed and its centre lies inside that score board's
		// rectangle.
		return coin.isPocketed() && rect.contains(coin.xCen, coin.yCen);
	}

	@Test
	public void analysisRoutesTheMove() throws Exception {
		assertSame(CarromStateList.POCKETED_COIN_HANDLER, move());
		newBoard();
		assertSame(CarromStateList.FOUL, move(coins[0]));
		newBoard();
		assertSame(CarromStateList.QUEEN_HANDLER, move(coins[1]));
		newBoard();
		GlobalConfig.instance.setQueenCoverAwaited(true);
		assertSame(CarromStateList.QUEEN_COVER_AWAITED_HANDLER, move());
		newBoard();
		clearedBut(CoinType.WHITE, 1);
		// With one white left, pocketing it ends the game even though the striker follows it in
		// the same move: GAME_COMPLETE wins over FOUL.
		assertSame(CarromStateList.GAME_COMPLETE, move(coins[10], coins[0]));
	}

	@Test
	public void ownCoinKeepsTheTurnAndOtherCoinsPassIt() throws Exception {
		then(CarromStateList.POCKETED_COIN_HANDLER, move(coins[2]));
		assertSame(ann, PlayerPool.instance.currPlayer());
		assertTrue(onBoard(coins[2], ComponentType.SCORE_BOARD_1));

		// A black is bob's coin, so ann scored none of her own: the turn passes, and the black
		// still goes to bob's board.
		then(CarromStateList.POCKETED_COIN_HANDLER, move(coins[11]));
		assertSame(bob, PlayerPool.instance.currPlayer());
		assertTrue(onBoard(coins[11], ComponentType.SCORE_BOARD_2));
	}

	@Test
	public void foulReturnsTheFoulersCoinsAndPassesTheTurn() throws Exception {
		then(CarromStateList.POCKETED_COIN_HANDLER, move(coins[2]));
		// The foul returns both of ann's whites, including coins[2] from her earlier move, keeps
		// bob's black scored, and passes the turn.
		then(CarromStateList.FOUL, move(coins[0], coins[3], coins[11]));
		assertSame(bob, PlayerPool.instance.currPlayer());
		assertTrue(onBoard(coins[11], ComponentType.SCORE_BOARD_2));
		for (Coin white : new Coin[] {coins[2], coins[3]}) {
			assertFalse(white.isPocketed());
			assertTrue(PlayBoard.instance.containsCoin(white));
		}
		assertEquals(9, CoinPool.instance.getRemainingCoin(CoinType.WHITE));
		assertEquals(8, CoinPool.instance.getRemainingCoin(CoinType.BLACK));

		// with the queen in the centre and a coin at its right, the coin goes back beside the queen
		newBoard();
		// Only the queen, at the centre (240, 317.5), and coins[13], set 23 px to its right, stay
		// on the board.
		for (Coin coin : coins) coin.setPocketed(coin != coins[1] && coin != coins[13]);
		coins[13].setAttribute(263, 317.5f, 0, 0);
		then(CarromStateList.FOUL, move(coins[0], coins[2]));
		// The 1 px tolerance allows for where the returned white settles beside the queen.
		assertEquals(22, Util.dist(coins[2], coins[1]), 1);
	}

	@Test
	public void queenNeedsACoverInThisMoveOrTheNext() throws Exception {
		Coin queen = coins[1];
		// A queen with a white in the same move is covered at once, and ann keeps the turn.
		then(CarromStateList.QUEEN_HANDLER, move(queen, coins[2]));
		assertTrue(onBoard(queen, ComponentType.SCORE_BOARD_1));
		assertSame(ann, PlayerPool.instance.currPlayer());

		newBoard();
		then(CarromStateList.QUEEN_HANDLER, move(queen));
		assertTrue(GlobalConfig.instance.isQueenCoverAwaited());
		assertSame(ann, PlayerPool.instance.currPlayer());
		then(CarromStateList.QUEEN_COVER_AWAITED_HANDLER, move(coins[2]));
		assertTrue(onBoard(queen, ComponentType.SCORE_BOARD_1));
		assertFalse(GlobalConfig.instance.isQueenCoverAwaited());
		assertSame(ann, PlayerPool.instance.currPlayer());

		newBoard();
		then(CarromStateList.QUEEN_HANDLER, move(queen));
		// With no cover in the next move, the queen returns to the board, the flag clears and the
		// turn passes to bob.
		then(CarromStateList.QUEEN_COVER_AWAITED_HANDLER, move());
		assertFalse(queen.isPocketed());
		assertTrue(PlayBoard.instance.containsCoin(queen));
		assertFalse(GlobalConfig.instance.isQueenCoverAwaited());
		assertSame(bob, PlayerPool.instance.currPlayer());
	}

	@Test
	public void gameCompletePicksTheWinner() throws Exception {
		// whites left, blacks left, queen pocketed earlier, coins of the last move: the winner
		Object[][] games = {
				{9, 1, false, new int[] {19}, "BOB"},
				{1, 9, false, new int[] {10}, "BOB"},
				{1, 9, true, new int[] {10}, "ANN"},
				{1, 9, false, new int[] {10, 1}, "BOB"},
				{1, 1, false, new int[] {19, 10}, "BOB"},
				{1, 1, false, new int[] {10, 19}, "ANN"}};
		// By the table: when ann clears the whites, bob wins unless the queen was pocketed
		// earlier, and the queen going down with the last white does not count. When the last
		// white and the last black fall together, the coin pocketed first decides.
		for (Object[] game : games) {
			newBoard();
			clearedBut(CoinType.WHITE, (Integer) game[0]);
			clearedBut(CoinType.BLACK, (Integer) game[1]);
			coins[1].setPocketed((Boolean) game[2]);
			int[] last = (int[]) game[3];
			Coin[] pocketed = new Coin[last.length];
			for (int i = 0; i < last.length; i++) pocketed[i] = coins[last[i]];
			CarromState next = move(pocketed);
			assertSame(CarromStateList.GAME_COMPLETE, next);
			// GameCompleteHandler returns null as the next state, and the winner's upper-case name
			// is shown followed by "wins".
			assertEquals(null, next.handle());
			assertEquals(game[4] + " wins", GameHost.shown());
		}
	}
}
