/*
 * Draws the hitter as a round cached image along the aim direction, beyond the striker by the
 * given distance. The same geometry is passed to the superclass for its line.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.naiem.frankers.karambol.R;

public class RoundHitter extends AbstractHitter implements HitterType{
	private final PointF hitterCentre=new PointF();
	private Bitmap hitterImage;
	
	public RoundHitter(){
		hitterImage=imageCache.getCachedImage(R.drawable.hitter, diaHitter,diaHitter);
	}

	@Override
	public void updateHitter(float xCenStriker,float yCenStriker, double distHitter, double angHitter) {
		
		double cosTheta=Math.cos(angHitter);
		double sinTheta=Math.sin(angHitter);
		
		// The centre sits half a diameter past distHitter, so the image's near edge touches
		// distHitter. With angle 0, distHitter 10 and diaHitter 20, the centre is at x+20.
		hitterCentre.set((float)(xCenStriker + (distHitter+(diaHitter/2))*cosTheta), (float)(yCenStriker + (distHitter+(diaHitter/2))*sinTheta));
		
		super.update(xCenStriker, yCenStriker, distHitter, cosTheta, sinTheta);
	}

	@Override
	public void draw(Canvas canvas) {
		// The bitmap is drawn from its top-left corner, so the centre is shifted back by one
		// radius.
		canvas.drawBitmap(hitterImage, hitterCentre.x-diaHitter/2,hitterCentre.y-diaHitter/2,null);
		super.drawLine(canvas);
	}
}
