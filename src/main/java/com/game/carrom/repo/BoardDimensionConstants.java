/*
 * Reference sizes in pixels for a 480 × 800 screen, which BoardDimension multiplies by the real
 * screen width over DEF_W_SCREEN. DEF_H_BANNER is the exception and is converted from dp instead.
 */
package com.game.carrom.repo;

public interface BoardDimensionConstants extends CarromConstants {
	
	/**
	 * Divisor of the scaling factor; DEF_H_SCREEN is only a starting value and plays no part in
	 * scaling.
	 */
	public static final float DEF_W_SCREEN = 480.0f;
	public static final float DEF_H_SCREEN = 800.0f;
	
	public static final float DEF_X_PADDING = 10.0f;
	
	public static final float DEF_SIDE_OUTER = 460.0f;
	public static final float DEF_RADIUS_POCKET = 17.0f;
	public static final float DEF_WIDTH_D = 260.0f;
	public static final float DEF_HEIGHT_D = 20.0f;
	public static final float DEF_R_D_CIRCLE = 10.0f;
	public static final float DEF_PLAY_BOARD_BORDER = 20.0f;
	
	public static final float DEF_R_STRIKER = 15.0f;
	public static final float DEF_R_COIN = 11.0f;
	public static final float DEF_LINE_HITTER = 90.0f;
	public static final float DEF_M_COIN = 10.0f;
	public static final float DEF_M_STRIKER = 15.0f;
	public static final float DEF_D_HITTER = 20.0f;
	public static final float DEF_WIDTH1_HITTER = 7.0f;
	public static final float DEF_WIDTH2_HITTER = 14.0f;
	public static final float DEF_R_HITTER_HG = 10.0f;
	public static final float DEF_R_STRIKER_HG = 15.0f;
	
	public static final float DEF_CENTRE_TEXT = 50.0f;
	public static final float DEF_SCORE_TEXT = 25.0f;
	public static final float DEF_STATUS_TEXT = 20.0f;
	public static final float DEF_CENTRE_STROKE = 4.0f;
	
	/**
	 * Reference guide width that the hitter-guide radii are measured against, in place of the
	 * screen factor.
	 */
	public static final float DEF_W_HITTER_GUIDE = 120;
	public static final float DEF_H_SCORE_BOARD = 100;
	public static final float DEF_H_REFRESH_BUTTON = 40;
	public static final int DEF_H_BANNER = 50;

	public static final int R_COLLISION = 25;
}
