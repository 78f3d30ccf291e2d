package com.game.carrom.screen;

import android.app.Activity;
import android.os.Bundle;

import com.game.carrom.fsm.FSM;

/**
 * Shows the game for the players that TitleScreen sends.
 */
public class GameActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new GameScreen(this, getIntent().getExtras()));
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Stops the game thread and keeps the state, so that GameScreen.surfaceCreated can resume it.
		FSM.instance.pauseGame();
	}
}
