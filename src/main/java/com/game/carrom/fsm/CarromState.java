package com.game.carrom.fsm;

import android.view.MotionEvent;

/**
 * One step of the game state machine. FSM's game thread calls handle() in a loop and stops when it
 * returns null.
 */
public interface CarromState {

    /**
     * Handle the work of a particular carrom state
     * @return next carrom state where handle() should be called
     * @throws java.lang.InterruptedException
     */
    public CarromState handle() throws InterruptedException;

    /**
     * Called when the user presses the screen
     * @param event MotionEvent for User touch
     */
    public void onPressedEvent(MotionEvent event);

    /**
     * Called when the user releases the screen
     * @param event MotionEvent for User touch
     */
    public void onReleasedEvent(MotionEvent event);

    /**
     * Called when the user drags on the screen
     * @param event MotionEvent for User touch
     */
    public void onDraggedEvent(MotionEvent event);

    /**
     * Pauses the state
     */
    public void pause();

    /**
     * Resumes the paused state
     */
    public void resume();

    /**
     * Reset the state
     */
    public void reset();
}
