/*
 * Holds a button's screen rectangle, image and name, lays the rectangle out on a grid of equal
 * cells, and draws the image at the rectangle's top-left corner. Hit tests use the same rectangle,
 * so initialize has to run before draw or isClicked give meaningful results.
 */
package com.game.carrom.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.game.carrom.util.ImageCache;

public class AbstractCarromButton implements CarromButton {
	final RectF buttonRect = new RectF();
	private Bitmap buttonImage;
	String name;

	protected AbstractCarromButton(){
	}
	
	public Bitmap getButtonImage() {
		return buttonImage;
	}

	public void setButtonImage(Bitmap buttonImage) {
		this.buttonImage = buttonImage;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	public RectF getButtonRect() {
		return buttonRect;
	}

	public boolean isClicked(float x, float y){
		return buttonRect.contains(x, y);
	}
	
	/**
	 * The cell at column xIndex and row yIndex is found by placing a width-by-height box at the
	 * origin, shifting it by whole cells, then shrinking it by margin on every side. For example,
	 * origin (0,0), index (1,2), size 100x50 and margin 5 give a box from (105,105) to (195,145).
	 */
	public void initialize(float xOrg, float yOrg, float xIndex,
			float yIndex, float margin, float width, float height, int resourceId) {
		buttonRect.set(xOrg, yOrg, xOrg+width, yOrg+height);
		buttonRect.offset(xIndex * width, yIndex * height);
		buttonRect.inset(margin, margin);
		// The image is sized to the inset rectangle, so it fills exactly the clickable area.
		buttonImage = ImageCache.instance.getNewImage(resourceId, buttonRect);
	}

	@Override
	public void draw(Canvas canvas) {
		canvas.drawBitmap(buttonImage, buttonRect.left, buttonRect.top, null);
	}
}
