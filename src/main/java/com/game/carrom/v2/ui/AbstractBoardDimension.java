package com.game.carrom.v2.ui;

import android.content.Context;
import android.graphics.PointF;
import android.graphics.RectF;
import android.util.DisplayMetrics;

import com.game.carrom.repo.BoardDimensionConstants;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.XMLResourceParser;

import java.util.HashMap;
import java.util.Map;

public class AbstractBoardDimension implements BoardDimensionConstants{

	/**
	 * setSize must run first: getValue unboxes the map entry and throws NullPointerException for
	 * an absent key.
	 */
	public static AbstractBoardDimension instance = new AbstractBoardDimension();
	
	// the below values are for 480 sized screen
	
	private float wScreen = DEF_W_SCREEN, 
					hScreen = DEF_H_SCREEN, 
					
					xPadding = DEF_X_PADDING, // padding from left or right side of the screen (added twice, on both left and right)
					
					sideOuter = DEF_SIDE_OUTER, // side of outer board 
					rPocket = DEF_RADIUS_POCKET, // radius of pocket 
					widthD = DEF_WIDTH_D, // length of that rectangle within D
					heightD = DEF_HEIGHT_D, // width of that rectangle within D 
					rDCircle = DEF_R_D_CIRCLE, // radius of the D 
					playBoardBorder = DEF_PLAY_BOARD_BORDER, // border of play board 
					rStriker = DEF_R_STRIKER, // radius of striker 
					rCoin = DEF_R_COIN, // radius of coin
					lineHitter = DEF_LINE_HITTER, // length of straight line of hitter
					mCoin = DEF_M_COIN, // mass of coin 
					mStriker = DEF_M_STRIKER, // mass of striker
					rHitter = 20, // radius of hitter, diameter = 40 
					centreText = DEF_CENTRE_TEXT, // width of text for timer and striker  
					scoreText = DEF_SCORE_TEXT, // width of text for each score card
					statusText = DEF_STATUS_TEXT, // width of status text card
					centreStroke = DEF_CENTRE_STROKE, // stroke width of the black shaded circle at center
					hScoreBoard = DEF_H_SCORE_BOARD, // height of score board
					hRefreshButton = DEF_H_REFRESH_BUTTON, // length of refresh pocket
					hBanner = DEF_H_BANNER, // desired height of banner
					maxVel = MAX_VEL, // max velocity
					minVel = MIN_VEL; // min velocity
	
	
	
	private final PointF centre = new PointF();// centre of PlayBoard 
	
	private final Map<ComponentType, RectF> dstRects = new HashMap<ComponentType, RectF>();
	
	private final Map<ComponentType, Float> values = new HashMap<ComponentType, Float>();
	
	/**
	 * Ratio of screen width to the 480 reference; stays 1 until setSize runs.
	 */
	private float playBoardScaling = 1;  
	
	private AbstractBoardDimension(){
	}
	
	/**
	 * Only this overload writes the wScreen and hScreen fields, which addToMap copies into
	 * W_SCREEN and H_SCREEN.
	 */
	public void setSize(Context context){
		DisplayMetrics metrics = context.getResources().getDisplayMetrics();
		wScreen = metrics.widthPixels;
		hScreen = metrics.heightPixels;
		setSize(wScreen, hScreen);
		
	}
	
	public void setSize(float wScreen, float hScreen){
		// e.g. a 720 px wide screen gives 1.5, so the coin radius 11 becomes 16.5.
		playBoardScaling = wScreen/DEF_W_SCREEN;
		// scale playboard
		scalePlayBoard(playBoardScaling);
		// scale banner
		hBanner = XMLResourceParser.instance.dpToPx(DEF_H_BANNER);
		
		// add to map
		addToMap();
		
		/****************
		 * calculate the Rect of each Component
		 * ***************/
		
		float yPadding = (hScreen - (hBanner + sideOuter + hScoreBoard + hRefreshButton))/4;
		// Leftover height is split into four gaps: above the board, below it, below the score
		// boards and below the status row; e.g. (800 - (50 + 460 + 100 + 40)) / 4 = 37.5. On short
		// screens the gaps drop to 0 and the banner shrinks to whatever height remains.
		if(yPadding < 0){
			yPadding = 0;
			hBanner = hScreen - (sideOuter + hScoreBoard + hRefreshButton);
		}
		
		RectF banner = new RectF(xPadding, 0, wScreen - xPadding, hBanner); 
		dstRects.put(ComponentType.BANNER, banner);
		
		float xOrg = (wScreen)/2;
		// sideOuter here is 460 × scaling from scalePlayBoard.
		float yOrg = banner.bottom + yPadding + sideOuter/2;
		centre.set(xOrg, yOrg);
		
		// wScreen - 2 × xPadding equals the same 460 × scaling used for yOrg, so the board stays
		// centred on (xOrg, yOrg).
		sideOuter = wScreen - (2 * xPadding);
		RectF playBoardOuter = new RectF(xOrg - (sideOuter/2), yOrg - (sideOuter/2), xOrg + (sideOuter/2), yOrg + (sideOuter/2));
		dstRects.put(ComponentType.PLAY_BOARD_OUTER, playBoardOuter);
		
		RectF playBoardInner = new RectF(playBoardOuter.left + playBoardBorder, playBoardOuter.top + playBoardBorder, playBoardOuter.right - playBoardBorder, playBoardOuter.bottom - playBoardBorder);
		dstRects.put(ComponentType.PLAY_BOARD_INNER, playBoardInner);
		
		// The hitter guide is a square w on a side centred under the board, e.g. 140 at scale 1.
		float w = hScoreBoard + hRefreshButton;
		RectF hitterGuide = new RectF(xOrg - (w/2), playBoardOuter.bottom + yPadding, xOrg +(w/2), playBoardOuter.bottom + yPadding + w);
		dstRects.put(ComponentType.HITTER_GUIDE, hitterGuide);
		
		// The gap beside the hitter guide is the smaller of the two paddings.
		float f = yPadding < xPadding ? yPadding:xPadding;
		
		// e.g. 480 wide: board left 10, guide left 170, gap 10, so this board spans 10 to 160.
		RectF scoreBoard1 = new RectF(playBoardOuter.left, playBoardOuter.bottom + yPadding, hitterGuide.left - f, playBoardOuter.bottom + yPadding + hScoreBoard);
		dstRects.put(ComponentType.SCORE_BOARD_1, scoreBoard1);
		
		RectF scoreBoard2 = new RectF(hitterGuide.right + f,playBoardOuter.bottom + yPadding, playBoardOuter.right, playBoardOuter.bottom + yPadding + hScoreBoard);
		dstRects.put(ComponentType.SCORE_BOARD_2, scoreBoard2);
		
		RectF status = new RectF(scoreBoard1.left, scoreBoard1.bottom + yPadding, scoreBoard1.right, scoreBoard1.bottom + yPadding + hRefreshButton);
		dstRects.put(ComponentType.STATUS, status);
		
		RectF restart = new RectF(scoreBoard2.left, scoreBoard2.bottom + yPadding, scoreBoard2.right, scoreBoard2.bottom + yPadding + hRefreshButton);
		dstRects.put(ComponentType.RESTART, restart);
		
	}
	
	/***
	 * Sets the above fields to their 480 sized values scaled by the playBoardScaling 
	 * @param playBoardScaling
	 */
	private void scalePlayBoard(float playBoardScaling){
		// Always recomputed from the 480 constants, so calling setSize again does not compound the
		// scaling. hBanner is not scaled here; setSize sets it from 50 dp.
		xPadding = DEF_X_PADDING * playBoardScaling;
	
		rPocket = DEF_RADIUS_POCKET * playBoardScaling;
		widthD = DEF_WIDTH_D * playBoardScaling;
		heightD = DEF_HEIGHT_D * playBoardScaling;
		rDCircle = DEF_R_D_CIRCLE * playBoardScaling;
		sideOuter = DEF_SIDE_OUTER * playBoardScaling;
		playBoardBorder = DEF_PLAY_BOARD_BORDER * playBoardScaling;
		rStriker = DEF_R_STRIKER * playBoardScaling;
		rCoin = DEF_R_COIN * playBoardScaling;
		lineHitter = DEF_LINE_HITTER * playBoardScaling;
		mCoin = DEF_M_COIN * playBoardScaling;
		mStriker = DEF_M_STRIKER * playBoardScaling;
		rHitter = 20 * playBoardScaling;
		centreText = DEF_CENTRE_TEXT * playBoardScaling;
		scoreText = DEF_SCORE_TEXT * playBoardScaling;
		statusText = DEF_STATUS_TEXT * playBoardScaling;
		centreStroke = DEF_CENTRE_STROKE * playBoardScaling;
		hScoreBoard = DEF_H_SCORE_BOARD * playBoardScaling;
		hRefreshButton = DEF_H_REFRESH_BUTTON * playBoardScaling;
		maxVel = MAX_VEL * playBoardScaling;
		minVel = MIN_VEL * playBoardScaling;
	}

	
	/**
	 * add all fields to map 
	 */
	private void addToMap(){
		// Snapshot of the scaled values; hBanner and sideOuter are not stored, so their later
		// changes in setSize never reach this map.
		values.put(ComponentType.PLAY_BOARD_BORDER, playBoardBorder);
		values.put(ComponentType.LINE_HITTER, lineHitter);
		values.put(ComponentType.RADIUS_POCKET, rPocket);
		values.put(ComponentType.WIDTH_D, widthD);
		values.put(ComponentType.HEIGHT_D, heightD);
		values.put(ComponentType.R_STRIKER, rStriker);
		values.put(ComponentType.R_COIN, rCoin);
		values.put(ComponentType.DIA_HITTER, rHitter);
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

	/**
	 * every components will call this method and get the action specific rect for drawing them
	 * @param componentType name of the component
	 * @return {@link RectF} where the bitmap has to be drawn 
	 */
	public RectF getDestRect(ComponentType componentType ){
		// Returns null for a type setSize never stored.
		return dstRects.get(componentType);
	}
	
	/**
	 * provide PlayBoard related attribute for creating that attributes and objects
	 * @param componentType name of the attribute
	 * @return the corresponding value according to screen size
	 */
	public float getValue(ComponentType componentType){
		return values.get(componentType);
	}
	
	public PointF getCentre(){
		// Returns the live point, so changing it moves the centre for every caller.
		return centre;
	}
	
	public float getPlayBoardScaling() {
		return playBoardScaling;
	}
}
