/*
 * Builds the singleton board from BoardDimension values: scaled board and border bitmaps, four
 * corner pockets, and the inner rectangle that bounds coin play. Physics code uses containsCoin
 * and handleCollisionWithBoard against that inner rectangle. Drawing is split so the border can be
 * painted separately from the board, pockets and unpocketed coins. reset clears the pockets and
 * asks CarromGraphics to repaint the board.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.screen.CarromGraphics;
import com.naiem.frankers.karambol.R;

public class PlayBoard extends CarromBase {

	private float[][] coordD;

	private float widthD, heightD;

	private Pocket[] pockets = new Pocket[4];

	private float rPocket;

	private float xOrg, yOrg;

	public static final PlayBoard instance = new PlayBoard();

	private Bitmap playBoard;

	private Bitmap playBoardBorder;

	private RectF playBoardOuterRect;

	private RectF playBoardRect;

	/**
	 * The board rectangles are read before the bitmaps are scaled to them, and initSize must run
	 * before initBoardComponents because pockets and D coordinates use xOrg, yOrg and rPocket.
	 */
	private PlayBoard() {

		coordD = new float[4][2];

		playBoardOuterRect = dimension.getDestRect(ComponentType.PLAY_BOARD_OUTER);

		playBoardRect = dimension.getDestRect(ComponentType.PLAY_BOARD_INNER);

		playBoard = imageCache.getCachedImage(R.drawable.play_board, playBoardOuterRect.width(), playBoardOuterRect.height());

		playBoardBorder = imageCache.getCachedImage(R.drawable.play_board_border, playBoardOuterRect.width(), playBoardOuterRect.height());

		initSize();

		initBoardComponents();

	}

	private void initSize() {

		xOrg = dimension.getCentre().x;

		yOrg = dimension.getCentre().y;

		rPocket = dimension.getValue(ComponentType.RADIUS_POCKET);

		widthD = dimension.getValue(ComponentType.WIDTH_D);

		heightD = dimension.getValue(ComponentType.HEIGHT_D);
	}

	private void initBoardComponents() {
		initPlayerD();
		initPockets();
	}

	private void initPockets() {

		// Pocket centres sit in from the inner edge by rPocket/√2 on each axis; e.g. inner width
		// 600 and rPocket 20 give dist = 300 - 14.14 ≈ 285.86.
		float dist = (playBoardRect.width() / 2 - (float) (rPocket / Math.sqrt(2)));

		// With y growing downward, pockets are stored top-left, top-right, bottom-right,
		// bottom-left.
		pockets[0] = new Pocket(xOrg - dist, yOrg - dist);

		pockets[1] = new Pocket(xOrg + dist, yOrg - dist);

		pockets[2] = new Pocket(xOrg + dist, yOrg + dist);

		pockets[3] = new Pocket(xOrg - dist, yOrg + dist);

	}

	private void initPlayerD() {
		coordD[0][0] = xOrg - widthD / 2;
		coordD[0][1] = yOrg - widthD / 2 - heightD;

		coordD[1][0] = xOrg + widthD / 2;
		coordD[1][1] = yOrg - widthD / 2;

		coordD[2][0] = xOrg - widthD / 2;
		coordD[2][1] = yOrg + widthD / 2;

		coordD[3][0] = xOrg - widthD / 2 - heightD;
		coordD[3][1] = yOrg - widthD / 2;

	}

	/**
	 * The comparisons are strict, so a coin exactly touching an inner edge (centre at edge ±
	 * radius) counts as outside.
	 */
	public boolean containsCoin(float xCen, float yCen, float radius) {

		return ((xCen > playBoardRect.left + radius) && (xCen < playBoardRect.right - radius)) && ((yCen > (playBoardRect.top + radius)) && (yCen < (playBoardRect.bottom - radius)));
	}

	public boolean containsCoin(Coin coin) {

		return containsCoin(coin.xCen, coin.yCen, coin.rad);
	}

	/**
	 * Each axis is tested on its own, so a corner hit rolls the coin back twice and reflects both
	 * velocity components, each damped by COEFF_REST.
	 */
	public void handleCollisionWithBoard(Coin ball) {

		if ((ball.xCen <= playBoardRect.left + ball.rad) || (ball.xCen >= playBoardRect.right - ball.rad)) {

			// rollBack runs before the sign flip because it steps back using the velocity the coin
			// moved with.
			rollBack(ball);

			ball.xVel = -(ball.xVel * CarromConstants.COEFF_REST);
		}

		if ((ball.yCen <= playBoardRect.top + ball.rad) || (ball.yCen >= playBoardRect.bottom - ball.rad)) {

			rollBack(ball);

			ball.yVel = -(ball.yVel * CarromConstants.COEFF_REST);
		}
	}

	/**
	 * Moves the coin back by one TIME_INTERVAL of travel and divides both velocity components by
	 * DECCL.
	 */
	private void rollBack(Coin b) {

		b.xCen -= b.xVel * CarromConstants.TIME_INTERVAL;

		b.yCen -= b.yVel * CarromConstants.TIME_INTERVAL;

		b.xVel /= CarromConstants.DECCL;

		b.yVel /= CarromConstants.DECCL;
	}

	public Pocket[] getPockets() {
		return pockets;
	}

	public void drawBoardBorder(Canvas canvas) {
		canvas.drawBitmap(playBoardBorder, playBoardOuterRect.left, playBoardOuterRect.top, null);
	}

	public void drawBoardAndCoins(Canvas canvas) {

		canvas.drawBitmap(playBoard, playBoardOuterRect.left, playBoardOuterRect.top, null);

		for (int i = 0; i < pockets.length; i++) {
			pockets[i].draw(canvas);
		}

		Coin[] allCoins = CoinPool.instance.getAllCoins();

		// Coins are drawn from the last index down, so lower-index coins paint over higher ones
		// where they overlap.
		for (int i = allCoins.length - 1; i >= 0; i--) {

			if (!allCoins[i].isPocketed()) {
				allCoins[i].draw(canvas);
			}

		}

	}

	public void reset() {

		for (int i = 0; i < pockets.length; i++) {
			pockets[i].reset();
		}

		CarromGraphics.instance.paintPlayboard();
	}
}
