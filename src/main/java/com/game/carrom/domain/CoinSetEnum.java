/*
 * Pairs each selectable skin with drawable resource ids. Coin sets fill the white, black and queen
 * ids and use -1 for striker, while striker sets do the reverse, so Coin.setImage reads coin
 * fields from a coin set and striker from a striker set.
 */
package com.game.carrom.domain;

import com.naiem.frankers.karambol.R;

public enum CoinSetEnum {
	
	SET_1(1, R.drawable.white_coin_set1, R.drawable.black_coin_set1, R.drawable.queen_set1, -1),
	SET_2(2, R.drawable.white_coin_set2, R.drawable.black_coin_set2, R.drawable.queen_set2, -1),	
	STRIKER_1(3, -1, -1, -1, R.drawable.striker_set1),
	STRIKER_2(4, -1, -1, -1, R.drawable.striker_set2);	
	
	public final int id;
	public final int whiteCoin;
	public final int blackCoin;
	public final int queen;
	public final int striker;
	
	private CoinSetEnum(int id, int whiteCoin, int blackCoin, int queen, int striker) {
		this.id = id;
		this.whiteCoin = whiteCoin;
		this.blackCoin = blackCoin;
		this.queen = queen;
		this.striker = striker;
	}
}
