/*
 * Test support that builds GameActivity under Robolectric and hands its GameScreen a proxy
 * SurfaceHolder that draws into one 480x800 bitmap. Tests then drive the game with synthetic
 * touches and poll the FSM's current state as the game thread moves it on. create must run before
 * show calls surfaceCreated, because create puts the holder in place.
 */
package com.game.carrom;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.view.ViewGroup;

import com.game.carrom.fsm.CarromState;
import com.game.carrom.fsm.FSM;
import com.game.carrom.screen.CarromGraphics;
import com.game.carrom.screen.DisplayableStatus;
import com.game.carrom.screen.GameActivity;
import com.game.carrom.screen.GameScreen;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;

/**
 * Does for the game what a device does, which Robolectric does not: a SurfaceHolder whose canvas
 * draws into a screen-sized bitmap, and the call to surfaceCreated.
 */
public class GameHost {
	/**
	 * Same size as the 480x800 layout that the tests' coordinates are worked out for.
	 */
	public static final Bitmap screen = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
	public static final SurfaceHolder holder = holder(screen);
	public static ActivityController<GameActivity> activity;

	static SurfaceHolder holder(Bitmap bitmap) {
		Canvas canvas = new Canvas(bitmap);
		// Any lockCanvas call returns the one canvas on the bitmap, so every frame lands on
		// screen; all other methods return null.
		return (SurfaceHolder) Proxy.newProxyInstance(SurfaceHolder.class.getClassLoader(),
				new Class<?>[] {SurfaceHolder.class},
				(proxy, method, args) -> method.getName().equals("lockCanvas") ? canvas : null);
	}

	public static Intent intent(int numOfPlayers, String[] names, String[] types) {
		return new Intent(RuntimeEnvironment.getApplication(), GameActivity.class)
				.putExtra("num_of_players", numOfPlayers).putExtra("player_names", names)
				.putExtra("player_types", types);
	}

	/** Creates GameActivity for the intent and hands its GameScreen the drawing holder. */
	public static GameScreen create(Intent intent) {
		activity = Robolectric.buildActivity(GameActivity.class, intent).setup();
		// Set after setup has built GameScreen and before surfaceCreated starts the game thread,
		// so the first frame is already drawn through this holder.
		CarromGraphics.instance.setSurfaceHolder(holder);
		// setContentView made GameScreen the content frame's first child.
		return (GameScreen) ((ViewGroup) activity.get().findViewById(android.R.id.content)).getChildAt(0);
	}

	/** As create, then the surface is created: the game starts or resumes. */
	public static GameScreen show(Intent intent) {
		GameScreen view = create(intent);
		view.surfaceCreated(holder);
		return view;
	}

	public static void await(CarromState state) throws InterruptedException {
		await(() -> FSM.instance.getCurrentState() == state);
	}

	public static void await(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms for up to 6000 tries, about a minute, then checks once more, so a
		// condition reached during the last sleep still passes.
		for (int i = 0; i < 6000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		if (!condition.getAsBoolean()) fail("game did not get there: " + FSM.instance.getCurrentState());
	}

	public static int gameThreads() {
		int count = 0;
		// Counts live threads whose class name ends in FSM$GameThread; the tests expect 0 while
		// the game is paused and 1 while it plays.
		for (Thread thread : Thread.getAllStackTraces().keySet()) {
			if (thread.getClass().getName().endsWith("FSM$GameThread") && thread.isAlive()) count++;
		}
		return count;
	}

	public static void touch(View view, int action, float x, float y) {
		long now = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
	}

	public static void tap(View view, float x, float y) {
		// A down then an up at one point, which the screen handles as a tap.
		touch(view, MotionEvent.ACTION_DOWN, x, y);
		touch(view, MotionEvent.ACTION_UP, x, y);
	}

	/** The message the game shows over the board. */
	public static String shown() throws Exception {
		// Read by reflection because the field is private.
		Field text = DisplayableStatus.class.getDeclaredField("text");
		text.setAccessible(true);
		return (String) text.get(DisplayableStatus.instance);
	}
}
