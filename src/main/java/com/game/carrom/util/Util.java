/*
 * Static geometry helpers on coin centres: Euclidean distance, a within-distance test, and the
 * angle from a coin to a target point.
 */
package com.game.carrom.util;

import com.game.carrom.domain.Coin;

public class Util {

	public static float dist(float x1, float y1, float x2, float y2) {
		return (float) Math.sqrt((y2 - y1) * (y2 - y1) + (x2 - x1)
				* (x2 - x1));
	}

	public static float dist(Coin coin1, Coin coin2) {
		return dist(coin1.xCen, coin1.yCen, coin2.xCen, coin2.yCen);
	}

	public static float dist(Coin coin, float x, float y) {
		return dist(coin.xCen, coin.yCen, x, y);
	}

	public static boolean intersects(Coin coin1, Coin coin2, float d) {
		return intersects(coin1.xCen, coin1.yCen, coin2.xCen, coin2.yCen, d);
	}

	public static boolean intersects(Coin coin, float x, float y, float d) {
		return intersects(coin.xCen, coin.yCen, x, y, d);
	}

	public static boolean intersects(float x1, float y1, float x2, float y2,
			float d) {
		// Compares the squared distance with d squared, which avoids a square root. Centres
		// exactly d apart count as intersecting.
		return ((y2 - y1) * (y2 - y1) + (x2 - x1) * (x2 - x1) <= d * d);
	}

	public static double slope(float coinx, float coiny, float pocketx,
			float pockety) {
		// Returns radians between -pi and pi, pointing from the coin to the pocket. A pocket
		// straight to the right gives 0.
		return Math.atan2((pockety - coiny), (pocketx - coinx));
	}

}
