package com.game.carrom.fsm;

import com.game.carrom.GameHost;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.CurrentMoveCoins;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.Pocket;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

/**
 * A shot as MoveCoinHandler plays it, on the 480x800 board: inner frame x 30 to 450, y 107.5 to
 * 527.5. Only the coins a case sets up take part; the others lie pocketed.
 */
@RunWith(RobolectricTestRunner.class)
public class MoveTest {
	Coin[] coins;

	@Before
	public void clearBoard() throws Exception {
		FSM.instance.stopGame();
		GameHost.create(GameHost.intent(2, null, null));
		CarromStateList.NEW_GAME.handle();
		coins = CoinPool.instance.getAllCoins();
		for (Coin coin : coins) coin.setPocketed(true);
	}

	Coin place(int index, float x, float y, float xVel, float yVel) {
		coins[index].setAttribute(x, y, xVel, yVel);
		coins[index].setPocketed(false);
		return coins[index];
	}

	@Test
	public void shotMovesCollidesBouncesAndPocketsUntilAllStop() throws Exception {
		Pocket topRight = PlayBoard.instance.getPockets()[1];
		float dx = topRight.xCen - 400, dy = topRight.yCen - 150, d = (float) Math.hypot(dx, dy);
		Coin white = place(2, 400, 150, 300 * dx / d, 300 * dy / d);
		Coin striker = place(0, 150, 300, 300, 0);
		Coin black = place(11, 200, 300, 0, 0);
		Coin rebound = place(12, 60, 450, -400, 0);

		assertSame(CarromStateList.ANALYSE_MOVE, CarromStateList.NEXT_MOVE.handle());
		assertTrue(white.isPocketed());
		assertEquals(white, CurrentMoveCoins.instance.getFirst());
		assertTrue(black.xCen > 300);
		assertTrue(striker.xCen > 150 && striker.xCen < black.xCen);
		assertTrue(rebound.xCen > 200);
		for (Coin coin : new Coin[] {striker, black, rebound}) {
			assertFalse(coin.isPocketed());
			assertEquals(0, coin.xVel, 0);
			assertEquals(0, coin.yVel, 0);
		}
	}

	@Test
	public void collisionAndPocketChecks() throws Exception {
		// overlapping coins that move apart are left to part
		Coin left = place(2, 200, 300, -100, 0);
		Coin right = place(11, 220, 300, 100, 0);
		// a coin beside a pocket, just past its reach of 15, stays on the board
		Pocket bottomLeft = PlayBoard.instance.getPockets()[3];
		Coin near = place(12, bottomLeft.xCen + 15.5f, bottomLeft.yCen, 0, 0);
		CarromStateList.NEXT_MOVE.handle();
		assertTrue(left.xCen < 200 && right.xCen > 220);
		assertFalse(near.isPocketed());

		// a coin in a corner bounces back on both axes, keeping 70 % of its speed
		Coin corner = place(13, 31, 108, -100, -50);
		PlayBoard.instance.handleCollisionWithBoard(corner);
		assertEquals(70 / 0.99 / 0.99, corner.xVel, 0.01);
		assertEquals(35 / 0.99 / 0.99, corner.yVel, 0.01);
	}
}
