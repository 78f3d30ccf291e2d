/*
 * Singleton that loads drawable resources as bitmaps scaled to a requested size. It can either
 * keep one cached bitmap per resource id or return a new bitmap on every call. setContext must run
 * before any load.
 */
package com.game.carrom.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;

public class ImageCache {

	public final static ImageCache instance = new ImageCache();
	
	private SparseArray<Bitmap> map = new SparseArray<Bitmap>();
	
	private Context context;

	public void setContext(Context context) {
		this.context = context;
	}

	public Bitmap getCachedImage(int resourceId, RectF rectF){
		return getCachedImage(resourceId, rectF.width(), rectF.height());
	}
	
	/**
	 * The cache is keyed only by resource id, so the first requested size wins. A later call for
	 * the same id with a different width or height returns the bitmap scaled on the first call.
	 */
	public Bitmap getCachedImage(int resourceId, float width, float height) {
		Bitmap bitmap = map.get(resourceId);
		if (bitmap == null) {
			bitmap = loadImage(resourceId, width, height);
			map.put(resourceId, bitmap);
		}
		return map.get(resourceId);
	}

	public Bitmap getNewImage(int resourceId, RectF rectF){
		return getNewImage(resourceId, rectF.width(), rectF.height());
	}
	
	public Bitmap getNewImage(int resourceId, float width, float height) {
		return loadImage(resourceId, width, height);
	}
	
	private Bitmap loadImage(int imgResId, float width,
			float height) {
		Drawable drawable = context.getResources().getDrawable(imgResId);
	    BitmapDrawable bd=(BitmapDrawable) drawable.mutate();
		Bitmap bitmap = bd.getBitmap();
		// Float sizes are truncated toward zero, so 40.9 becomes 40. Filtering is on when scaling.
		return Bitmap.createScaledBitmap(bitmap, (int) width,
				(int) height, true);
	}
	
}
