/*
 * On-screen control that sets the shot's distance and angle. A touch point is turned into polar
 * form about the guide centre, and its distance is clamped to [minDistance, maxDistance] and
 * mapped linearly onto a hitter distance starting at rStriker. updateHitterPos applies the inverse
 * mapping to place the knob. Every layout change reruns init to rebuild geometry and bitmaps from
 * dimension, then repositions the knob from the stored dHitter and angHitter.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;
import android.graphics.RectF;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.SettingButton;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.game.carrom.util.Util;
import com.naiem.frankers.karambol.R;

public class HitterGuide extends CarromBase implements LayoutChangeListener{

	public static HitterGuide instance = new HitterGuide();
	
	public float rStrikerHG;
	public float rHitterHG;
	public float rStriker;
	public float minDistance;
	public float maxDistance;
	/**
	 * Guide pixels per unit of hitter distance: the annulus width maps onto 3·rStriker. Example:
	 * min 30, max 90, rStriker 20 gives a factor of 1.
	 */
	private float scalingFactor;
	
	private PointF hitterCentre = new PointF();
	private PointF hitterGuideCentre = new PointF();
	
	public double dHitter;
	public double angHitter;
	
	private RectF hitterGuideRect;
	
	private Bitmap hitterImage;	
	private Bitmap hitterGuideUpImage;
	private Bitmap hitterGuideDownImage;
	
	private boolean pressed = false;
	
	public HitterGuide(){
		init();
		SettingButton.instance.registerSizeChangeListener(this);
	}
	
	private void init(){
		hitterGuideRect = dimension.getDestRect(ComponentType.HITTER_GUIDE);		
		
		rHitterHG = dimension.getValue(ComponentType.R_HITTER_HG);
		rStrikerHG = dimension.getValue(ComponentType.R_STRIKER_HG);
		rStriker = dimension.getValue(ComponentType.R_STRIKER);
		
		minDistance = rStrikerHG + rHitterHG;
		// Half the guide width minus the knob radius keeps the knob's edge inside the guide image.
		maxDistance = hitterGuideRect.width()/2 - rHitterHG;
		
		hitterImage = imageCache.getNewImage(R.drawable.hitter, rHitterHG * 2, rHitterHG * 2);
		
		hitterGuideUpImage =  imageCache.getNewImage(R.drawable.hitter_guide_up, 
				                             hitterGuideRect.width(), hitterGuideRect.height());
		
		hitterGuideDownImage =  imageCache.getNewImage(R.drawable.hitter_guide_down, 
	                                 hitterGuideRect.width(), hitterGuideRect.height());
		
		hitterGuideCentre.set(hitterGuideRect.centerX(), hitterGuideRect.centerY());
		
		// The knob starts at the guide centre and only moves once updateHitterPos or a layout
		// change places it.
		hitterCentre.set(hitterGuideRect.centerX(), hitterGuideRect.centerY());
		
		scalingFactor = (maxDistance - minDistance) / (3 * rStriker);
	}
	
	/**
	 * Repaints the guide at once so the pressed or released image appears immediately.
	 */
	public void setHitterPressed(boolean pressed) {		
		this.pressed = pressed;
		CarromGraphics.instance.paintHitterGuide();		
	}	
	
	/**
	 * Hits only the central disc of radius rStrikerHG, not the knob's annulus.
	 */
	public boolean isHitterClicked(float xCen, float yCen){		
		return Util.intersects(hitterGuideCentre.x, hitterGuideCentre.y, 
				                        xCen, yCen,  rStrikerHG);
	}

	/**
	 * True only inside the annulus where the knob may travel, bounds included.
	 */
	public boolean isHitterDragged(float xCen, float yCen){
		float d = Util.dist(hitterGuideCentre.x, hitterGuideCentre.y, xCen, yCen);
		return (d >= minDistance && d <= maxDistance);		
	}	
	
	/**
	 * Also stores the result in dHitter. With the example factor 1, a touch 60 px away gives
	 * (60−30)/1+20 = 50, and anything past 90 px gives 80. Results always lie between rStriker and
	 * 4·rStriker.
	 */
	public double getDistance(float x, float y){
		float d = Util.dist(hitterGuideCentre.x, hitterGuideCentre.y, x, y);
		if(d < minDistance)  d = minDistance;
		if(d > maxDistance)  d = maxDistance;
		return dHitter = (d - (rStrikerHG + rHitterHG) ) / scalingFactor + rStriker;	
	}	
	
	/**
	 * Returns radians in (−π, π] and stores them; because screen y grows downward, positive angles
	 * turn clockwise.
	 */
	public double getAngle(float x, float y){
		return angHitter = Math.atan2( y - hitterGuideCentre.y, x - hitterGuideCentre.x);	
	}	
	
	public void updateHitterPos(double dHitter, double angHitter){
		
		this.dHitter = dHitter;
		this.angHitter = angHitter;	
		
		final double a = Math.cos(angHitter);
		final double b = Math.sin(angHitter);
		
		// The inverse of getDistance, without clamping, so a dHitter outside [rStriker,
		// 4·rStriker] puts the knob outside the annulus.
		double d = (dHitter - rStriker) * scalingFactor + rStrikerHG + rHitterHG;
		hitterCentre.set((float)( hitterGuideCentre.x + d * a),
			     (float)( hitterGuideCentre.y + d * b)); 
	}
	
	/**
	 * Draws the background for the current pressed state first, so the knob bitmap, centred on
	 * hitterCentre, lands on top.
	 */
	public void draw(Canvas canvas){ 
		if(pressed)
			canvas.drawBitmap(hitterGuideDownImage, hitterGuideRect.left, hitterGuideRect.top, null);
		else
			canvas.drawBitmap(hitterGuideUpImage, hitterGuideRect.left, hitterGuideRect.top, null);
		
		canvas.drawBitmap(hitterImage, 
				hitterCentre.x - rHitterHG, hitterCentre.y - rHitterHG, null);
	}

	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent event) {		
		// init resets hitterCentre to the guide centre, so the stored distance and angle are
		// reapplied with the new scale, leaving dHitter and angHitter unchanged.
		init();
		final double a = Math.cos(angHitter);
		final double b = Math.sin(angHitter);
		
		double d = (dHitter - rStriker) * scalingFactor + rStrikerHG + rHitterHG;
		hitterCentre.set((float)( hitterGuideCentre.x + d * a),
			     (float)( hitterGuideCentre.y + d * b)); 
	}
}
