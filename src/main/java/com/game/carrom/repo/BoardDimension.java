/*
 * Computes and stores screen-space sizes and rectangles for the board and its controls, shared
 * through one static instance. setSize scales every reference size from BoardDimensionConstants by
 * screen width over 480 and publishes the scalar sizes to the values map. It then places the
 * banner and the outer and inner board, and calls resetLayout for the rows below the board.
 * resetLayout can run again on its own once setSize has placed the outer board. Readers fetch
 * results by ComponentType through getDestRect and getValue.
 */
package com.game.carrom.repo;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.game.carrom.domain.HitterGuideEnum;
import com.game.carrom.util.XMLResourceParser;

import java.util.HashMap;
import java.util.Map;

public class BoardDimension implements BoardDimensionConstants {

	public static BoardDimension instance = new BoardDimension();
	
	private float wScreen = DEF_W_SCREEN;
	private float hScreen = DEF_H_SCREEN;
	private float xPadding = DEF_X_PADDING;
	private float yPadding = 0;
	
	private float sideOuter = DEF_SIDE_OUTER;
	private float rPocket = DEF_RADIUS_POCKET;
	private float widthD = DEF_WIDTH_D;
	private float heightD = DEF_HEIGHT_D;
	private float rDCircle = DEF_R_D_CIRCLE;
	private float playBoardBorder = DEF_PLAY_BOARD_BORDER;
	private float rStriker = DEF_R_STRIKER;
	private float rCoin = DEF_R_COIN;
	private float lineHitter = DEF_LINE_HITTER;
	private float mCoin = DEF_M_COIN;
	private float mStriker = DEF_M_STRIKER;
	private float diaHitter = DEF_D_HITTER;
	private float width1Hitter = DEF_WIDTH1_HITTER;
	private float width2Hitter = DEF_WIDTH2_HITTER;
	private float rHitterHG = DEF_R_HITTER_HG;
	private float rStrikerHG = DEF_R_STRIKER_HG;
	private float centreText = DEF_CENTRE_TEXT;
	private float scoreText = DEF_SCORE_TEXT;
	private float statusText = DEF_STATUS_TEXT;
	private float centreStroke = DEF_CENTRE_STROKE;
	private float hScoreBoard = DEF_H_SCORE_BOARD;
	private float hRefreshButton = DEF_H_REFRESH_BUTTON;
	private float hBanner = DEF_H_BANNER;
	private float maxVel = MAX_VEL;
	private float minVel = MIN_VEL;
	
	private final PointF centre = new PointF();
	
	private final Map<ComponentType, RectF> dstRects = new HashMap<ComponentType, RectF>();
	private final Map<ComponentType, Float> values = new HashMap<ComponentType, Float>();

	private float playBoardScaling = 1.0f;
	
	private BoardDimension() {}
	
	/**
	 * Takes the display's full pixel size, then lays out as setSize(float, float) does.
	 */
	public void setSize(Context context) { 
		final DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		wScreen = metrics.widthPixels;
		hScreen = metrics.heightPixels;
		setSize(wScreen, hScreen);
	}
	
	public void setSize(float wScreen, float hScreen) {
		// A single factor from width alone drives every size: a 1080-pixel-wide screen gives 2.25,
		// so padding 22.5, board side 1035, score board 225 and button 90.
		final float f = wScreen/DEF_W_SCREEN;
		playBoardScaling = f;
		scalePlayBoard(f);
		
		// Banner height is converted from dp instead of being scaled, so it is set after
		// scalePlayBoard.
		hBanner = XMLResourceParser.instance.dpToPx(DEF_H_BANNER);
		// Publishes the scaled scalars now; later changes to sideOuter and hBanner do not reach
		// the map.
		this.addToMap();

		// Leftover height is split into four equal gaps: with height 1920, banner 150, board 1035,
		// score board 225 and button 90, yPadding is (1920 − 1500)/4 = 105.
		yPadding = (hScreen - (hBanner + sideOuter + hScoreBoard + hRefreshButton))/4;
		
		// On a screen too short for the stack, the gaps drop to zero and the banner absorbs the
		// shortage, leaving it shorter than its dp height.
		if(yPadding < 0) {
			yPadding = 0;
			hBanner = hScreen - (sideOuter + hScoreBoard + hRefreshButton);
		}
		
		final RectF banner = new RectF(xPadding, 0, wScreen - xPadding, hBanner);
		dstRects.put(ComponentType.BANNER, banner);
		
		final float xOrg = wScreen/2;
		// The board centre sits one gap below the banner plus half the scaled side.
		final float yOrg = banner.bottom + yPadding + sideOuter/2;
		centre.set(xOrg, yOrg);
		
		// Matches the scaled side already used for yOrg, since 480f − 2 × 10f equals 460f: the
		// board spans the width minus padding on both sides.
		sideOuter = wScreen - 2 * xPadding;

		final RectF playBoardOuter = new RectF(xOrg - sideOuter/2, yOrg - sideOuter/2, xOrg + sideOuter/2, yOrg + sideOuter/2);
		dstRects.put(ComponentType.PLAY_BOARD_OUTER, playBoardOuter);
		
		// The inner play area is the outer square inset by the scaled border on every side.
		final RectF playBoardInner = new RectF(
				playBoardOuter.left + playBoardBorder,
				playBoardOuter.top + playBoardBorder,
				playBoardOuter.right - playBoardBorder,
				playBoardOuter.bottom - playBoardBorder);
		dstRects.put(ComponentType.PLAY_BOARD_INNER, playBoardInner);
		
		this.resetLayout();
	}
	
	public void resetLayout() {
		// Side of the large hitter guide: score-board height plus button height.
		final float w = hScoreBoard + hRefreshButton;
		
		// The smaller padding serves as the gap between the large guide and each score board.
		final float d = yPadding < xPadding ? yPadding : xPadding;
		
		// Any value other than LARGE, including null from an unset config, takes the compact
		// layout.
		HitterGuideEnum hitterGuideType = GlobalConfig.instance.getHitterGuide();
		
		// Null unless setSize has already placed the outer board, so this method depends on
		// setSize having run first.
		final RectF playBoardOuter = this.getDestRect(ComponentType.PLAY_BOARD_OUTER);
		
		final RectF hitterGuide = new RectF();
		final RectF scoreBoard1 = new RectF();
		final RectF scoreBoard2 = new RectF();
		
		if(hitterGuideType == HitterGuideEnum.LARGE) {
			// Large guide: a square centred under the board, with a score board on each side
			// separated from it by d.
			hitterGuide.set(centre.x - w/2, playBoardOuter.bottom + yPadding, centre.x + w/2, playBoardOuter.bottom + yPadding + w);
			scoreBoard1.set(playBoardOuter.left, playBoardOuter.bottom + yPadding, hitterGuide.left - d, playBoardOuter.bottom + yPadding + hScoreBoard);
			scoreBoard2.set(hitterGuide.right + d, playBoardOuter.bottom + yPadding, playBoardOuter.right, playBoardOuter.bottom + yPadding + hScoreBoard);
		} else {
			// Compact: the score boards meet at the centre with xPadding on either side, and a
			// button-sized guide sits centred below them.
			scoreBoard1.set(playBoardOuter.left, playBoardOuter.bottom + yPadding, centre.x - xPadding, playBoardOuter.bottom + yPadding + hScoreBoard);
			scoreBoard2.set(centre.x + xPadding, playBoardOuter.bottom + yPadding, playBoardOuter.right, playBoardOuter.bottom + yPadding + hScoreBoard);
			hitterGuide.set(centre.x - hRefreshButton/2, scoreBoard1.bottom + yPadding, centre.x + hRefreshButton/2, scoreBoard1.bottom + yPadding + hRefreshButton);
		}
		
		dstRects.put(ComponentType.HITTER_GUIDE, hitterGuide);
		dstRects.put(ComponentType.SCORE_BOARD_1, scoreBoard1);
		dstRects.put(ComponentType.SCORE_BOARD_2, scoreBoard2);
		
		// Guide radii scale by the guide's width over the 120 reference width, so they follow the
		// guide's size rather than the screen factor.
		rHitterHG = (hitterGuide.width()/DEF_W_HITTER_GUIDE) * DEF_R_HITTER_HG;
		rStrikerHG = (hitterGuide.width()/DEF_W_HITTER_GUIDE) * DEF_R_STRIKER_HG;

		values.put(ComponentType.R_HITTER_HG, rHitterHG);
		values.put(ComponentType.R_STRIKER_HG, rStrikerHG);

		// Bottom row: status runs from the left edge to half a padding before the guide, settings
		// is a button-sized square at the right edge, and restart fills the space between the
		// guide and settings.
		final RectF status = new RectF(scoreBoard1.left, scoreBoard1.bottom + yPadding, 
				hitterGuide.left - xPadding/2, scoreBoard1.bottom + yPadding + hRefreshButton);
		dstRects.put(ComponentType.STATUS, status);
		
		final RectF settingButton = new RectF(scoreBoard2.right - hRefreshButton, scoreBoard2.bottom + yPadding, 
				scoreBoard2.right, scoreBoard2.bottom + yPadding + hRefreshButton);
		dstRects.put(ComponentType.SETTING_BUTTON, settingButton);
		
		final RectF restart = new RectF(hitterGuide.right + xPadding/2, scoreBoard2.bottom + yPadding, 
				settingButton.right - xPadding/2 - hRefreshButton, scoreBoard2.bottom + yPadding + hRefreshButton);
		dstRects.put(ComponentType.RESTART, restart);
	}
	
	/**
	 * Multiplies each reference size by scaling; the velocity limits scale along with the board
	 * sizes.
	 */
	private void scalePlayBoard(float scaling) {
		xPadding = scaling * DEF_X_PADDING;
		rPocket = scaling * DEF_RADIUS_POCKET;
		widthD = scaling * DEF_WIDTH_D;
		heightD = scaling * DEF_HEIGHT_D;
		rDCircle = scaling * DEF_R_D_CIRCLE;
		sideOuter = scaling * DEF_SIDE_OUTER;
		playBoardBorder = scaling * DEF_PLAY_BOARD_BORDER;
		rStriker = scaling * DEF_R_STRIKER;
		rCoin = scaling * DEF_R_COIN;
		lineHitter = scaling * DEF_LINE_HITTER;
		mCoin = scaling * DEF_M_COIN;
		mStriker = scaling * DEF_M_STRIKER;
		diaHitter = scaling * DEF_D_HITTER;
		width1Hitter = scaling * DEF_WIDTH1_HITTER;
		width2Hitter = scaling * DEF_WIDTH2_HITTER;
		
		centreText = scaling * DEF_CENTRE_TEXT;
		scoreText = scaling * DEF_SCORE_TEXT;
		statusText = scaling * DEF_STATUS_TEXT;
		centreStroke = scaling * DEF_CENTRE_STROKE;
		
		hScoreBoard = scaling * DEF_H_SCORE_BOARD;
		hRefreshButton = scaling * DEF_H_REFRESH_BUTTON;
		
		maxVel = scaling * MAX_VEL;
		minVel = scaling * MIN_VEL;
	}

	private void addToMap() {
		values.put(ComponentType.PLAY_BOARD_BORDER, playBoardBorder);
		values.put(ComponentType.LINE_HITTER, lineHitter);
		values.put(ComponentType.RADIUS_POCKET, rPocket);
		values.put(ComponentType.WIDTH_D, widthD);
		values.put(ComponentType.HEIGHT_D, heightD);
		values.put(ComponentType.R_STRIKER, rStriker);
		values.put(ComponentType.R_COIN, rCoin);
		values.put(ComponentType.DIA_HITTER, diaHitter);
		values.put(ComponentType.WIDTH1_HITTER, width1Hitter);
		values.put(ComponentType.WIDTH2_HITTER, width2Hitter);
		values.put(ComponentType.M_COIN, mCoin);
		values.put(ComponentType.M_STRIKER, mStriker);
		values.put(ComponentType.R_D_CIRCLE, rDCircle);
		values.put(ComponentType.W_SCREEN, wScreen);
		values.put(ComponentType.H_SCREEN, hScreen);
		values.put(ComponentType.CENTRE_TEXT, centreText);
		values.put(ComponentType.SCORE_TEXT, scoreText);
		values.put(ComponentType.STATUS_TEXT, statusText);
		values.put(ComponentType.CENTRE_STROKE, centreStroke);
		values.put(ComponentType.MAX_VEL, maxVel);
		values.put(ComponentType.MIN_VEL, minVel);
	}
	
	public RectF getDestRect(ComponentType componentType) {
		return dstRects.get(componentType);
	}
	
	/**
	 * Unboxes the stored Float, so a key never put here, or any key asked for before setSize,
	 * throws NullPointerException instead of returning 0.
	 */
	public float getValue(ComponentType componentType) {
		return values.get(componentType);
	}
	
	public PointF getCentre() {
		return centre;
	}
	
	public float getPlayBoardScaling() {
		return playBoardScaling;
	}
	
}
