/*
 * Robolectric tests that start TitleActivity from the package's launch intent and drive it through
 * GameHost.tap at screen coordinates. launch runs before each test and stores the intent, the
 * activity and its content view, which every test and helper then reads. play taps Play and
 * returns the next started activity's intent, so player count, names and types are checked through
 * that intent's extras. The Settings and Info taps are followed by reading the latest alert
 * dialog, whose views fields gathers.
 */
package com.game.carrom.screen;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.game.carrom.GameHost;
import com.naiem.frankers.karambol.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The title menu at 480x800: title at y 45, then Play at 335, the player count at 450, Settings
 * at 565 and Info at 680, each 200x70 from x 140.
 */
@RunWith(RobolectricTestRunner.class)
public class TitleScreenTest {
	Intent launcher;
	TitleActivity activity;
	View screen;

	@Before
	public void launch() {
		// The intent is kept so the first test can check that it targets TitleActivity.
		launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.naiem.frankers.karambol");
		activity = Robolectric.buildActivity(TitleActivity.class, launcher).setup().get();
		screen = activity.findViewById(android.R.id.content);
	}

	@Test
	public void launcherShowsTitleAndButtons() {
		assertEquals(TitleActivity.class.getName(), launcher.getComponent().getClassName());
		Bitmap shot = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// Each row is a drawable and a point 5 pixels inside its area from the class comment; for
		// Play, at x 140 to 340 and y 335 to 405, the point is (145, 340), and the drawable's own
		// pixel (1, 1) must equal the drawn screen there.
		int[][] spots = {{R.drawable.background, 10, 10}, {R.drawable.title, 45, 50},
				{R.drawable.play_up, 145, 340}, {R.drawable.players_2, 145, 455},
				{R.drawable.settings_up, 145, 570}, {R.drawable.info_up, 145, 685}};
		for (int[] spot : spots) {
			int colour = BitmapFactory.decodeResource(activity.getResources(), spot[0]).getPixel(1, 1);
			assertEquals(colour, shot.getPixel(spot[1], spot[2]));
		}
	}

	@Test
	public void playerCountCirclesChooseTheCount() {
		// Both taps use y 485, inside the player count row at 450 to 520.
		GameHost.tap(screen, 315, 485); // the "4" circle
		assertEquals(4, play().getIntExtra("num_of_players", 0));
		GameHost.tap(screen, 270, 485); // the "2" circle
		assertEquals(2, play().getIntExtra("num_of_players", 0));
	}

	@Test
	public void playersDialogDoneKeepsChoicesAndCancelDropsThem() {
		AlertDialog dialog = openPlayersDialog();
		fields(dialog, EditText.class).get(0).setText("ann");
		fields(dialog, Spinner.class).get(0).setSelection(1);
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs whatever the click left queued on the main looper, so that work is done before Play
		// is tapped.
		shadowOf(Looper.getMainLooper()).idle();
		Intent game = play();
		assertArrayEquals(new String[] {"ann", "PLAYER 2", "PLAYER 3", "PLAYER 4"}, game.getStringArrayExtra("player_names"));
		// Only the first spinner was moved, to index 1.
		assertArrayEquals(new String[] {"AUTO", "AUTO", "MANUAL", "AUTO"}, game.getStringArrayExtra("player_types"));

		// Reopening must show the kept name; Cancel then drops the typed "bob", so player 2 still
		// has its default name.
		dialog = openPlayersDialog();
		assertEquals("ann", fields(dialog, EditText.class).get(0).getText().toString());
		fields(dialog, EditText.class).get(1).setText("bob");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("PLAYER 2", play().getStringArrayExtra("player_names")[1]);
	}

	@Test
	public void infoDialogShowsRulesAndAbout() {
		GameHost.tap(screen, 240, 715);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		StringBuilder text = new StringBuilder();
		for (TextView view : fields(dialog, TextView.class)) {
			text.append(view.getText()).append('|');
		}
		String[] info = activity.getResources().getStringArray(R.array.info);
		String[] about = activity.getResources().getStringArray(R.array.about);
		// The texts are joined with '|' between views, so info[0] and info[1] must sit in one view
		// and the rest of the array in the next; with five entries the text must contain
		// i0i1|i2i3i4.
		assertTrue(text.toString(), text.indexOf(info[0] + info[1] + "|" + String.join("", Arrays.copyOfRange(info, 2, info.length))) >= 0);
		assertTrue(text.toString(), text.indexOf(about[0] + about[1] + "|" + about[2]) >= 0);
	}

	private Intent play() {
		// (240, 370) lies inside Play, y 335 to 405.
		GameHost.tap(screen, 240, 370);
		return shadowOf(activity).getNextStartedActivity();
	}

	private AlertDialog openPlayersDialog() {
		// (240, 600) lies inside Settings, y 565 to 635.
		GameHost.tap(screen, 240, 600);
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	/**
	 * Walks the decor view depth-first with each parent before its children, so index 0 is the
	 * first match in tree order.
	 */
	static <T extends View> List<T> fields(AlertDialog dialog, Class<T> type) {
		List<T> found = new ArrayList<T>();
		collect(dialog.getWindow().getDecorView(), type, found);
		return found;
	}

	private static <T extends View> void collect(View view, Class<T> type, List<T> found) {
		if (type.isInstance(view)) found.add(type.cast(view));
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				collect(((ViewGroup) view).getChildAt(i), type, found);
			}
		}
	}
}
