/*
 * Computes and draws the aiming line through the striker along the direction components (a, b),
 * plus a circular touch zone ahead of the striker. update places all three points from the striker
 * position, so it must run before drawLine or isHitterClicked can use fresh geometry. Until then,
 * every point stays at (0,0).
 */
package com.game.carrom.domain;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;

import com.game.carrom.repo.BoardDimensionConstants;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.Util;
import com.game.carrom.util.XMLResourceParser;

public class AbstractHitter extends CarromBase {

	/**
	 * The Paint is static, so every instance shares it and each constructor re-applies the same
	 * black stroke settings.
	 */
	private static final Paint paint = new Paint();
	private final PointF lineStart = new PointF();
	private final PointF lineEnd = new PointF();
	private final PointF collisionCircleCentre = new PointF();
	
	public float diaHitter = dimension.getValue(ComponentType.DIA_HITTER);
	private float rCollision = XMLResourceParser.instance.dpToPx(BoardDimensionConstants.R_COLLISION);             

	public float lineLength = dimension.getValue(ComponentType.LINE_HITTER); 	
	
	public AbstractHitter(){
		paint.setColor(Color.BLACK);
		paint.setStyle(Paint.Style.STROKE);	
	}
	
	/**
	 * Hit-tests against the collision circle placed by the last update, with radius rCollision.
	 */
	public boolean isHitterClicked(float xCen, float yCen){		
		return Util.intersects(collisionCircleCentre.x, collisionCircleCentre.y,
				                        xCen, yCen,  rCollision);
	}
	
	/**
	 * Example with striker (100,100), a=1, b=0, distHitter 20, rCollision 10, lineLength 50 and
	 * diaHitter 8: circle centre (130,100), line from (50,100) to (124,100).
	 */
	public void update(float xStriker, float yStriker, double distHitter, 
    		double a, double b){		
		collisionCircleCentre.set(  (float)(xStriker + (rCollision + distHitter) * a),
				                    (float)(yStriker + (rCollision + distHitter) * b) );
		
		lineStart.set((float)(xStriker - lineLength*a ), (float)(yStriker - lineLength*b ) );
		lineEnd.set( (float)(xStriker + (diaHitter/2 + distHitter)*a), 
				     (float)(yStriker + (diaHitter/2 + distHitter)*b));			
	}	
	
    public void drawLine(Canvas canvas){
    	canvas.drawLine(lineStart.x, lineStart.y, lineEnd.x, lineEnd.y, paint);
    }
}
