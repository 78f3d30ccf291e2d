/*
 * Singleton holding one centre-screen message and its paint. Each show method sets the message and
 * asks CarromGraphics to put it on screen, either briefly through display or until the next
 * repaint through displayAndWait. draw renders the current text at the centre point given by the
 * board dimensions.
 */
package com.game.carrom.screen;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;

public class DisplayableStatus extends CarromBase {
	public static DisplayableStatus instance = new DisplayableStatus();

	final String FOUL = "Foul";
	final String GAME_COMPLETE = "";
	final String PAUSE = "Paused";
	final String RESUME = "Resumed";
	
	Paint centreText = null;
	
	String currPlayer = "";
	String text = "";
	float xOrg;
	float yOrg;
	
	private DisplayableStatus(){
		centreText = new Paint();
		centreText.setStyle(Paint.Style.FILL_AND_STROKE);
		centreText.setColor(Color.rgb(160, 82, 45));
		centreText.setTextSize(dimension
				.getValue(ComponentType.CENTRE_TEXT));
		// With centre alignment, xOrg marks the horizontal middle of the text and yOrg its
		// baseline.
		centreText.setTextAlign(Paint.Align.CENTER);
		centreText.setAntiAlias(true);
		centreText.setStrokeWidth(dimension
				.getValue(ComponentType.CENTRE_STROKE));
		centreText.setShadowLayer(1, 1, 1, Color.BLACK);
		xOrg = dimension.getCentre().x;
		yOrg = dimension.getCentre().y;
	}
	
	public void showFoul(){
		text = FOUL;
		CarromGraphics.instance.display();
	}
	
	
	public void showCurrentPlayer(){
		text = PlayerPool.instance.currPlayer().getPlayerName();
		CarromGraphics.instance.display();
	}
	
	public void showGameCompleted(){
		text = GAME_COMPLETE;
		CarromGraphics.instance.display();
	}
	
	public void showPause(){
		text = PAUSE;
		CarromGraphics.instance.displayAndWait();
	}
	
	/**
	 * The playboard is repainted first, so the board layers are drawn again before the resume
	 * message is shown for its two seconds.
	 */
	public void showResume(){
		CarromGraphics.instance.paintPlayboard();
		text = RESUME;
		CarromGraphics.instance.display();
	}

	public void showWinner(String winner) {
		// winner is concatenated as given, so a null winner yields "null wins".
		text = winner + " wins";
		CarromGraphics.instance.displayAndWait();
	}

	public void draw(Canvas canvas) {
		canvas.drawText(text,xOrg,yOrg, centreText);
	}

}
