package com.game.carrom.screen;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

import com.game.carrom.fsm.CarromState;
import com.game.carrom.fsm.FSM;

/**
 * Touch events go in a fixed order: the setting button, then the restart button, then the current
 * FSM state.
 */
public class TouchEventHandler implements View.OnTouchListener {

	@Override
	public boolean onTouch(View view, MotionEvent event) {
		Log.d("TAG","TouchEventHandler: "+event.getAction());
		/* while the setting button is
		 * visible and is clicked the settingbutton will handle the event */
		boolean isHandled = SettingButton.instance.handleEvent(event);

		/*
		 * if the setting button wasn't clicked and the restart button is
		 * visible, let the restartbutton handle the event
		 */
		if (!isHandled && !RestartButton.instance.handleEvent(event)) {
			/*
			 * if the setting button or the restart button didn't handle the
			 * event, forward the event to the state machine
			 */
			CarromState currState = FSM.instance.getCurrentState();
			// With no current state the event is dropped, but the view is still redrawn.
			if (currState != null) {
				switch (event.getAction()) {
				case MotionEvent.ACTION_DOWN:
					currState.onPressedEvent(event);
					break;
				case MotionEvent.ACTION_MOVE:
					currState.onDraggedEvent(event);
					break;
				case MotionEvent.ACTION_UP:
					currState.onReleasedEvent(event);
					break;
				default:
					break;
				}
			}
			// The view is only redrawn here when neither overlay button took the event.
			view.invalidate();
		}
		// mark the event as handled
		return true;
	}

}
