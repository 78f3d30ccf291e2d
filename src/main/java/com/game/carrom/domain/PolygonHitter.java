/*
 * Computes a four-cornered hitter shape in front of the striker, fills it, and then lets the
 * superclass update and draw its line. updateHitter must run before draw, because draw only reads
 * the corner arrays that updateHitter fills.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;

import com.game.carrom.repo.ComponentType;

public class PolygonHitter extends AbstractHitter implements HitterType{
	/**
	 * The paint is static, so every instance shares it, and each constructor sets it to the same
	 * red fill.
	 */
	private static final Paint hitterPaint = new Paint();
	private float[] xHitter = new float[4];
	private float[] yHitter = new float[4];
	private float width1Hitter,width2Hitter;
	Path path=new Path();
	
	public PolygonHitter() {
		hitterPaint.setColor(Color.RED);
		hitterPaint.setStyle(Paint.Style.FILL);
		this.width1Hitter = dimension.getValue(ComponentType.WIDTH1_HITTER);
		this.width2Hitter = dimension.getValue(ComponentType.WIDTH2_HITTER);	
	}
	
	
	@Override
	public void updateHitter(float xCenStriker,float yCenStriker, double distHitter, double angHitter){
		double cosTheta=Math.cos(angHitter);
		double sinTheta=Math.sin(angHitter);
		// Corners 0 and 3 sit at distHitter with half-width width1Hitter, and corners 1 and 2 sit
		// 2*width2Hitter farther out with half-width width2Hitter. At angle 0 the corners are
		// (x+d, y-w1), (x+d+2w2, y-w2), (x+d+2w2, y+w2) and (x+d, y+w1).
		double distHitter_ = distHitter+2*width2Hitter;
		xHitter[0]=(float)(xCenStriker+(distHitter)*cosTheta+width1Hitter*sinTheta);
		yHitter[0]=(float)(yCenStriker+(distHitter)*sinTheta-width1Hitter*cosTheta);
		xHitter[1]=(float)(xCenStriker+(distHitter_)*cosTheta+width2Hitter*sinTheta);
		yHitter[1]=(float)(yCenStriker+(distHitter_)*sinTheta-width2Hitter*cosTheta);
		xHitter[2]=(float)(xCenStriker+(distHitter_)*cosTheta-width2Hitter*sinTheta);
		yHitter[2]=(float)(yCenStriker+(distHitter_)*sinTheta+width2Hitter*cosTheta);
		xHitter[3]=(float)(xCenStriker+(distHitter)*cosTheta-width1Hitter*sinTheta);
		yHitter[3]=(float)(yCenStriker+(distHitter)*sinTheta+width1Hitter*cosTheta);
		
		// The cosine and sine are computed once here and passed on, so the superclass does not
		// compute them again.
		super.update(xCenStriker, yCenStriker, distHitter, cosTheta, sinTheta);
	}

	@Override
	public void draw(Canvas canvas){
		// One Path is reused for every frame, so it is cleared first. The fill style closes the
		// outline back to corner 0.
		path.reset();
		path.moveTo(xHitter[0], yHitter[0]);
		for(int i=1;i<xHitter.length;i++)
			path.lineTo(xHitter[i], yHitter[i]);
		canvas.drawPath(path, hitterPaint);
		
		super.drawLine(canvas);
	}
}
