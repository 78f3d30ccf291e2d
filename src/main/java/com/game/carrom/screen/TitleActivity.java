package com.game.carrom.screen;

import android.app.Activity;
import android.os.Bundle;

/**
 * The launcher: shows the title menu.
 */
public class TitleActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(new TitleScreen(this));
	}
}
