package com.game.carrom.domain;

import android.graphics.Canvas;

/**
 * A hitter shape, polygon or round, that Hitter draws and hit-tests.
 */
public interface HitterType {

	public boolean isHitterClicked(float xCen, float yCen);

	public void updateHitter(float xCenStriker, float yCenStriker, double distHitter, double angHitter);

	public void draw(Canvas canvas);
}
