/*
 * Lets a drawable control render itself onto a given Canvas.
 */
package com.game.carrom.screen;

import android.graphics.Canvas;

public interface CarromButton {

	public void draw(Canvas canvas);
}
