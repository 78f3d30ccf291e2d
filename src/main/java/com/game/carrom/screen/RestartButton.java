/*
 * Singleton restart control that draws its image in the RESTART rectangle from the board
 * dimensions. When a touch is released inside that rectangle, it repaints itself and has the FSM
 * stop the current game and start a new one. It registers with SettingButton for layout changes
 * and, when one arrives, rebuilds its rectangle and image from the current dimensions.
 */
package com.game.carrom.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.game.carrom.fsm.FSM;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.naiem.frankers.karambol.R;

public class RestartButton extends CarromBase implements LayoutChangeListener {

	public static RestartButton instance = new RestartButton();

	private Bitmap restartMenu;
	private RectF restartCenterRect;


	/**
	 * The constructor reads SettingButton.instance, so SettingButton's class initialisation runs
	 * first, and every instance constructed registers itself as a listener.
	 */
	public RestartButton() {
		init();
		//register the listener for sizeChangedEvent
		SettingButton.instance.registerSizeChangeListener(this);
	}

	private void init(){
		restartCenterRect = dimension.getDestRect(ComponentType.RESTART);
		restartMenu = imageCache.getNewImage(R.drawable.restart, restartCenterRect.width(), restartCenterRect.height());
	}
	
	
	/**
	 * Any touch action inside the rectangle is reported as handled, so down and move events are
	 * consumed as well. Only ACTION_UP triggers the restart, and touches outside the rectangle
	 * return false.
	 */
	public boolean handleEvent(MotionEvent event){
		boolean handled = true;
		if(restartCenterRect.contains(event.getX(), event.getY())){
			if (event.getAction() == MotionEvent.ACTION_UP) {
				float x = event.getX();
				float y = event.getY();
				if (restartCenterRect.contains(x, y)) {
					CarromGraphics.instance.paintRestartButton();
					FSM.instance.stopGame();
					FSM.instance.newGame();
				}
			}			
		}else{
			handled = false;
		}
		return handled; 
	}
	
	public void draw(Canvas canvas) {
		canvas.drawBitmap(restartMenu, restartCenterRect.left, restartCenterRect.top, null);
	}

	@Override
	public void onLayoutChangeEvent(LayoutChangeEvent e) {
		init();
	}
}
