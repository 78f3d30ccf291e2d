/*
 * Draws a seat's type badge and turn arrow, each as one frame cut from a sprite sheet by a source
 * rectangle and scaled into a destination rectangle on the board border. draw paints only the
 * badge and drawArrow only the arrow, so a caller can show the badge for every seat and the arrow
 * just for the current one. Each setter replaces a bitmap together with both of its rectangles.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.RectF;

public class PlayerImage {
	
	private Bitmap playerTypeSprite;
	
	private Rect playerTypeSrcRect;
	
	private RectF playerTypeDstRect;
		
	
	private Bitmap arrowSprite;
	
	private Rect arrowSrcRect;
	
	private RectF arrowDstRect;
	

	public PlayerImage(Bitmap playerTypeSprite, Rect playerTypeSrcRect,
			RectF playerTypeDstRect, Bitmap arrowSprite, Rect arrowSrcRect,
			RectF arrowDstRect) {
		super();
		this.playerTypeSprite = playerTypeSprite;
		this.playerTypeSrcRect = playerTypeSrcRect;
		this.playerTypeDstRect = playerTypeDstRect;
		this.arrowSprite = arrowSprite;
		this.arrowSrcRect = arrowSrcRect;
		this.arrowDstRect = arrowDstRect;
	}
	
	public void setPlayerTypeImage(Bitmap playerTypeSprite, Rect playerTypeSrcRect,
			RectF playerTypeDstRect) {
		this.playerTypeSprite = playerTypeSprite;
		this.playerTypeSrcRect = playerTypeSrcRect;
		this.playerTypeDstRect = playerTypeDstRect;
	}

	public void setArrowImage(Bitmap arrowSprite, Rect arrowSrcRect,
			RectF arrowDstRect) {
		this.arrowSprite = arrowSprite;
		this.arrowSrcRect = arrowSrcRect;
		this.arrowDstRect = arrowDstRect;
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(playerTypeSprite, playerTypeSrcRect, playerTypeDstRect, null);
	}
	
	public void drawArrow(Canvas canvas) {
		canvas.drawBitmap(arrowSprite,arrowSrcRect,  arrowDstRect, null);
	}
}
