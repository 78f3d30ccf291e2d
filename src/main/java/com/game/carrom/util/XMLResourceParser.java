/*
 * Singleton that reads Android resources through the context passed to initialize. It reads
 * dimensions, integers, strings, typed arrays and sprite sheets, and converts between dp and px.
 * It also saves and restores four GlobalConfig choices (hitter guide, hitter, coin set and
 * striker) as enum names in a private SharedPreferences file, and falls back to defaults when a
 * key is absent.
 */
package com.game.carrom.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.util.DisplayMetrics;

import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.HitterEnum;
import com.game.carrom.domain.HitterGuideEnum;
import com.game.carrom.repo.CarromConstants;
import com.game.carrom.repo.GlobalConfig;

public class XMLResourceParser implements CarromConstants {

	/**
	 * Value that getResourceId returns when the sprite array has no resource at index 1.
	 */
	int defIndex = -1;

	public final static XMLResourceParser instance = new XMLResourceParser();

	private Context context;

	public void initialize(Context context) {
		this.context = context;
	}
	
	public int dpToPx(int dp){
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Scales by horizontal physical dpi over the 160 baseline density. With xdpi 320, 10 dp
		// becomes 20 px.
		return Math.round(dp * (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}
	
	public int pxToDp(int px){
		DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
		// Inverse of dpToPx with the same factor. Each direction rounds separately, so a round
		// trip can drift by a pixel.
		return Math.round(px / (displayMetrics.xdpi / DisplayMetrics.DENSITY_DEFAULT));
	}

	public float loadDimension(int resId) {
		return context.getResources().getDimension(resId);
	}

	public int loadInteger(int resId) {
		return context.getResources().getInteger(resId);
	}

	public float loadStringAsFloat(int resId) {
		// Throws NumberFormatException if the string resource is not a number.
		return Float.parseFloat(context.getResources().getString(resId));
	}

	public TypedArray loadTypedArray(int resId) {
		return context.getResources().obtainTypedArray(resId);
	}

	public String loadString(int resId) {
		return context.getResources().getString(resId);
	}

	/**
	 * The typed array is read as name, drawable id, row count and column count, and each count
	 * defaults to 1. The bitmap is scaled to colCount*side by rowCount*side and cached by id, so a
	 * later call with another side gets the first size.
	 */
	public SpriteInfo loadSprite(int resId, float side) {
		TypedArray spriteArray = context.getResources().obtainTypedArray(resId);
		String spriteName = spriteArray.getString(0);
		int resourceId = spriteArray.getResourceId(1, defIndex);

		int rowCount = spriteArray.getInteger(2, 1);
		int colCount = spriteArray.getInteger(3, 1);
		// Recycled only after every value is copied out; the array must not be used after this.
		spriteArray.recycle();

		Bitmap targetSprite = ImageCache.instance.getCachedImage(resourceId, colCount * side, rowCount * side);
		return new SpriteInfo(targetSprite, rowCount, colCount, side);
	}
	

	public  void savePref(){
		SharedPreferences sharedPref = context.getSharedPreferences(CARROM_PREF,
				Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(HITTER_GUIDE_TYPE,GlobalConfig.instance.getHitterGuide().name());
		editor.putString(HITTER_TYPE,GlobalConfig.instance.getHitter().name());
		editor.putString(COIN_SET_TYPE,GlobalConfig.instance.getCoinSet().name());
		editor.putString(STRIKER_TYPE,GlobalConfig.instance.getStriker().name());
		editor.commit();
	}
	public void loadPref(){
		SharedPreferences prefs = context.getSharedPreferences(CARROM_PREF, Context.MODE_PRIVATE);
		// valueOf throws IllegalArgumentException if a stored name no longer matches an enum
		// constant.
		String hitterGuide = prefs.getString(HITTER_GUIDE_TYPE, HitterGuideEnum.SMALL.name());
		GlobalConfig.instance.setHitterGuide(HitterGuideEnum.valueOf(hitterGuide));
		String hitter = prefs.getString(HITTER_TYPE, HitterEnum.POLYGON.name());
		GlobalConfig.instance.setHitter(HitterEnum.valueOf(hitter));
		String coinSet = prefs.getString(COIN_SET_TYPE, CoinSetEnum.SET_1.name());
		GlobalConfig.instance.setCoinSet(CoinSetEnum.valueOf(coinSet));
		String striker = prefs.getString(STRIKER_TYPE, CoinSetEnum.STRIKER_1.name());
		GlobalConfig.instance.setStriker(CoinSetEnum.valueOf(striker));
	}
}
