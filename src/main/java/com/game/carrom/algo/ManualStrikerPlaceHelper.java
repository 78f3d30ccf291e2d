package com.game.carrom.algo;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinType;
import com.game.carrom.domain.Player;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;

/**
 * A manual player's striker starts at rest at the centre of the player's zone, for the break and
 * every later move; the player then drags it. The one Coin is reused for each answer.
 */
public class ManualStrikerPlaceHelper implements PathFinder {
	final Player player;
	private final Coin strikerPos;

	public ManualStrikerPlaceHelper(Player player) {
		this.player = player;
		strikerPos = new Coin(BoardDimension.instance.getValue(ComponentType.R_STRIKER), BoardDimension.instance.getValue(ComponentType.M_STRIKER), CoinType.STRIKER);
	}

	public Coin getStrikerPosForCurrentMove() {
		strikerPos.setAttribute(player.getXCen(), player.getYCen(), 0, 0);
		return strikerPos;
	}

	public Coin getStrikerPosForBreak() {
		return getStrikerPosForCurrentMove();
	}
}
