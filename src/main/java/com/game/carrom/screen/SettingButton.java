/*
 * Draws a settings icon on the board and, when it is tapped, a settings page of paired option
 * buttons plus three action buttons laid over the board. Touches arrive through handleEvent, which
 * toggles the page, pauses or resumes the game through FSM, and routes taps on the page to the
 * option pairs or actions. Opening the page copies the current GlobalConfig values into the
 * buttons. Done and Save copy them back, reset the board layout and notify registered layout
 * listeners. The only state shared between touch handling and drawing is showMenuFlag.
 */
package com.game.carrom.screen;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.view.MotionEvent;

import com.game.carrom.domain.CoinSetEnum;
import com.game.carrom.domain.HitterEnum;
import com.game.carrom.domain.HitterGuideEnum;
import com.game.carrom.fsm.FSM;
import com.game.carrom.repo.BoardDimension;
import com.game.carrom.repo.CarromBase;
import com.game.carrom.repo.ComponentType;
import com.game.carrom.repo.GlobalConfig;
import com.game.carrom.util.LayoutChangeEvent;
import com.game.carrom.util.LayoutChangeListener;
import com.game.carrom.util.XMLResourceParser;
import com.naiem.frankers.karambol.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

public class SettingButton extends CarromBase {

	/**
	 * Built eagerly when the class loads, so dimension, imageCache and XMLResourceParser must
	 * already be usable then.
	 */
	public static SettingButton instance = new SettingButton();

	/**
	 * True while the settings page is shown; draw and handleEvent both branch on it.
	 */
	private boolean showMenuFlag;
	/**
	 * Sizes in dp; the float fields below convert them to pixels.
	 */
	int MARGIN = 5, HEIGHT = 50, WIDTH = 100;

	private OptionButton largeHitterGuideButton = new OptionButton();
	private OptionButton smallHitterGuideButton = new OptionButton();

	private OptionButton polygonHitterButton = new OptionButton();
	private OptionButton roundHitterButton = new OptionButton();

	private OptionButton coinSetOneButton = new OptionButton();
	private OptionButton coinSetTwoButton = new OptionButton();

	private OptionButton strikerOneButton = new OptionButton();
	private OptionButton strikerTwoButton = new OptionButton();

	private AbstractCarromButton doneButton = new AbstractCarromButton();
	private AbstractCarromButton saveButton = new AbstractCarromButton();
	private AbstractCarromButton skipButton = new AbstractCarromButton();

	/**
	 * Holds every page button in one list so that draw can paint them in a single loop.
	 */
	List<CarromButton> buttons = new ArrayList<CarromButton>();
	Vector<LayoutChangeListener> listeners = new Vector<LayoutChangeListener>();
	float margin = XMLResourceParser.instance.dpToPx(MARGIN);
	float height = XMLResourceParser.instance.dpToPx(HEIGHT);
	float width = XMLResourceParser.instance.dpToPx(WIDTH);

	final RectF settingButtonRect = dimension
			.getDestRect(ComponentType.SETTING_BUTTON);
	/**
	 * Field initializers run in declaration order, so width and height must be set before this
	 * line. The page is 2 widths wide and 5.5 heights tall, with its bottom-right corner at the
	 * centre of the settings icon. It therefore opens up and to the left of the icon.
	 */
	final RectF settingPageRect = new RectF(settingButtonRect.centerX() - 2.0F
			* width, settingButtonRect.centerY() - (float) (5.5 * height),
			settingButtonRect.centerX(), settingButtonRect.centerY());

	private Bitmap settingButtonImage = imageCache.getNewImage(
			R.drawable.setting_button, settingButtonRect.width(),
			settingButtonRect.height());
	private Bitmap settingPageImage = imageCache.getNewImage(
			R.drawable.setting_page, settingPageRect);

	/**
	 * Lays the buttons out from the page's top-left corner. The value after the column steps by
	 * the height of each row: the guide row is 1.5 heights tall, so the next row starts at 1.5,
	 * and the footer at 4.5 ends at 5.5, which matches the page height. The three footer buttons
	 * are each 2/3 of a width, so together they span the page's 2 widths.
	 */
	public SettingButton() {
		float xOrg = settingPageRect.left;
		float yOrg = settingPageRect.top;

		largeHitterGuideButton.initialize(xOrg, yOrg, 1, 0, margin, width,
				(float) (1.5 * height), R.drawable.large_hitter_guide);
		smallHitterGuideButton.initialize(xOrg, yOrg, 0, 0, margin, width,
				(float) (1.5 * height), R.drawable.small_hitter_guide);

		polygonHitterButton.initialize(xOrg, yOrg, 0, 1.5f, margin, width,
				height, R.drawable.polygon_hitter);
		roundHitterButton.initialize(xOrg, yOrg, 1, 1.5f, margin, width,
				height, R.drawable.round_hitter);

		coinSetOneButton.initialize(xOrg, yOrg, 0, 2.5f, margin, width, height,
				R.drawable.menu_coins1);
		coinSetTwoButton.initialize(xOrg, yOrg, 1, 2.5f, margin, width, height,
				R.drawable.menu_coins2);

		strikerOneButton.initialize(xOrg, yOrg, 0, 3.5f, margin, width,
				height, R.drawable.menu_striker1);
		strikerTwoButton.initialize(xOrg, yOrg, 1, 3.5f, margin, width,
				height, R.drawable.menu_striker2);

		doneButton.initialize(xOrg, yOrg, 0, 4.5f, margin, (2 * width / 3),
				height, R.drawable.done_button);
		saveButton.initialize(xOrg, yOrg, 1, 4.5f, margin, (2 * width / 3),
				height, R.drawable.save_button);
		skipButton.initialize(xOrg, yOrg, 2, 4.5f, margin, (2 * width / 3),
				height, R.drawable.skip_button);

		buttons.add(largeHitterGuideButton);
		buttons.add(smallHitterGuideButton);
		buttons.add(polygonHitterButton);
		buttons.add(roundHitterButton);
		buttons.add(coinSetOneButton);
		buttons.add(coinSetTwoButton);
		buttons.add(strikerOneButton);
		buttons.add(strikerTwoButton);
		buttons.add(doneButton);
		buttons.add(saveButton);
		buttons.add(skipButton);
	}

	/**
	 * Acts only on ACTION_UP and returns whether the page is open after the touch. The icon is
	 * tested first, so it always toggles the page. Otherwise, when the page is open, the buttons
	 * are tested in order and the first hit wins.
	 */
	public boolean handleEvent(MotionEvent event) {
		if (event.getAction() == MotionEvent.ACTION_UP) {
			if (settingButtonRect.contains(event.getX(), event.getY())) {

				showMenuFlag = showMenuFlag ? false : true;
				if (showMenuFlag) {
					// The buttons are loaded from the config before the page is painted, so any
					// choices left from an earlier Skip are discarded.
					setSelectedButton();
					FSM.instance.pauseGame();
					CarromGraphics.instance.paintMenuButton();
				} else if (!showMenuFlag) {
					CarromGraphics.instance.paintAll();
					FSM.instance.resumeGame();
				}
				return showMenuFlag;
			} else if (!showMenuFlag) {
				// The page's buttons are hidden, so they take no touch.
			} else if (largeHitterGuideButton.isClicked(event.getX(),
					event.getY())) {
				setButtonState(largeHitterGuideButton, smallHitterGuideButton);
			} else if (smallHitterGuideButton.isClicked(event.getX(),
					event.getY())) {
				setButtonState(smallHitterGuideButton, largeHitterGuideButton);
			} else if (polygonHitterButton.isClicked(event.getX(),
					event.getY())) {
				setButtonState(polygonHitterButton, roundHitterButton);
			} else if (roundHitterButton.isClicked(event.getX(), event.getY())) {
				setButtonState(roundHitterButton, polygonHitterButton);
			} else if (coinSetOneButton.isClicked(event.getX(), event.getY())) {
				setButtonState(coinSetOneButton, coinSetTwoButton);
			} else if (coinSetTwoButton.isClicked(event.getX(), event.getY())) {
				setButtonState(coinSetTwoButton, coinSetOneButton);
			} else if (strikerOneButton.isClicked(event.getX(), event.getY())) {
				setButtonState(strikerOneButton, strikerTwoButton);
			} else if (strikerTwoButton.isClicked(event.getX(), event.getY())) {
				setButtonState(strikerTwoButton, strikerOneButton);
			} else if (doneButton.isClicked(event.getX(), event.getY())) {
				// Closes the page, applies the choices, rebuilds the layout and then tells
				// listeners, passing a null event.
				showMenuFlag = false;
				updateConfig();
				BoardDimension.instance.resetLayout();
				notifySizeChangeListeners(null);
				CarromGraphics.instance.paintAll();
				FSM.instance.resumeGame();
			} 
			else if (skipButton.isClicked(event.getX(), event.getY())) {
				// Skip closes the page without calling updateConfig, so the config keeps its
				// earlier values.
				showMenuFlag = false;
				CarromGraphics.instance.paintAll();
				FSM.instance.resumeGame();
			} 
			else if (saveButton.isClicked(event.getX(), event.getY())) {
				// Save applies and persists the choices but leaves the page open. The board is
				// repainted first and the menu is then painted over it again.
				updateConfig();
				XMLResourceParser.instance.savePref();
				BoardDimension.instance.resetLayout();
				notifySizeChangeListeners(null);
				CarromGraphics.instance.paintAll();
				CarromGraphics.instance.paintMenuButton();
			}
		}
		return showMenuFlag;
	}

	/**
	 * Keeps each pair mutually exclusive, so updateConfig can read a pair's state from its first
	 * button alone.
	 */
	public void setButtonState(OptionButton selected, OptionButton deSelected) {
		selected.setSelected(true);
		deSelected.setSelected(false);
		CarromGraphics.instance.paintMenuButton();
	}

	public void draw(Canvas canvas) {
		if (showMenuFlag) {
			canvas.drawBitmap(settingPageImage, settingPageRect.left,
					settingPageRect.top, null);
			for (CarromButton carromButton : buttons) {
				carromButton.draw(canvas);
			}
		}
		// The icon is drawn after the page, so it stays visible and tappable on top.
		canvas.drawBitmap(settingButtonImage, settingButtonRect.left,
				settingButtonRect.top, null);
	}

	/**
	 * Updates Config.
	 */
	private void updateConfig() {
		// Each pair maps to one config value; when the first button is not selected, the second
		// option is stored.
		if (largeHitterGuideButton.isSelected()) {
			GlobalConfig.instance.setHitterGuide(HitterGuideEnum.LARGE);
		} else {
			GlobalConfig.instance.setHitterGuide(HitterGuideEnum.SMALL);
		}
		if (polygonHitterButton.isSelected()) {
			GlobalConfig.instance.setHitter(HitterEnum.POLYGON);
		} else {
			GlobalConfig.instance.setHitter(HitterEnum.ROUND);
		}
		if (coinSetOneButton.isSelected()) {
			GlobalConfig.instance.setCoinSet(CoinSetEnum.SET_1);
		} else {
			GlobalConfig.instance.setCoinSet(CoinSetEnum.SET_2);
		}
		if (strikerOneButton.isSelected()) {
			GlobalConfig.instance.setStriker(CoinSetEnum.STRIKER_1);
		} else {
			GlobalConfig.instance.setStriker(CoinSetEnum.STRIKER_2);
		}

	}

	/**
	 * Sets the option buttons from the current config when the menu opens.
	 */
	private void setSelectedButton() {
		// Any guide value other than LARGE selects the small button; the other three pairs
		// likewise fall back to their second button.
		HitterGuideEnum hitterGuideEnum = GlobalConfig.instance
				.getHitterGuide();
		if (hitterGuideEnum == HitterGuideEnum.LARGE) {
			largeHitterGuideButton.setSelected(true);
			smallHitterGuideButton.setSelected(false);
		} else {
			largeHitterGuideButton.setSelected(false);
			smallHitterGuideButton.setSelected(true);
		}

		HitterEnum hitterEnum = GlobalConfig.instance.getHitter();
		if (hitterEnum == HitterEnum.POLYGON) {
			polygonHitterButton.setSelected(true);
			roundHitterButton.setSelected(false);
		} else {
			polygonHitterButton.setSelected(false);
			roundHitterButton.setSelected(true);
		}

		CoinSetEnum coinSetEnum = GlobalConfig.instance.getCoinSet();
		if (coinSetEnum == CoinSetEnum.SET_1) {
			coinSetOneButton.setSelected(true);
			coinSetTwoButton.setSelected(false);
		} else {
			coinSetOneButton.setSelected(false);
			coinSetTwoButton.setSelected(true);
		}

		CoinSetEnum strikerEnum = GlobalConfig.instance.getStriker();
		if (strikerEnum == CoinSetEnum.STRIKER_1) {
			strikerOneButton.setSelected(true);
			strikerTwoButton.setSelected(false);
		} else {
			strikerOneButton.setSelected(false);
			strikerTwoButton.setSelected(true);
		}

	}

	/**
	 * A listener already in the Vector, judged by equals, is not added again.
	 */
	public void registerSizeChangeListener(LayoutChangeListener listener) {
		if (!listeners.contains(listener))
			listeners.add(listener);
	}

	public void notifySizeChangeListeners(LayoutChangeEvent event) {
		// Walks the Vector by index and calls each listener in registration order.
		for (int i = 0; i < listeners.size(); i++) {
			LayoutChangeListener listener = listeners.elementAt(i);
			listener.onLayoutChangeEvent(event);
		}
	}
}
