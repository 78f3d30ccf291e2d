/*
 * Holds one seat's setup: the coin colour it plays for, its striker-placement rectangle, its
 * hitter angle and the scoreboard it shares. Striker positions for a move or the break come from a
 * helper chosen by player type at construction. setXStriker and setYStriker clamp a touch into
 * playerRect. setScoreBoard must be called before any score or scoreboard-name method, since those
 * delegate to scoreBoard.
 */
package com.game.carrom.domain;

import android.graphics.RectF;

import com.game.carrom.algo.AutoStrikerPlaceHelper;
import com.game.carrom.algo.ManualStrikerPlaceHelper;
import com.game.carrom.algo.PathFinder;

public class Player {
	
	
	public PlayerImage image;

	public final RectF playerRect;
	

	private String playerName;

	private PathFinder strikerPlaceHelper;

	private PlayerType playerType;

	private double angHitter;

	private ScoreBoard scoreBoard;

	private final CoinType coinToGet;
	
	private String scoreName, dispStatus;


	public Player(PlayerType playerType, String playerName, CoinType coinToGet, RectF playerRect, int angle) {

		this.playerType = playerType;

		this.playerName = playerName;

		this.coinToGet = coinToGet;
		
		this.playerRect = playerRect;

		// Angles arrive in degrees from PlayerPool (90, -90, 0, 180) and are kept in radians.
		angHitter = Math.toRadians(angle);

		// create the striker placer helper class based on player type
		strikerPlaceHelper = (playerType == PlayerType.MANUAL) ? new ManualStrikerPlaceHelper(this) : new AutoStrikerPlaceHelper(this);
		
	}

	
	/**
	 * Clamps only x to playerRect's horizontal span, ignoring y; e.g. left 100, right 300, x = 350
	 * returns 300.
	 */
	public float setXStriker(float x,float y) {
		
		float strikerPlacedXCor = x;
		
		if (x <= playerRect.left) {
			strikerPlacedXCor = playerRect.left;
		}else if (x >= playerRect.right) {
			strikerPlacedXCor = playerRect.right;
		}
		return strikerPlacedXCor;
	}

	/**
	 * Clamps only y to playerRect's vertical span, ignoring x, in the same way as setXStriker.
	 */
	public float setYStriker(float x,float y) {
		
		float strikerPlacedYCor = y;
		
		if (y <= playerRect.top) {
			strikerPlacedYCor = playerRect.top;
		}else if (y >= playerRect.bottom) {
			strikerPlacedYCor = playerRect.bottom;
		}
		return strikerPlacedYCor;
	}

	public String getPlayerName() {
		return playerName;
	}
	
	public String getDispStatus() {
		return dispStatus;
	}

	public void addCoinToScore(Coin coin) {
		scoreBoard.addCoin(coin);
	}

	public Coin removeCoinFromScore() {
		return scoreBoard.remove();
	}

	public void setScoreBoard(ScoreBoard scoreBoard) {
		this.scoreBoard = scoreBoard;
	}

	public float getXCen() {
		return playerRect.centerX();
	}

	public float getYCen() {
		return playerRect.centerY();
	}

	public double getAngHitter() {
		return angHitter;
	}

	public CoinType getCoinToGet() {
		return coinToGet;
	}

	/**
	 * Compares by enum identity, so a coin counts as this player's only if its coinType equals
	 * coinToGet.
	 */
	public boolean isMyCoin(Coin coin) {
		return coin.coinType == coinToGet;
	}

	public PlayerType getPlayerType() {
		return playerType;
	}

	public Coin getStrikerPosition() {
		return strikerPlaceHelper.getStrikerPosForCurrentMove();
	}

	public Coin getStrikerPositionForBreak() {
		return strikerPlaceHelper.getStrikerPosForBreak();
	}

	/**
	 * Uses Android RectF.contains, where the left and top edges are inclusive and the right and
	 * bottom edges exclusive.
	 */
	public boolean isStrikerInsidePlayerD(Coin coin) {
		return playerRect.contains(coin.xCen, coin.yCen);
	}

	/**
	 * The name is cached locally and also pushed to the shared scoreboard, so teammates on one
	 * scoreboard overwrite each other's name there.
	 */
	public void setScoreBoardName(String name) {
		
		
		scoreName = name;
		
		scoreBoard.setName(name);
	}
	
	public String getScoreBoardName() {
		return scoreName;
	}
	
	public void setName(String name) {
		
		playerName = name;

	}


	public void setPlayerImage(PlayerImage image) {
		this.image = image;
	}
	
	

}
