/*
 * Forwards both striker requests, break shot and current move, to a PathFinderAlgo built for the
 * same player and returns whatever Coin it produces.
 */
package com.game.carrom.algo;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.Player;

public class AutoStrikerPlaceHelper implements PathFinder {
	final Player player;
	final PathFinder pathFinder;
	
	public AutoStrikerPlaceHelper(Player player) {
		this.player = player;
		pathFinder = new PathFinderAlgo(player);
	}
	
	public Coin getStrikerPosForCurrentMove() {
		return pathFinder.getStrikerPosForCurrentMove();
	}

	public Coin getStrikerPosForBreak() {
		return pathFinder.getStrikerPosForBreak();
	}
}
