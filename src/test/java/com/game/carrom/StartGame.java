package com.game.carrom;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.game.carrom.fsm.CarromStateList;
import com.game.carrom.fsm.FSM;
import com.game.carrom.screen.TitleActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.io.FileOutputStream;

/**
 * Starts the game under Robolectric (README): the title menu, a tap on Play, then the game screen
 * at the first player's turn, each written to target/ as a PNG file.
 */
@RunWith(RobolectricTestRunner.class)
public class StartGame {

	@Test
	public void start() throws Exception {
		TitleActivity title = Robolectric.setupActivity(TitleActivity.class);
		View titleScreen = title.findViewById(android.R.id.content);
		Bitmap titleShot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		titleScreen.draw(new Canvas(titleShot));
		save(titleShot, "target/title.png");

		GameHost.tap(titleScreen, 240, 370); // Play
		GameHost.show(Shadows.shadowOf(title).getNextStartedActivity());
		GameHost.await(CarromStateList.USER_INPUT_HANDLER);
		Thread.sleep(300); // the hitter is painted as the turn begins
		save(GameHost.screen, "target/game.png");
		FSM.instance.stopGame();
	}

	static void save(Bitmap bitmap, String file) throws Exception {
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
