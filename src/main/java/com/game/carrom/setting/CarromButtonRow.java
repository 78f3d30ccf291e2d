/*
 * Keeps one on-screen option tile: initialize places its rectangle in a grid and loads its images,
 * isClicked and setSelected update the selection flag, and draw paints the tile with a tick
 * overlay while it is selected. It also holds a list of option buttons, from which
 * getSelectedButton reports the chosen name.
 */
package com.game.carrom.setting;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;

import com.game.carrom.domain.HitterEnum;
import com.game.carrom.screen.OptionButton;
import com.game.carrom.util.ImageCache;
import com.naiem.frankers.karambol.R;

import java.util.ArrayList;
import java.util.List;

public class CarromButtonRow {

	private List<OptionButton> buttons = new ArrayList<OptionButton>();
	final RectF buttonRect = new RectF();
	/**
	 * defines if this button is clicked or unclicked.
	 */
	private boolean isSelected = false;
	private Bitmap buttonImage;
	private Bitmap tickImage;

	String name;

	public void setButtons(SettingOptionType optionType){
		new ArrayList<OptionButton>();
		for(HitterEnum e : HitterEnum.values()){
			
		}
	}

	/**
	 * Returns the first selected button's name, or the first button's name if none is selected; an
	 * empty list makes get(0) throw.
	 */
	public String getSelectedButton() {
		for (OptionButton carromButton : buttons) {
			if (carromButton.isSelected()) {
				return carromButton.getName();
			}
		}

		return buttons.get(0).getName();
	}

	/**
	 * returns true if the x,y position is in the rectangle
	 */
	public boolean isClicked(float x, float y) {
		// Every hit test overwrites the flag, so a tap outside the tile clears its selection.
		isSelected = buttonRect.contains(x, y);
		return isSelected;
	}

	public void setSelected(boolean isSelected) {
		this.isSelected = isSelected;
	}

	public boolean isSelected() {
		return isSelected;
	}

	public void initialize(float xOrg, float yOrg, int xIndex, int yIndex,
			float margin, float width, float height, int id) {
		buttonRect.set(xOrg, yOrg, xOrg + width, yOrg + height);
		// Example: xOrg 10, width 100, xIndex 2, margin 5 gives left 10+200+5=215 and right
		// 110+200-5=305.
		buttonRect.offset(xIndex * width, yIndex * height);
		buttonRect.inset(margin, margin);
		// load button image
		buttonImage = ImageCache.instance.getNewImage(id, buttonRect);

		// load tick image
		tickImage = ImageCache.instance.getCachedImage(
				R.drawable.selected_tick, height / 2, height / 2);
	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(buttonImage, buttonRect.left, buttonRect.top, null);
		if (isSelected) {
			canvas.drawBitmap(tickImage, buttonRect.left, buttonRect.top, null);
		}
	}

	public void drawTick(Canvas canvas) {
		canvas.drawBitmap(tickImage, buttonRect.left, buttonRect.top, null);
	}
}
