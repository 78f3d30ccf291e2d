/*
 * Keeps two score boards, each showing a name and the coins a player has pocketed, in up to ten
 * fixed slots laid out as two rows of five. An added coin is placed at rest on the next free slot,
 * and when a coin is given back the rest are shifted into order again. Every change asks the
 * shared graphics object to repaint the boards. On a layout change each board rebuilds its image,
 * text position and slots, then moves the coins it holds onto the new slots.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.RectF;

import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.SettingButton;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.naiem.frankers.karambol.R;

import java.util.ArrayList;
import java.util.List;

public class ScoreBoard extends CarromBase implements LayoutChangeListener{
	public final static ScoreBoard firstScoreBoard = new ScoreBoard(ComponentType.SCORE_BOARD_1);
	public final static ScoreBoard secondScoreBoard = new ScoreBoard(ComponentType.SCORE_BOARD_2);
	
	private ComponentType type;
	private Bitmap bitmap;
	private RectF scoreRect;
	final Paint textPaint = new Paint();
	private float xText,yText;
	private String text;
	private List<Coin> list = new ArrayList<Coin>(10);
	private final PointF points[] = new PointF[10];
	private int currIndex = 0;
	
	private ScoreBoard(ComponentType type) {
		this.type = type;
		init();
		SettingButton.instance.registerSizeChangeListener(this);
	}
	
	private void init(){
		scoreRect = BoardDimension.instance.getDestRect(type);
		bitmap = imageCache.getNewImage(R.drawable.score_board,scoreRect.width(), scoreRect.height());
		// setPaint runs before initPoints because yText is taken from the ascent, which depends on
		// the text size that setPaint sets.
		setPaint();
		initPoints();
	}

	private void initPoints() {
		float rStriker = dimension.getValue(ComponentType.R_STRIKER);
		// Each row is split into five equal columns, with a slot at the centre of each. A 500-wide
		// board starting at x 0 gives slots at x 50, 150, 250, 350 and 450. Upper-row centres sit
		// three striker radii above the bottom, and lower-row centres one radius above it.
		float hOffset = scoreRect.width()/5;
		float hStart = (hOffset/2) + scoreRect.left;
		float vStart1 = scoreRect.bottom - 3*rStriker;
		float vStart2 = scoreRect.bottom - 1*rStriker;
		for(int i=0;i<5;i++,hStart+=hOffset){
			points[i] = new PointF(hStart,vStart1);
			points[i+5] = new PointF(hStart,vStart2);
		}
		xText = scoreRect.left + scoreRect.width()/2;
		yText = scoreRect.top + Math.abs(textPaint.ascent());
	}
	
	private void setPaint(){
		textPaint.setColor(Color.rgb(246, 0, 0));
		textPaint.setTextSize(dimension.getValue(ComponentType.SCORE_TEXT));
		textPaint.setTextAlign(Paint.Align.CENTER);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(1,1,1, Color.BLACK);
	}
	
	public void reset(){
		list.clear();
		currIndex = 0;
		CarromGraphics.instance.paintScoreBoards();
	}
	
	/**
	 * currIndex is the next free slot, so no more than ten coins can be held at once.
	 */
	public void addCoin(Coin coin){
		coin.setAttribute(points[currIndex].x, points[currIndex].y, 0, 0);
		currIndex++;
		list.add(coin);
		CarromGraphics.instance.paintScoreBoards();
	}
	
	public Coin remove(){
		// the queen stays on the board while another coin can be given back
		Coin coin = null;
		if(list.size() > 0)
			coin = list.get(list.size() - 1);
		if(coin != null && coin.coinType == CoinType.QUEEN && list.size() > 1){
			coin = list.get(list.size() - 2);
		}
		// On an empty board coin stays null, nothing is removed and null is returned.
		list.remove(coin);
		updateCoinPositions();
		CarromGraphics.instance.paintScoreBoards();
		return coin;
	}

	private void updateCoinPositions() {
		for(int i=0;i < list.size();i++){
			Coin coin = list.get(i);
			coin.setAttribute(points[i].x, points[i].y, 0, 0);
		}
		// Resetting currIndex to the list size makes the next added coin take the first free slot
		// after the shift.
		currIndex =  list.size();
	}
	
	public void draw(Canvas canvas){
		canvas.drawBitmap(bitmap, scoreRect.left, scoreRect.top,null);
		canvas.drawText(this.text, xText, yText, textPaint);
		for(Coin coin : list){
			coin.draw(canvas);
		}
	}
	
	public void setName(String name){
		this.text = name;
	}

	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent event) {
		init();
		updateCoinPositions();
	}
}
