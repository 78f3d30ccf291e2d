/*
 * Lists two board themes, each declared with an array resource id.
 */
package com.game.carrom.v2.ui;

import com.naiem.frankers.karambol.R;

public enum CarromTheme {
		
	CLASSIC (R.array.classic), EVERGREEN (R.array.evergreen);
	private CarromTheme(int id){
	}
}
