/*
 * Shows the current player's name, whether that player is manual or automatic, and the colour of
 * coin they must pocket, on one shared board. init lays everything out from the board rectangle
 * and loads the images. updateNextPlayer picks the name, coin image and icon from the current
 * player and requests a repaint, and draw renders them. The player details appear only once
 * updateNextPlayer has run.
 */
package com.game.carrom.domain;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.SettingButton;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.game.carrom.util.SpriteInfo;
import com.game.carrom.util.XMLResourceParser;
import com.naiem.frankers.karambol.R;

public class StatusBoard extends CarromBase implements LayoutChangeListener{
	
	public static final StatusBoard instance = new StatusBoard(); 
	
	private Bitmap bitmap;
	private Bitmap whiteCoin ;
	private Bitmap blackCoin ;
	private Bitmap currCoin ;
	private float rCoin;
	private RectF statusRect;
	final Paint textPaint = new Paint();
	private RectF playerTypeRect= new RectF();
	private float xText;
	private float yText;
	private float xCoin,yCoin;
	private String currentPlayer;
	private Rect playerTypeSrcRect;
	private Rect autoPlayersTypeSrc;
	private Rect manualPlayersTypeSrc;
	SpriteInfo playerTypeSprite;
	
	private StatusBoard() {
		// setPaint runs first so that init can take the text baseline from the configured text
		// size.
		setPaint();
		init();
		SettingButton.instance.registerSizeChangeListener(this);
	}

	private void init() {
		statusRect = dimension.getDestRect(ComponentType.STATUS);
		bitmap = imageCache.getNewImage(R.drawable.status_board, statusRect.width(), statusRect.height());
		// rCoin must be set before setCoin, which sizes both coin images to twice this radius.
		rCoin = dimension.getValue(ComponentType.R_COIN);
		setCoin();
		float border = BoardDimension.instance.getValue(ComponentType.PLAY_BOARD_BORDER);
		playerTypeSprite = XMLResourceParser.instance.loadSprite(R.array.players_sprite,border);
		// Sprite cell (0,0) is used for automatic players and cell (0,1) for manual players.
		autoPlayersTypeSrc = playerTypeSprite.getRectAt(0,0);
		manualPlayersTypeSrc = playerTypeSprite.getRectAt(0,1);
		xText = statusRect.left ;
		yText = statusRect.top + Math.abs(textPaint.ascent());
		// The coin's centre sits one radius in from the bottom-right corner, so its image fills
		// the last 2*rCoin along both edges.
		xCoin = statusRect.right - rCoin;
		yCoin = statusRect.bottom - rCoin; 
		// The type icon is a border-sized square on the bottom edge, directly to the left of the
		// coin image.
		playerTypeRect.set(statusRect.right - 2*rCoin - border, statusRect.bottom - border, statusRect.right - 2*rCoin, statusRect.bottom);
	}

	private void setCoin() {
		CoinSetEnum coinSet = GlobalConfig.instance.getCoinSet();
		whiteCoin = imageCache.getNewImage(coinSet.whiteCoin, 2*rCoin, 2*rCoin);
		blackCoin = imageCache.getNewImage(coinSet.blackCoin, 2*rCoin, 2*rCoin);
	}

	private void setPaint() {
		textPaint.setColor(Color.CYAN);
		textPaint.setTextSize(dimension.getValue(ComponentType.STATUS_TEXT));
		textPaint.setTextAlign(Paint.Align.LEFT);
		textPaint.setAntiAlias(true);
		textPaint.setShadowLayer(1,1,1, Color.BLACK);
	}
	
	public void updateNextPlayer(){
		this.currentPlayer = PlayerPool.instance.currPlayer().getPlayerName();
		// Any coin type other than WHITE shows the black coin, and any player type other than
		// MANUAL shows the automatic icon.
		this.currCoin = PlayerPool.instance.currPlayer().getCoinToGet() == CoinType.WHITE ? whiteCoin : blackCoin;
		this.playerTypeSrcRect = PlayerPool.instance.currPlayer().getPlayerType() == PlayerType.MANUAL ? manualPlayersTypeSrc : autoPlayersTypeSrc;
		CarromGraphics.instance.paintStatusBoard();
	}
	
	public void draw(final Canvas canvas){
		canvas.drawBitmap(bitmap, statusRect.left, statusRect.top,null);
		if(currCoin != null){
			canvas.drawText(currentPlayer, xText, yText, textPaint);
			canvas.drawBitmap(playerTypeSprite.sprite, playerTypeSrcRect, playerTypeRect, null);
			canvas.drawBitmap(currCoin, xCoin - rCoin, yCoin - rCoin, null);
		}
	}

	/**
	 * Only the name is cleared. The coin and icon chosen earlier stay set, so draw still shows
	 * them.
	 */
	public void reset() {
		currentPlayer = "";
		CarromGraphics.instance.paintStatusBoard();
	}

	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent event) {
		// Bitmaps are rebuilt, then the current player's coin and icon are taken from them.
		init();
		updateNextPlayer();
	}
}
