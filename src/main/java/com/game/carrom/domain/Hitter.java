/*
 * Singleton that forwards hit-testing, updates and drawing to one of two HitterType shapes chosen
 * from GlobalConfig. It keeps the last distance and angle, so on a layout change it can re-pick
 * the shape and rebuild it at the striker's current centre without fresh input.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.screen.SettingButton;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;

public class Hitter extends CarromBase implements LayoutChangeListener{

	public static Hitter instance = new Hitter();
	
	final HitterType polygon = new PolygonHitter();
	final HitterType round = new RoundHitter();
	
	HitterType hitterType = polygon;
	
	/**
	 * Both stay 0 until the first updateHitter, which is what a layout change before then would
	 * replay.
	 */
	double distHitter;
	double angHitter;
	
	public Hitter(){
		setHitter();
		SettingButton.instance.registerSizeChangeListener(this);
	}
		
	public boolean isHitterClicked(float xCen, float yCen){		
		return hitterType.isHitterClicked(xCen, yCen);
	}
	
	public void updateHitter(final float xStriker, final float yStriker, 
    		double distHitter, final double angHitter){
		this.distHitter = distHitter;
		this.angHitter = angHitter;
		hitterType.updateHitter(xStriker, yStriker, distHitter, angHitter);		
	}	
	
    public void draw(final Canvas canvas){
    	hitterType.draw(canvas);
    }

	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent event) {			
		setHitter();
		Coin striker = CoinPool.instance.getStriker();
		updateHitter(striker.xCen, striker.yCen, distHitter, angHitter);
	}
	
	/**
	 * Any setting other than ROUND, null included, falls back to the polygon shape.
	 */
	private void setHitter(){
		HitterEnum hitterShape = GlobalConfig.instance.getHitter();
		if(hitterShape == HitterEnum.ROUND)
			hitterType = round;
		else
		   hitterType = polygon;		
	}
}
