/*
 * Holds a sprite-sheet bitmap laid out as a grid of square cells with edge side, and maps a row
 * and column to that cell's pixel rectangle.
 */
package com.game.carrom.util;

import android.graphics.Bitmap;
import android.graphics.Rect;

public class SpriteInfo {

	public final Bitmap sprite;

	public final int rowCount, colCount;

	public final float side;

	public SpriteInfo(Bitmap sprite, int rowCount, int colCount,
			float side) {
		this.sprite = sprite;
		this.rowCount = rowCount;
		this.colCount = colCount;
		this.side = side;
	}

	public Rect getRectAt(int rowIndex, int colIndex) {
		// For side 40, row 1 and column 2, this gives left 80, top 40, right 120 and bottom 80.
		return new Rect((int) (colIndex * side), (int) (rowIndex * side),
				(int) ((colIndex + 1) * side), (int) ((rowIndex + 1) * side));
	}
}
