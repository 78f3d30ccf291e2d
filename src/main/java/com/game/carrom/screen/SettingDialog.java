/*
 * Builds a scrollable form for naming players and choosing each one's type. A header row comes
 * first, then two rows per player: a title, and a row with an EditText prefilled with the default
 * name and a Spinner preset from the default type. The inputs are kept in arrays indexed by player
 * number minus one, which getNames and getPlayerTypes read back in the same order.
 */
package com.game.carrom.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TableLayout;
import android.widget.TableRow;
import android.widget.TextView;

import com.naiem.frankers.karambol.R;

public class SettingDialog extends ScrollView {

	private Spinner[] spinners;
	private EditText[] editTexts;

	/**
	 * defPlayerNames and defPlayerTypes need at least playerCount entries, and each type must be
	 * non-null because createOptionTag calls equals on it.
	 */
	public SettingDialog(Context context, int playerCount,
			String[] defPlayerNames, String[] defPlayerTypes) {
		super(context);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(true);
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(true);
		setScrollbarFadingEnabled(false);

		LinearLayout layout = new LinearLayout(context);
		// setPadding takes pixels, so this padding does not scale with screen density.
		layout.setPadding(10, 10, 10, 10);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setScrollContainer(true);
		layout.setBackgroundColor(Color.WHITE);

		layout.addView(createNameLayout());

		// The arrays are allocated before the loop because createOptionTag writes into them.
		editTexts = new EditText[playerCount];
		spinners = new Spinner[playerCount];
		for (int i = 0; i < playerCount; i++) {
			layout.addView(createPlayerLayout(i + 1, defPlayerNames[i],
					defPlayerTypes[i]));
		}

		addView(layout);
	}

	private TableLayout createNameLayout() {
		TableLayout layout = new TableLayout(getContext());
		setLayoutParams(layout);

		layout.addView(createNameTag());
		return layout;
	}

	private TableLayout createPlayerLayout(int player, String name, String type) {
		TableLayout layout = new TableLayout(getContext());
		setLayoutParams(layout);

		layout.addView(createTitleTag("Player: " + player));
		layout.addView(createOptionTag(player, name, type));

		return layout;
	}

	private void setLayoutParams(TableLayout layout) {
		layout.setColumnStretchable(0, true);
		layout.setColumnStretchable(2, true);
		layout.setLayoutParams(new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.FILL_PARENT,
				LinearLayout.LayoutParams.FILL_PARENT));
	}

	private TableRow createTitleTag(String titleString) {
		return createRow(createTextView(titleString));
	}

	private TableRow createNameTag() {
		return createRow(
				createTextView("Enter Name"),
				createTextView("Select Type"));
	}

	private TextView createTextView(String string) {
		TextView textView = new TextView(getContext());
		textView.setText(string);
		textView.setTextColor(Color.RED);
		textView.setTypeface(null, Typeface.BOLD_ITALIC);
		return textView;
	}

	private Spinner createSpinner(int array) {
		Spinner spinner = new Spinner(getContext());
		ArrayAdapter<CharSequence> adapter = ArrayAdapter
				.createFromResource(getContext(), array,
						android.R.layout.simple_spinner_item);
		adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
		spinner.setAdapter(adapter);
		return spinner;
	}

	/**
	 * player is 1-based. For example, player 2 fills index 1. A type of exactly "AUTO" selects
	 * spinner entry 1, and any other value selects entry 0.
	 */
	public TableRow createOptionTag(int player, String name, String type) {
		editTexts[player - 1] = new EditText(getContext());
		editTexts[player - 1].setText(name);
		spinners[player - 1] = createSpinner(R.array.playerType);
		int selection = type.equals("AUTO") ? 1 : 0;
		spinners[player - 1].setSelection(selection);
		return createRow(editTexts[player - 1], spinners[player - 1]);
	}

	private TableRow createRow(View... views) {
		TableRow row = new TableRow(getContext());
		for (View view : views) {
			row.addView(view);
		}
		return row;
	}

	/**
	 * Returns one name per player in player order, taken from the text as currently edited.
	 */
	public String[] getNames() {
		String[] names = new String[editTexts.length];
		for (int i = 0; i < editTexts.length; i++) {
			names[i] = editTexts[i].getEditableText().toString();
		}
		return names;
	}

	/**
	 * Returns each spinner's currently selected entry in player order, cast to String.
	 */
	public String[] getPlayerTypes() {
		String[] types = new String[spinners.length];
		for (int i = 0; i < spinners.length; i++) {
			types[i] = (String) spinners[i].getSelectedItem();
		}
		return types;
	}
}
