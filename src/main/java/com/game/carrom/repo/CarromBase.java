/*
 * Gives subclasses the shared board-dimension and image-cache singletons as protected fields,
 * captured at construction.
 */
package com.game.carrom.repo;

import com.game.carrom.util.ImageCache;

public abstract class CarromBase {
	
	protected BoardDimension dimension;
	protected ImageCache imageCache;
	
	protected CarromBase() {
		dimension = BoardDimension.instance;
		imageCache = ImageCache.instance;
	}
}
