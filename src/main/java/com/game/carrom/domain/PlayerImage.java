package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

/**
 * Holds two sprite-sheet regions: the player-type badge and the turn arrow. Each is drawn by
 * scaling its source rect into its destination rect.
 */
public class PlayerImage {
	
	private Bitmap playerTypeSprite;
	
	private Rect playerTypesrcRectF;
	
	private RectF playerTypedstRectF;
		
	
	private Bitmap arrowSprite;
	
	private Rect arrowSrcRectF;
	
	private RectF arrowDstRectF;
	

	public PlayerImage(Bitmap playerTypeSprite, Rect playerTypesrcRectF,
			RectF playerTypedstRectF, Bitmap arrowSprite, Rect arrowSrcRectF,
			RectF arrowDstRectF) {
		super();
		this.playerTypeSprite = playerTypeSprite;
		this.playerTypesrcRectF = playerTypesrcRectF;
		this.playerTypedstRectF = playerTypedstRectF;
		this.arrowSprite = arrowSprite;
		this.arrowSrcRectF = arrowSrcRectF;
		this.arrowDstRectF = arrowDstRectF;
	}
	
	/**
	 * The given rects are stored as references, so changing them later moves or reshapes the
	 * drawing.
	 */
	public void setPlayerTypeImage(Bitmap playerTypeSprite, Rect playerTypesrcRectF,
			RectF playerTypedstRectF) {
		this.playerTypeSprite = playerTypeSprite;
		this.playerTypesrcRectF = playerTypesrcRectF;
		this.playerTypedstRectF = playerTypedstRectF;
	}

	public void setArrowImage(Bitmap arrowSprite, Rect arrowSrcRectF,
			RectF arrowDstRectF) {
		this.arrowSprite = arrowSprite;
		this.arrowSrcRectF = arrowSrcRectF;
		this.arrowDstRectF = arrowDstRectF;
	}

	public void draw(Canvas canvas) {
		// A null Paint draws with default settings.
		canvas.drawBitmap(playerTypeSprite, playerTypesrcRectF, playerTypedstRectF, null);
	}
	
	public void drawArrow(Canvas canvas) {
		canvas.drawBitmap(arrowSprite,arrowSrcRectF,  arrowDstRectF, null);
	}
}
