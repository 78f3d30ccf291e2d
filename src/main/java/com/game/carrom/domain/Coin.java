/*
 * A carrom piece with position, velocity, radius, mass and type, plus a bitmap taken from the
 * configured coin set or striker skin. Other classes read and write the public fields directly.
 * Identity rests on the integer id alone, so equals and hashCode ignore position and motion.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;

public class Coin extends CarromBase{
	
	public float mass;
	public float rad;  
	public float xCen;
	public float yCen;
	public float xVel;
	public float yVel;
	public CoinType coinType;
	
	private boolean pocketed = false;	
	private Bitmap coinImage;	
	/**
	 * CoinPool passes each coin's array slot as its id, which is what makes equality by id
	 * distinguish the pieces.
	 */
	private final int id;

	public Coin(int id, float xCen, float yCen, float xVel, float yVel, float rad, float mCoin, CoinType coinType){
		this.id = id;
		this.xCen = xCen;
		this.yCen = yCen;
		this.xVel = xVel;
		this.yVel = yVel;
		this.rad = rad;
		this.mass = mCoin;
		this.coinType = coinType;
		setImage();		
	}
	
	/**
	 * Every coin built this way gets id -1, so all such coins are equal to one another.
	 */
	public Coin(float rad, float mCoin, CoinType coinType){
		this(-1, 0, 0, 0, 0, rad, mCoin, coinType);
	}
	
	public Coin(int id,  float rad, float mCoin, CoinType coinType){
		this(id, 0, 0, 0, 0, rad, mCoin, coinType);
	}
	
	public Coin(int id, float xCen, float yCen, float rad, float mCoin, CoinType coinType){
		this(id, xCen, yCen, 0, 0, rad, mCoin, coinType);	
	}
	
	/**
	 * Reads GlobalConfig on every call, so calling it again after a settings or layout change
	 * picks up the new skin. The bitmap is sized to twice the radius from dimension, not from
	 * this.rad. Any type outside the four cases leaves coinImage as it was.
	 */
	public void setImage(){
	
		CoinSetEnum striker = GlobalConfig.instance.getStriker();
		CoinSetEnum coinSet = GlobalConfig.instance.getCoinSet();
		
		switch(this.coinType){
		case BLACK: coinImage = imageCache.getCachedImage(
						  coinSet.blackCoin, 
						 (dimension.getValue(ComponentType.R_COIN)) * 2,
		                 (dimension.getValue(ComponentType.R_COIN)) * 2);
		break;
		case WHITE: coinImage = imageCache.getCachedImage(
				          coinSet.whiteCoin, 
				          (dimension.getValue(ComponentType.R_COIN)) * 2,
				          (dimension.getValue(ComponentType.R_COIN)) * 2);
		break;
		case QUEEN: coinImage = imageCache.getCachedImage(
				          coinSet.queen,
				          (dimension.getValue(ComponentType.R_COIN)) * 2,
				          (dimension.getValue(ComponentType.R_COIN)) *2);
		break;
		case STRIKER: coinImage = imageCache.getCachedImage(
				          striker.striker,
				          (dimension.getValue(ComponentType.R_STRIKER)) * 2,
				          (dimension.getValue(ComponentType.R_STRIKER)) * 2);
		break;
		default:
		break;
		}
	}
	
	/**
	 * Position and velocity are always replaced together; CoinPool passes zero velocities to place
	 * coins at rest.
	 */
	public void setAttribute(float xCen, float yCen, float xVel, float yVel){
		this.xCen = xCen;
		this.yCen = yCen;
		this.xVel = xVel;
		this.yVel = yVel;
	}	
	
	public float getxCen(){
		return xCen;
	}

	public float getyCen() {
		return yCen;
	}

	public float getxVel() {
		return xVel;
	}

	public float getyVel() {
		return yVel;
	}

	public float getRad() {
		return rad;
	}

	public float getMass() {
		return mass;
	}

	public int getId() {
		return id;
	}

	public boolean isPocketed() {
		return pocketed;
	}

	public void setPocketed(boolean pocketed) {
		this.pocketed = pocketed;
	}

	/**
	 * The bitmap's top-left corner is offset by rad, so it is centred on (xCen, yCen) when its
	 * width is 2*rad.
	 */
	public void draw(Canvas canvas){ 
	
		canvas.drawBitmap(coinImage, xCen - rad, yCen - rad, null);
	}

	/**
	 * Depends only on id, which keeps it consistent with equals.
	 */
	@Override
	public int hashCode() {
		// start with a prime as initial
		 return 31 + id; 
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		Coin other = (Coin) obj;
		if (id != other.id)
			return false;
		return true;
	}
}
