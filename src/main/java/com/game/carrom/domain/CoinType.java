package com.game.carrom.domain;

/**
 * Kinds of coin, each with its slots in CoinPool's array: the striker at 0, the queen at 1, the
 * whites at 2 to 10 and the blacks at 11 to 19.
 */
public enum CoinType {

	STRIKER(0, 1), QUEEN(1, 1), WHITE(2, 9), BLACK(11, 9);

	public final int beginIndex;
	public final int count;

	private CoinType(int beginIndex, int count) {
		this.beginIndex = beginIndex;
		this.count = count;
	}
}
