/*
 * Positions and draws a hitter image and aim line around a striker. updateHitter places the image
 * centre dHitter away from the striker along angHitter (radians), and the line start lineLength
 * away on the opposite side. draw paints the image centred there and a black line from the start
 * point to that centre, and isHitterClicked tests a touch against the same centre with radius
 * rHitter. Both PointF fields start at (0,0), so call updateHitter before drawing or hit-testing.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.Util;
import com.naiem.frankers.karambol.R;

public class Hitter_bkp extends CarromBase {

	private Bitmap hitterImage;

	private static final Paint paint = new Paint();

	public static Hitter_bkp instance = new Hitter_bkp();

	private final PointF startLine = new PointF();

	private final PointF hitterPlayBoardCentre = new PointF();

	public float rHitter;

	public float lineLength;

	public Hitter_bkp() {

		paint.setColor(Color.BLACK);

		rHitter = dimension.getValue(ComponentType.DIA_HITTER);

		hitterImage = imageCache.getCachedImage(R.drawable.hitter, rHitter * 2, rHitter * 2);

		lineLength = dimension.getValue(ComponentType.LINE_HITTER);
	}

	public boolean isHitterClicked(float xCen2, float yCen2) {
		return Util.intersects(hitterPlayBoardCentre.x, hitterPlayBoardCentre.y, xCen2, yCen2, rHitter);
	}

	public void updateHitter(float xStriker, float yStriker, double dHitter, double angHitter) {

		double cosAng = Math.cos(angHitter);

		double sinAng = Math.sin(angHitter);

		// Example: striker (100,200), dHitter 50, angle 0 gives centre (150,200) and line start
		// (100 - lineLength, 200).
		hitterPlayBoardCentre.set((float) (xStriker + dHitter * cosAng), (float) (yStriker + dHitter * sinAng));

		startLine.set((float) (xStriker - lineLength * cosAng), (float) (yStriker - lineLength * sinAng));

	}

	public void draw(Canvas canvas) {
		canvas.drawBitmap(hitterImage, hitterPlayBoardCentre.x - rHitter, hitterPlayBoardCentre.y - rHitter, null);
		canvas.drawLine(startLine.x, startLine.y, hitterPlayBoardCentre.x, hitterPlayBoardCentre.y, paint);
	}

}
