/*
 * Turns touch input into a shot for the current player while the game-state thread waits. handle()
 * places the hitter beside the striker, then blocks in waitForUserInput until another thread, the
 * one delivering touch callbacks, wakes it. A press picks one drag mode (hitter, hitter guide or
 * striker), drags move the chosen piece and redraw, and a release that counts as a tap goes to
 * onClickedEvent. A tap on the hitter sets the striker's velocity and calls userInputReceived,
 * which lets handle() return. The mouse, angle and drag fields carry state from one touch event to
 * the next.
 */
package com.game.carrom.fsm;

import android.util.Log;
import android.view.MotionEvent;

import com.game.carrom.domain.Coin;
import com.game.carrom.domain.CoinPool;
import com.game.carrom.domain.Hitter;
import com.game.carrom.domain.HitterGuide;
import com.game.carrom.domain.Player;
import com.game.carrom.domain.PlayerPool;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.util.Util;

public class UserInputHandler extends AbstractCarromState implements CarromConstants {
	private final String TAG = getClass().getSimpleName();
	
	/**
	 * Set by resetHitter; onPressedEvent dereferences it, so handle() must have run at least once
	 * before any press arrives.
	 */
	private Player currPlayer;
	private final Coin striker;
	private final Hitter hitter;
	private final HitterGuide hitterGuide;

	private float xMouse;
	private float yMouse;
	private float xMouseNew;
	private float yMouseNew;
	private double angMouseNew;
	private double dMouseNew;
	private double dHitter;
	private double angHitter;
	private double dMouse = 0;
	private double angMouse = 0;
	
	/**
	 * Angle between the touch point and the hitter direction, taken at press time; its cosine
	 * weights how much radial finger movement changes dHitter.
	 */
	private double deflHitter;
	
	private long pressedTime;
	private float pressedX;
	private float pressedY;
	private float minDistance;
	private float maxDistance;
	
	private boolean dragStriker;
	private boolean dragHitter;
	private boolean dragHitterGuide;
	
	private volatile boolean waitingForUserInput;
	private final Object lock = new Object();
	
	public UserInputHandler() {
		striker = CoinPool.instance.getStriker();
		hitter = Hitter.instance;
		hitterGuide = HitterGuide.instance;
		// Hitter drags keep the hitter between one and four striker radii from the striker centre.
		minDistance = striker.rad;
		maxDistance = 4 * striker.rad;
	}
	
	@Override
	public CarromState handle() throws InterruptedException {
		Log.d(TAG, "UserInputHandler");
		resetHitter();
		waitForUserInput();
		// While paused the same state is returned, so input is awaited again; otherwise play moves
		// to the next move.
		return paused ? CarromStateList.USER_INPUT_HANDLER : CarromStateList.NEXT_MOVE;
	}

	// Puts the hitter back at the striker, using the current player's hitter angle
	private void resetHitter() {
		currPlayer = PlayerPool.instance.currPlayer();
		angHitter = currPlayer.getAngHitter();
		dHitter = striker.rad;
		hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
		GlobalConfig.instance.setShowHitter(true);
		hitterGuide.updateHitterPos(dHitter, angHitter);
		CarromGraphics.instance.paintPlayboard();
	}
	
	public void onClickedEvent(MotionEvent me) {
		xMouse = me.getX();
		yMouse = me.getY();
		if(hitter.isHitterClicked(me.getX(), me.getY())) {
			// No shot is fired while canCoinBePlacedAt rejects the striker's current spot.
			if(!canCoinBePlacedAt(striker, striker.xCen, striker.yCen)) return;

			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
			// Speed grows linearly with pull beyond one radius: with radius r, dHitter = 3r gives
			// (2r × MAX_VEL)/(2r) = MAX_VEL, and dHitter = r gives zero.
			double vel = (dHitter - striker.rad) * MAX_VEL;
			vel /= 2 * striker.rad;
			// Negated so the striker travels away from the hitter, opposite the direction
			// angHitter points.
			striker.xVel = - (float)(vel * Math.cos(angHitter));
			striker.yVel = - (float)(vel * Math.sin(angHitter));
			// Only the distance resets for the next turn; angHitter keeps its value.
			dHitter = striker.rad;		
			userInputReceived();
			GlobalConfig.instance.setShowHitter(false);
			CarromGraphics.instance.paintPlayboard();
		}
	}
	
	@Override
	public void onPressedEvent(MotionEvent me) {		
		Log.d(TAG, "onPressedEvent");
		pressedTime = System.currentTimeMillis();
		pressedX = me.getX();
		pressedY = me.getY();
		xMouse = me.getX();
		yMouse = me.getY();
		
		Log.d(TAG, "onPressedEvent: " + hitter.isHitterClicked(xMouse, yMouse) + ":" + currPlayer.playerRect.contains(xMouse, yMouse));
		// Checked in priority order, so a touch on the hitter wins over the guide and the guide
		// over the player's striker area; a touch in none of them starts no drag.
		if(hitter.isHitterClicked(xMouse, yMouse)) {
			dMouse = Util.dist(striker.xCen, striker.yCen, xMouse, yMouse);
			angMouse = Math.atan2((yMouse-striker.yCen), (xMouse-striker.xCen));
			deflHitter = angMouse - angHitter;
			dragHitter = true;
			Log.d(TAG, "onPressedEvent hitter");
		} else if(hitterGuide.isHitterDragged(xMouse, yMouse)) {
			// Guide touches set distance and angle directly from the touch point rather than by
			// accumulating deltas.
			dHitter = hitterGuide.getDistance(xMouse, yMouse);
			angHitter = hitterGuide.getAngle(xMouse, yMouse);
			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
			hitterGuide.updateHitterPos(dHitter, angHitter);
			dragHitterGuide = true;
		} else if(currPlayer.playerRect.contains(xMouse, yMouse)) {
			striker.xCen = xMouse;
			striker.yCen = yMouse;
			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
			Log.d(TAG, "onPressedEvent striker");
			dragStriker = true;
		}
		CarromGraphics.instance.paintPlayboard();
	}
	
	@Override
	public void onReleasedEvent(MotionEvent me) {

		// Flags are cleared before the tap check, so a tap never continues an earlier drag.
		dragStriker = false;
		dragHitter = false;
		dragHitterGuide = false;
		Log.d(TAG, "onReleasedEvent " + dragStriker + "  " + dragHitter);
		
		// A tap is a release within 10 pixels of the press on each axis and under one second after
		// it.
		if(Math.abs(pressedX - me.getX()) < 10 && Math.abs(pressedY - me.getY()) < 10 && (System.currentTimeMillis() - pressedTime) < 1000) {
			onClickedEvent(me);
		} 
		CarromGraphics.instance.paintPlayboard();
	}
	
	@Override
	public void onDraggedEvent(MotionEvent me) {
		Log.d(TAG, "onDraggedEvent " + dragHitter);
		xMouse = me.getX();
		yMouse = me.getY();
		
		if(dragHitter) {
			Log.d(TAG, "drag hitter " + dragHitter);
			dMouseNew = Util.dist(striker.xCen, striker.yCen, xMouse, yMouse);
			angMouseNew = Math.atan2((yMouse-striker.yCen),(xMouse-striker.xCen));
			// The hitter turns by the change in finger angle around the striker and moves outward
			// by the radial change times cos(deflHitter); with deflHitter at 60°, a 10-pixel
			// outward move adds 5 to dHitter.
			angHitter += angMouseNew - angMouse;
			dHitter += (dMouseNew - dMouse) * Math.cos(deflHitter);
			dHitter = dHitter < minDistance ? minDistance : dHitter;
			dHitter = dHitter > maxDistance ? maxDistance : dHitter;
			// Keeps this sample so the next drag event works on the step since this one.
			dMouse = dMouseNew;
			angMouse = angMouseNew;
			hitterGuide.updateHitterPos(dHitter, angHitter);
			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);			
		} else if(dragHitterGuide) {
			dHitter = hitterGuide.getDistance(xMouse, yMouse);
			angHitter = hitterGuide.getAngle(xMouse, yMouse);
			hitterGuide.updateHitterPos(dHitter, angHitter);
			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
		} else if(dragStriker && currPlayer.playerRect.contains(xMouse, yMouse)) {
			Log.d(TAG, "drag striker " + dragHitter);
			striker.xCen = xMouse;
			striker.yCen = yMouse;
			hitter.updateHitter(striker.xCen, striker.yCen, dHitter, angHitter);
		}
		CarromGraphics.instance.paintPlayboard();
	}

	public void waitForUserInput() throws InterruptedException {
		synchronized (lock) {
			waitingForUserInput = true;
			// The loop returns only once the flag is cleared, so a wakeup that leaves it set waits
			// again.
			while(waitingForUserInput) {
				lock.wait();
			}
		}
	}
	
	public void userInputReceived() {
		// The volatile flag is read before locking; if no thread is waiting, the call does nothing
		// and the tap is not remembered.
		if(waitingForUserInput) {
			synchronized (lock) {
				waitingForUserInput = false;
				lock.notify();
			}
		}
	}
	
	public boolean isStrikerClicked(float x, float y) {
		return Util.intersects(striker.xCen, striker.yCen, x, y, striker.rad);
	}
}
