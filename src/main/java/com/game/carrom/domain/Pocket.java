/*
 * Holds the coins dropped into one pocket and draws them there. Each added coin is placed at rest
 * at a random angle around the pocket centre, and reset empties the pocket.
 */
package com.game.carrom.domain;

import android.graphics.Canvas;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;

import java.util.ArrayList;
import java.util.List;

public class Pocket extends CarromBase{
	private final double angle=2*Math.PI;
	private final List<Coin> list = new ArrayList<Coin>(10);
	private float dist;
	public float xCen,yCen;
	public Pocket(float x,float y){
		this.xCen=x;
		this.yCen=y;
		this.dist = dimension.getValue(ComponentType.R_STRIKER) - 1;
	}
	
	public void addCoin(Coin coin){
		double angle=this.angle*Math.random();
		// Using the radius dist minus the coin's radius keeps the coin's outer edge at dist, one
		// unit inside the striker radius.
		float x=xCen + (float)((dist-coin.rad)*Math.cos(angle));
		float y=yCen + (float)((dist-coin.rad)*Math.sin(angle));
		coin.setAttribute(x, y,0,0);
		list.add(coin);
	}

	public void reset() {
		list.clear();
	}
	
	public void draw(Canvas canvas){
		for(int i=0;i<list.size();i++)
			list.get(i).draw(canvas);
	}
}
