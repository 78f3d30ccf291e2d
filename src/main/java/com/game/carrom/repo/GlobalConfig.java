/*
 * Holds the player's chosen striker, coin set, hitter and guide styles plus two per-game flags,
 * shared through one mutable static instance with no locking. reset clears just the flags and
 * keeps the style choices.
 */
package com.game.carrom.repo;

import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.HitterEnum;
import com.game.carrom.domain.HitterGuideEnum;

public class GlobalConfig {

	public static GlobalConfig instance = new GlobalConfig();
	
	private CoinSetEnum striker;
	private CoinSetEnum coinSet;
	/**
	 * Null until set; BoardDimension.resetLayout then uses the compact guide layout.
	 */
	private HitterGuideEnum hitterGuide;
	private HitterEnum hitter;
	
	private boolean queenCoverAwaited = false;
	/**
	 * Turned on by UserInputHandler while a shot is awaited and off once the shot is fired.
	 */
	private boolean showHitter = false;
	
	private boolean testing = false;
	
	private GlobalConfig() {
	}
	
	public HitterGuideEnum getHitterGuide() {
		return hitterGuide;
	}
	
	public void setHitterGuide(HitterGuideEnum hitterGuide) {
		this.hitterGuide = hitterGuide;
	}
	
	public HitterEnum getHitter() {
		return hitter;
	}
	
	public void setHitter(HitterEnum hitter) {
		this.hitter = hitter;
	}
	
	public CoinSetEnum getCoinSet() {
		return coinSet;
	}
	
	public void setCoinSet(CoinSetEnum coinSet) {
		this.coinSet = coinSet;
	}
	
	public void setStriker(CoinSetEnum striker) {
		this.striker = striker;
	}
	
	public CoinSetEnum getStriker() {
		return striker;
	}
	
	public boolean isShowHitter() {
		return showHitter;
	}
	
	public void setShowHitter(boolean showHitter) {
		this.showHitter = showHitter;
	}
	
	public void reset() {
		queenCoverAwaited = false;
		showHitter = false;
	}

	public boolean isQueenCoverAwaited() {
		return queenCoverAwaited;
	}

	public void setQueenCoverAwaited(boolean queenCoverAwaited) {
		this.queenCoverAwaited = queenCoverAwaited;
	}
}
