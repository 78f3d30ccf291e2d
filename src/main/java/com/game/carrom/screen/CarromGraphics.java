/*
 * Singleton renderer that paints game components onto one off-screen bitmap and then copies that
 * bitmap to the SurfaceHolder's surface. Each paint method draws only its subset of components
 * over whatever the bitmap already holds, so a partial repaint keeps the rest of the previous
 * frame. Only paintAll starts again from the background. setSurfaceHolder must be called before
 * any paint method, since update dereferences the holder.
 */
package com.game.carrom.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.SurfaceHolder;

import com.game.carrom.domain.Hitter;
import com.game.carrom.domain.HitterGuide;
import com.game.carrom.domain.PlayBoard;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.domain.ScoreBoard;
import com.game.carrom.domain.StatusBoard;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.naiem.frankers.karambol.R;

public class CarromGraphics extends CarromBase {
	public final static CarromGraphics instance = new CarromGraphics();
	/**
	 * This is the off-screen frame: all drawing goes through mycanvas onto this bitmap, and update
	 * copies it to the screen.
	 */
	final Bitmap myBitmap;
	private final Canvas mycanvas;
	final Bitmap backgroundImage;
	private SurfaceHolder surfaceHolder;

	private CarromGraphics() {
		myBitmap = imageCache.getCachedImage(R.drawable.background,
				dimension.getValue(ComponentType.W_SCREEN),
				dimension.getValue(ComponentType.H_SCREEN));
		mycanvas = new Canvas(myBitmap);

		// load background image as a bitmap resource
		backgroundImage = imageCache.getNewImage(R.drawable.background,
				dimension.getValue(ComponentType.W_SCREEN),
				dimension.getValue(ComponentType.H_SCREEN));
	}

	public void setSurfaceHolder(SurfaceHolder surfaceHolder) {
		this.surfaceHolder = surfaceHolder;
	}

	public void paintAll() {
		// Drawing the background first wipes the previous frame. The components are then layered
		// in call order, so later ones such as the status board, player pool, guide and hitter sit
		// on top of the board.
		mycanvas.drawBitmap(backgroundImage, 0, 0, null);
		SettingButton.instance.draw(mycanvas);
		RestartButton.instance.draw(mycanvas);
		PlayBoard.instance.drawBoardAndCoins(mycanvas);
		PlayBoard.instance.drawBoardBorder(mycanvas);
		ScoreBoard.firstScoreBoard.draw(mycanvas);
		ScoreBoard.secondScoreBoard.draw(mycanvas);
		StatusBoard.instance.draw(mycanvas);
		PlayerPool.instance.draw(mycanvas);
		HitterGuide.instance.draw(mycanvas);
		if(GlobalConfig.instance.isShowHitter()){
			Hitter.instance.draw(mycanvas);			
		}
		// A single update per method posts the finished frame, so the screen never shows a
		// half-drawn composition.
		update();
	}

	public void paintRestartButton() {
		RestartButton.instance.draw(mycanvas);
		update();
	}

	public void paintMenuButton() {
		SettingButton.instance.draw(mycanvas);
		update();
	}

	/**
	 * This repaints the board, coins, player pool, guide and optional hitter without clearing to
	 * the background. display calls it after its pause so that these layers are drawn again over
	 * the status text.
	 */
	public void paintPlayboard() {
		PlayBoard.instance.drawBoardAndCoins(mycanvas);
		PlayBoard.instance.drawBoardBorder(mycanvas);
		PlayerPool.instance.draw(mycanvas);
		HitterGuide.instance.draw(mycanvas);
		if(GlobalConfig.instance.isShowHitter()){
			Hitter.instance.draw(mycanvas);			
		}
		update();
	}

	public void paintHitterGuide() {
		HitterGuide.instance.draw(mycanvas);
		update();
	}

	public void paintScoreBoards() {
		ScoreBoard.firstScoreBoard.draw(mycanvas);
		ScoreBoard.secondScoreBoard.draw(mycanvas);
		update();
	}

	public void paintStatusBoard() {
		StatusBoard.instance.draw(mycanvas);
		update();
	}

	/**
	 * Shows the centre status text for two seconds by blocking the calling thread, then repaints
	 * the playboard layers. An interrupt ends the wait early and is ignored. The last update posts
	 * the same frame that paintPlayboard already posted.
	 */
	public void display() {
		DisplayableStatus.instance.draw(mycanvas);
		update();
		try {
			Thread.sleep(2000);
		} catch (InterruptedException e) {
		}
		paintPlayboard();
		update();
	}

	/**
	 * Unlike display, this leaves the status text on screen until a later repaint draws over it.
	 */
	public void displayAndWait( ){
		DisplayableStatus.instance.draw(mycanvas);
		update();
	}
	
	
	
	/**
	 * Locks the surface, copies the whole off-screen frame to it at the origin and posts it. The
	 * canvas is unlocked and posted only when lockCanvas returned one.
	 */
	private void update() {
		Canvas c = null;
		try {
			c = surfaceHolder.lockCanvas();
			synchronized (surfaceHolder) {
				c.drawBitmap(myBitmap, 0, 0, null);
			}
		} finally {
			// do this in a finally so that if an exception is thrown
			// during the above, we don't leave the Surface in an
			// inconsistent state
			if (c != null) {
				surfaceHolder.unlockCanvasAndPost(c);
			}
		}
	}

}
