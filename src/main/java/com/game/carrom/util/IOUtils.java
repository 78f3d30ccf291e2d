/*
 * Singleton that saves and reads one integer high score in a private SharedPreferences file. Both
 * initialize and setPrefParam must run before saving or loading, because those calls use the
 * stored context, file name and key.
 */
package com.game.carrom.util;

import android.content.Context;
import android.content.SharedPreferences;

public class IOUtils {
	public final static IOUtils instance = new IOUtils();

	private Context context;

	private String prefName;
	private String scoreTag;

	public void initialize(Context context) {
		this.context = context;
	}

	public void setPrefParam(String prefName, String scoreTag) {
		this.prefName = prefName;
		this.scoreTag = scoreTag;
	}

	public void saveHighScore(int highScore) {

		SharedPreferences sharedPref = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();

		editor.putInt(scoreTag, highScore);
		// commit writes synchronously before returning.
		editor.commit();

	}

	public int loadHighScore() {

		SharedPreferences prefs = context.getSharedPreferences(prefName,
				Context.MODE_PRIVATE);
		// Returns 0 when no score has been saved under the key yet.
		return prefs.getInt(scoreTag, 0);

	}
}
