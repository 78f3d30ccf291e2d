/*
 * Keys for BoardDimension's two lookups: rectangle constants go to getDestRect and size constants
 * to getValue, and asking the wrong one finds nothing.
 */
package com.game.carrom.repo;

public enum ComponentType {
	PLAY_BOARD_OUTER,
	PLAY_BOARD_INNER,
	PLAY_BOARD_BORDER,
	SCORE_BOARD_1,
	SCORE_BOARD_2,
	
	RADIUS_POCKET,
	WIDTH_D,
	HEIGHT_D,
	R_D_CIRCLE,
	M_COIN,
	M_STRIKER,
	R_STRIKER,
	R_COIN,
	LINE_HITTER,
	DIA_HITTER,
	WIDTH1_HITTER,
	WIDTH2_HITTER,
	SCORE_TEXT,
	STATUS_TEXT,
	CENTRE_TEXT,
	CENTRE_STROKE,
	
	BANNER,
	STATUS,
	HITTER_GUIDE, 
	R_HITTER_HG,
	R_STRIKER_HG,
	RESTART, 
	W_SCREEN,
	H_SCREEN,
	MAX_VEL,
	MIN_VEL, SETTING_BUTTON
}
