/*
 * Singleton that collects the coins pocketed during the current shot, in pocketing order. After
 * the shot, analyseLatestMove tallies them by type and decrements CoinPool's remaining counts, and
 * reset clears everything before the next shot. The tallies are added to rather than recomputed,
 * so two calls without a reset double-count and decrement the pool twice.
 */
package com.game.carrom.domain;

import java.util.ArrayList;
import java.util.List;

public class CurrentMoveCoins {

	public static final CurrentMoveCoins instance = new CurrentMoveCoins();
	
	private final List<Coin> pocketedCoins = new ArrayList<Coin>(10);
	private int blackCount = 0;
	private int whiteCount = 0;
	private boolean queenPocketed = false;
	private boolean strikerPocketed = false;
	
	private CurrentMoveCoins(){
	}
	
	public int getNumOfPocketedCoins(){
		return pocketedCoins.size();
	}
	
	public Coin getFirst(){
		return (pocketedCoins.size() == 0) ?   
				  null : pocketedCoins.get(0);
	}	
	
	/**
	 * Throws IndexOutOfBoundsException on an empty list, unlike getFirst, which returns null.
	 */
	public Coin getLast(){
		return pocketedCoins.get(pocketedCoins.size() - 1);
	}
	
	public void addPocketedCoin(Coin coin){
		pocketedCoins.add(coin);
	}
	
	public void reset(){
		pocketedCoins.clear();
		blackCount = 0;
		whiteCount = 0;
		queenPocketed = false;
		strikerPocketed = false;
	}
	
	public List<Coin> getPocketedCoins(){
		return pocketedCoins;
	}
	
	public void analyseLatestMove(){
		
		for(Coin coin : pocketedCoins){
			switch(coin.coinType){ 	
				case BLACK : 
					++blackCount;
					CoinPool.instance.countDown(CoinType.BLACK);
				break;
				case WHITE : 
					++whiteCount;
					CoinPool.instance.countDown(CoinType.WHITE);
				break;
				case QUEEN : queenPocketed = true;
				break;
				case STRIKER : strikerPocketed = true;
				break;
				default : break;
			}
		}
	}
	
	/**
	 * List.remove uses Coin.equals, so this removes the first entry with the same id.
	 */
	public void removeCoin(Coin coin){
		pocketedCoins.remove(coin);
	}

	/**
	 * Returns -1 for the queen or striker, which have no tally.
	 */
	public int getCount(CoinType coinType){
		return (coinType == CoinType.WHITE ) ?
				    whiteCount : (coinType == CoinType.BLACK ) ? 
				    		          blackCount : -1;
	}

	
	public boolean isQueenPocketed() {
		return queenPocketed;
	}
	
	public boolean isStrikerPocketed() {
		return strikerPocketed;
	}
	
	/**
	 * The cover is the coin pocketed right after the queen. For [queen, white], index 0 ≤ 0 gives
	 * the white; for [white, queen], index 1 > 0 gives null. It throws unless analyseLatestMove
	 * has flagged the queen.
	 */
	public Coin getQueenCover(){
		if( ! queenPocketed)
			throw new RuntimeException("Queen was not pocketed");		
		
		int index = pocketedCoins.indexOf(CoinPool.instance.getQueen());	
		return (index <= pocketedCoins.size() - 2) ? 
				              pocketedCoins.get(index+1) : null;
	}
}
