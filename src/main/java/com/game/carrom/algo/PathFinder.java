package com.game.carrom.algo;

import com.game.carrom.domain.Coin;

/**
 * Gives the striker's position and velocity for a player's next shot.
 */
public interface PathFinder {

	public Coin getStrikerPosForCurrentMove();

	public Coin getStrikerPosForBreak();
}
