/*
 * A button that draws a tick mark in its top-left corner while selected. A click inside its
 * rectangle selects it, and only setSelected clears the selection.
 */
package com.game.carrom.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.util.Log;

import com.game.carrom.util.ImageCache;
import com.naiem.frankers.karambol.R;

public class OptionButton extends AbstractCarromButton {
	private boolean isSelected = false;
	private Bitmap tickImage;

	@Override
	public boolean isClicked(float x, float y) {
		boolean ret = super.isClicked(x, y);
		// A hit sets the selection, but a miss leaves it unchanged rather than clearing it.
		// Deselecting other options therefore has to go through setSelected(false).
		this.isSelected = ret ? ret : isSelected;
		return ret;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	@Override
	public void initialize(float xOrg, float yOrg, float xIndex, float yIndex,
			float margin, float width, float height, int resourceId) {
		super.initialize(xOrg, yOrg, xIndex, yIndex, margin, width, height,
				resourceId);
		// The tick is a square a quarter of the cell width before the margin inset, for example
		// 25x25 for a cell 100 wide.
		tickImage = ImageCache.instance.getCachedImage(R.drawable.selected_tick, (width/4), (width/4));
		
	}
	
	@Override
	public void draw(Canvas canvas) {
		super.draw(canvas);
		Log.d("flag", "flag: " + isSelected);
		if(isSelected){
			canvas.drawBitmap(tickImage, buttonRect.left, buttonRect.top, null);
		}
	}
}
