package com.game.carrom.util;

/**
 * Told by SettingButton when the settings change the layout or the images.
 */
public interface LayoutChangeListener {

	public void onLayoutChangeEvent(LayoutChangeEvent event);
}
