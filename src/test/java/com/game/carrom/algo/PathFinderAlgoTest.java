package com.game.carrom.algo;

import com.game.carrom.GameHost;
import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.fsm.FSM;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertTrue;

/**
 * The computer player's shots on the 480x800 board, where MAX_VEL is 1200 and the rack is centred
 * at (240, 317.5).
 */
@RunWith(RobolectricTestRunner.class)
public class PathFinderAlgoTest {
	Player computer;

	@Before
	public void rack() {
		FSM.instance.stopGame();
		GameHost.create(GameHost.intent(2, null, new String[] {"AUTO", "AUTO"}));
		CoinPool.instance.reset();
		PlayerPool.instance.reset();
		computer = PlayerPool.instance.currPlayer();
	}

	static void assertShotFromZone(Player player, Coin striker) {
		assertTrue(player.isStrikerInsidePlayerD(striker));
		assertTrue(Math.abs(striker.xVel) <= 1200 && Math.abs(striker.yVel) <= 1200);
	}

	@Test
	public void breakAimsAtTheRackFromTheZone() {
		Coin striker = computer.getStrikerPositionForBreak();
		assertShotFromZone(computer, striker);
		assertTrue(Math.hypot(striker.xVel, striker.yVel) < 1200);
		assertTrue(striker.yVel <= 0 && Math.abs(striker.xVel) < 0.01);
	}

	@Test
	public void laterMovesStayInTheZoneWithinMaxSpeed() {
		for (int i = 0; i < 5; i++) {
			assertShotFromZone(computer, computer.getStrikerPosition());
		}
		// with no coin left to aim at, a random shot from the zone, scaled down to MAX_VEL
		for (Coin coin : CoinPool.instance.getAllCoins()) coin.setPocketed(true);
		assertShotFromZone(computer, computer.getStrikerPosition());
	}
}
