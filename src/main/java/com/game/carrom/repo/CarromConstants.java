/*
 * Shared preference keys and physics and aiming constants; interfaces that extend it, such as
 * BoardDimensionConstants, inherit them all.
 */
package com.game.carrom.repo;

public interface CarromConstants {
	
	public static final String CARROM_PREF = "CARROM_PREF";
	public static final String STRIKER_TYPE = "STRIKER_TYPE";
	public static final String HITTER_GUIDE_TYPE = "HITTER_GUIDE_TYPE";
	public static final String HITTER_TYPE = "HITTER_TYPE";
	public static final String COIN_SET_TYPE = "COIN_SET_TYPE";
	
	public static final float COEFF_REST = 0.7f;
	/**
	 * ACCEL is the reciprocal of DECCL, so applying one and then the other restores the original
	 * speed.
	 */
	public static final float ACCEL = 1/0.99f;
	public static final float DECCL = 0.99f;	
	public static final float TIME_INTERVAL = 0.01f;
	
	/**
	 * UserInputHandler reads this unscaled value, while BoardDimension stores its own copy scaled
	 * by screen width.
	 */
	public static final float MAX_VEL = 1200.0f;
	public static final float MIN_VEL = 10.0f;
	
	public static final double dD = 0;
	/**
	 * These angles are stored in radians.
	 */
	public static final double aHitter = Math.toRadians(10);
	
	public static final double LEVEL_1 = Math.toRadians(3);
	public static final double LEVEL_2 = Math.toRadians(5);
	public static final double LEVEL_3 = Math.toRadians(7);
}
