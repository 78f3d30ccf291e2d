package com.game.carrom.fsm;

import com.game.carrom.repo.GlobalConfig;

/**
 * Implement finite state machine for Carrom game
 */
public class FSM {

    /**
     * The single state machine for the app. Its public control methods are synchronized so pause,
     * resume, new game and stop do not interleave.
     */
    public static final FSM instance = new FSM();

    private CarromState currentState = null;

    private volatile boolean running = true;

    private GameThread gameThread = null;

    private FSM() { }

    /**
     * Pause the game
     */
    public synchronized void pauseGame() {
        // Pausing the state first lets a running handle(), such as MoveCoinHandler.handleMove,
        // leave its loop, so the join below can return.
        if (currentState != null) {
            currentState.pause();
        }
        stopGameThread();
    }

    /**
     * Resume the paused game
     */
    public synchronized void resumeGame() {
        // A thread still running, as after the surface came back under the open menu, is stopped
        // so that one thread alone runs the game.
        stopGameThread();
        // With no current state, as after a finished game, the thread below ends at once.
        if (currentState != null) {
            currentState.resume();
        }
        startGameThread();
    }

    /**
     * Start the new game by reset everything
     */
    public synchronized void newGame() {
        // The thread of the game before is stopped before its states are reset.
        stopGameThread();
        // Resetting every state clears any pause flag left over from an earlier game.
        for (CarromState carromState : CarromStateList.statesList) {
            carromState.reset();
        }
        GlobalConfig.instance.reset();
        currentState = CarromStateList.NEW_GAME;
        startGameThread();
    }

    /**
     * Stop the current game
     */
    public synchronized void stopGame() {
        stopGameThread();
        currentState = null;
    }

    public void setCurrentState(CarromState carromState) {
        this.currentState = carromState;
    }

    public CarromState getCurrentState() {
        return currentState;
    }

    private synchronized void stopGameThread() {
        // Cleared before the interrupt so the thread loop ends instead of calling handle() again.
        running = false;

        if (gameThread != null) {
            boolean retry = true;
            while (retry) {
                try {
                    // interrupt the game thread
                    gameThread.interrupt();
                    // The join is retried if the calling thread is interrupted, so this returns
                    // only after the game thread has ended.
                    gameThread.join();

                    // if we reach here, make sure we break the loop, i.e, do not retry
                    retry = false;
                } catch (InterruptedException ex) {
                    // Try again and again, until done
                }
            }
        }
        gameThread = null;
    }

    private synchronized void startGameThread() {
        gameThread = null;

        gameThread = new GameThread();
        running = true;
        gameThread.start();
    }

    /** GameThread - state machine which keep running. We can pause/resume it */
    private class GameThread extends Thread {

        @Override
        public void run() {
            while (running) {
                if (currentState != null) {
                    try {
                        // The returned state is stored even when a pause cut the move short, so
                        // resumeGame continues from it.
                        currentState = currentState.handle();
                    } catch (InterruptedException ex) {
                        // ignored, the running flag decides whether the loop goes on
                    }
                } else if (currentState == null) {
                    // Game has been finished, lets end current thread now
                    running = false;
                }
            }
        }
    }
}
