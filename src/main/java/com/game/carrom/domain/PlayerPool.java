/*
 * Singleton that creates the players for a 2- or 4-seat game and tracks whose turn it is. init
 * fills the array from names and types, gives even seats white coins with the first scoreboard and
 * odd seats black with the second, then lays out each seat's striker rectangle, hitter angle and
 * border images. changePlayer advances the turn cyclically, and currPlayer, prevPlayer and
 * nextPlayer read from the same two indices. init must run before any other method, since players
 * is null until then.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.SpriteInfo;
import com.game.carrom.util.XMLResourceParser;
import com.naiem.frankers.karambol.R;

public class PlayerPool {

	public static final PlayerPool instance = new PlayerPool();

	private int currentPlayerIndex = 0, prevPlayerIndex = 0;

	private Player[] players;

	private int numOfPlayers;

	private PlayerPool() {

	}

	public void init(int numOfPlayers, String[] playerNames, String[] playerTypes) {

		this.numOfPlayers = numOfPlayers;

		currentPlayerIndex = 0;

		// Starting prev at the last seat makes the player before seat 0 the final seat, the same
		// wrap that changePlayer produces.
		prevPlayerIndex = numOfPlayers - 1;

		players = new Player[numOfPlayers];

		initPlayers(playerNames, playerTypes);
	}

	public Player[] getAllPlayers() {
		return players;
	}

	private void initPlayers(String[] playerNames, String[] playerTypes) {

		CoinType coinType;

		String name;

		PlayerType type;

		int configAngle[] = configAngle();

		RectF playerRect[] = configPlayerRect();

		for (int i = 0; i < numOfPlayers; i++) {

			// When non-null, both arrays need at least numOfPlayers entries; null or empty names
			// become "PLAYER n" (1-based), and supplied names are upper-cased.
			if ((playerNames != null) && (playerNames[i] != null) && !playerNames[i].equals("")) {
				name = playerNames[i].toUpperCase();
			}
			else {
				name = "PLAYER " + (i + 1);
			}

			if ((playerTypes != null) && (playerTypes[i] != null) && !playerTypes[i].equals("")) {
				// valueOf needs the exact enum name "MANUAL" or "AUTO" and throws
				// IllegalArgumentException for anything else; null or empty falls back to MANUAL.
				type = PlayerType.valueOf(playerTypes[i]);
			}
			else {
				type = PlayerType.MANUAL;
			}

			// With four players, seats 0 and 2 (bottom and top) share white and the first
			// scoreboard, and seats 1 and 3 share black and the second, forming two teams across
			// the board.
			if (i % 2 == 0) {
				coinType = CoinType.WHITE;
			}
			else {
				coinType = CoinType.BLACK;
			}

			players[i] = new Player(type, name, coinType, playerRect[i], configAngle[i]);

			players[i].setScoreBoard((i % 2 == 0) ? ScoreBoard.firstScoreBoard : ScoreBoard.secondScoreBoard);

			// Two players show their own names on the scoreboards, four show team labels; other
			// counts leave the scoreboard name unset.
			if (numOfPlayers == 2) {
				players[i].setScoreBoardName(players[i].getPlayerName());
			}
			else if (numOfPlayers == 4) {
				players[i].setScoreBoardName((i % 2 == 0) ? "TEAM 1" : "TEAM 2");
			}
		}

		// Runs after the loop because it reads each created player's type.
		setPlayerImages();
	}

	private void setPlayerImages() {
		
		float xOrg, yOrg , border;

		
		border =  BoardDimension.instance.getValue(ComponentType.PLAY_BOARD_BORDER);
		
		SpriteInfo arrowSprite = XMLResourceParser.instance.loadSprite(R.array.arrow_sprite,border);
		
		SpriteInfo playerTypeSprite = XMLResourceParser.instance.loadSprite(R.array.players_sprite,border);
		
		xOrg = BoardDimension.instance.getCentre().x;

		yOrg = BoardDimension.instance.getCentre().y;
		
		
		RectF outerRect = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_OUTER);

		RectF innerRect = BoardDimension.instance.getDestRect(ComponentType.PLAY_BOARD_INNER);
		
		// Frame (0,0) of the players sheet is the AUTO badge and (0,1) the MANUAL one; arrow
		// frames (0,0) to (0,3) follow the seats bottom, right, top, left.
		Rect autoPlayersTypeSrc = playerTypeSprite.getRectAt(0, 0);
		
		Rect manualPlayersTypeSrc = playerTypeSprite.getRectAt(0, 1);
		
		// Images are set only for 2 or 4 players, so for any other count each image stays null.
		if (numOfPlayers == 2) {
		
			//player 1 image
			Rect arrowSrc1 = arrowSprite.getRectAt(0, 0);
			
			Rect playersTypeSrc1 = (players[0].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
			
			// Bottom seat: the arrow sits left of centre and the badge right of it, each as
			// wide as the border, in the border strip below the inner board.
			RectF arrowRect1 = new RectF(xOrg - border, innerRect.bottom, xOrg, outerRect.bottom);
		
			RectF playersTypeRect1 = new RectF(xOrg, innerRect.bottom, xOrg + border, outerRect.bottom);
			
			PlayerImage image1 = new PlayerImage(playerTypeSprite.sprite, playersTypeSrc1, playersTypeRect1, arrowSprite.sprite,
					arrowSrc1, arrowRect1);
			
			players[0].setPlayerImage(image1);
			
								//player 2 image
			
			Rect arrowSrc2 = arrowSprite.getRectAt(0, 2);
			
			Rect playersTypeSrc2 = (players[1].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
			
			// The top seat mirrors the bottom one in the strip above the inner board and uses
			// arrow frame (0,2), the same frame as seat 2 of four players.
			RectF arrowRect2 = new RectF(xOrg - border, outerRect.top, xOrg, innerRect.top);
		
			RectF playersTypeRect2 = new RectF(xOrg, outerRect.top, xOrg + border, innerRect.top);
			
			PlayerImage image2 = new PlayerImage(playerTypeSprite.sprite, playersTypeSrc2, playersTypeRect2, arrowSprite.sprite,
					arrowSrc2, arrowRect2);
			
			players[1].setPlayerImage(image2);
																	
		}
		
		else if (numOfPlayers == 4){
			
			//player 1 image
			Rect arrowSrc1 = arrowSprite.getRectAt(0, 0);
			
			Rect playersTypeSrc1 = (players[0].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
			
			RectF arrowRect1 = new RectF(xOrg - border, innerRect.bottom, xOrg, outerRect.bottom);
										
			RectF playersTypeRect1 = new RectF(xOrg, innerRect.bottom, xOrg + border, outerRect.bottom);
			
			PlayerImage image1 = new PlayerImage(playerTypeSprite.sprite, playersTypeSrc1, playersTypeRect1, arrowSprite.sprite,
					arrowSrc1, arrowRect1);
			
			players[0].setPlayerImage(image1);
			
			//player 2 image
			
			Rect arrowSrc2 = arrowSprite.getRectAt(0, 1);
			
			Rect playersTypeSrc2 = (players[1].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
			
			// Side seats stand the pair vertically in the side border strip, arrow above the
			// centre line and badge below, each border tall.
			RectF arrowRect2 = new RectF(innerRect.right, yOrg - border, outerRect.right, yOrg);
										
			RectF playersTypeRect2 = new RectF(innerRect.right, yOrg, outerRect.right, yOrg + border);
			
			PlayerImage image2 = new PlayerImage(playerTypeSprite.sprite, playersTypeSrc2, playersTypeRect2, arrowSprite.sprite,
					arrowSrc2, arrowRect2);
			
			players[1].setPlayerImage(image2);
			
			// player 3 image
			
			Rect arrowSrc3 = arrowSprite.getRectAt(0, 2);
			
			Rect playersTypeSrc3 = (players[2].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
			
			RectF arrowRect3 = new RectF(xOrg - border, outerRect.top, xOrg, innerRect.top);
										
			RectF playersTypeRect3 = new RectF(xOrg, outerRect.top, xOrg + border, innerRect.top);
			
			PlayerImage image3 = new PlayerImage(playerTypeSprite.sprite, playersTypeSrc3, playersTypeRect3, arrowSprite.sprite,
					arrowSrc3, arrowRect3);
			
			players[2].setPlayerImage(image3);
			
			// player 4 image
			
			Rect arrowSrc4 = arrowSprite.getRectAt(0, 3);
			
			Rect playersTypeSrc4 = (players[3].getPlayerType() == PlayerType.AUTO)
					? autoPlayersTypeSrc	: manualPlayersTypeSrc;
								
			RectF arrowRect4 = new RectF(outerRect.left, yOrg - border, innerRect.left, yOrg);
										
			RectF playersTypeRect4 = new RectF(outerRect.left, yOrg, innerRect.left, yOrg + border);
			
			PlayerImage image4 = new PlayerImage(playerTypeSprite.sprite,  playersTypeSrc4,  playersTypeRect4, arrowSprite.sprite,
					arrowSrc4,  arrowRect4);
			
			players[3].setPlayerImage(image4);
		}
		
		
	}

	/**
	 * Returns to the same start state as init without rebuilding players.
	 */
	public void reset() {
		currentPlayerIndex = 0;

		prevPlayerIndex = numOfPlayers - 1;

	}

	/**
	 * Example with four players: current 3 becomes 0 and prev becomes 3.
	 */
	public void changePlayer() {
		prevPlayerIndex = currentPlayerIndex;
		currentPlayerIndex = (currentPlayerIndex + 1) % players.length;
	}

	public Player currPlayer() {
		return players[currentPlayerIndex];
	}

	public Player prevPlayer() {
		return players[prevPlayerIndex];
	}

	/**
	 * Looks ahead only; the turn indices stay unchanged.
	 */
	public Player nextPlayer() {
		return players[(currentPlayerIndex + 1) % players.length];
	}

	public int getNumOfPlayers() {
		return numOfPlayers;
	}

	/**
	 * Degrees on a y-down canvas: 90 points down toward the bottom seat, -90 up toward the top, 0
	 * right and 180 left, so each angle points toward its own seat's edge.
	 */
	private int[] configAngle() {

		int angle[] = new int[numOfPlayers];

		if (numOfPlayers == 2) {

			angle[0] = 90;

			angle[1] = -90;

		}
		else if (numOfPlayers == 4) {
			
			angle[0] = 90;

			angle[1] = 0;

			angle[2] = -90;

			angle[3] = 180;

		}

		return angle;
	}

	/**
	 * Each rectangle spans the D's width less rSmallCircle at both ends, e.g. xOrg 400, widthD
	 * 500, rSmallCircle 20 give x from 170 to 630; its depth runs from the D's inner edge to
	 * heightD out, each pulled in by rStriker.
	 */
	private RectF[] configPlayerRect() {

		RectF playerRect[] = new RectF[numOfPlayers];

		float xOrg, yOrg, widthD, heightD, rSmallCircle, rStriker;

		xOrg = BoardDimension.instance.getCentre().x;

		yOrg = BoardDimension.instance.getCentre().y;
		
		widthD = BoardDimension.instance.getValue(ComponentType.WIDTH_D);
		
		heightD = BoardDimension.instance.getValue(ComponentType.HEIGHT_D);

		rSmallCircle = BoardDimension.instance.getValue(ComponentType.R_D_CIRCLE);

		rStriker = BoardDimension.instance.getValue(ComponentType.R_STRIKER);

		if (numOfPlayers == 2) {

			playerRect[0] = new RectF(xOrg - widthD / 2 + rSmallCircle, yOrg + widthD / 2 + heightD - rStriker,
					xOrg + widthD / 2 - rSmallCircle, yOrg + widthD / 2 + rStriker);

			playerRect[1] = new RectF(xOrg - widthD / 2 + rSmallCircle, yOrg - widthD / 2 - rStriker,
					xOrg + widthD / 2 - rSmallCircle, yOrg - widthD / 2 - heightD + rStriker);

		}

		else if (numOfPlayers == 4) {

			playerRect[0] = new RectF(xOrg - widthD / 2 + rSmallCircle, yOrg + widthD / 2 + heightD - rStriker,
					xOrg + widthD / 2 - rSmallCircle, yOrg + widthD / 2 + rStriker);
			
			playerRect[1] = new RectF(xOrg + widthD / 2 + heightD - rStriker, yOrg - widthD / 2 + rSmallCircle,
					xOrg+ widthD / 2 + rStriker ,yOrg + widthD / 2 - rSmallCircle);
			
			playerRect[2] = new RectF(xOrg - widthD / 2 + rSmallCircle, yOrg - widthD / 2 - rStriker,
					xOrg + widthD / 2 - rSmallCircle, yOrg - widthD / 2 - heightD + rStriker);
						
			playerRect[3] = new RectF(xOrg - widthD / 2 - rStriker , yOrg - widthD / 2 + rSmallCircle,
					xOrg + ((-1*widthD) / 2) - heightD + rStriker , yOrg + widthD / 2 - rSmallCircle);
			

		}

		return playerRect;
	}

	/**
	 * Every badge is drawn, then only the current player's arrow marks the turn.
	 */
	public void draw(Canvas canvas) {
		for (Player player : players) {
			player.image.draw(canvas);
		}
		players[currentPlayerIndex].image.drawArrow(canvas);
	}
	
	

}
