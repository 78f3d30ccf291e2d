/*
 * Builds a scrollable white panel of text from two string-array resources, with one empty line
 * above them. For each array, the first two entries form a bold-italic heading and the remaining
 * entries are appended as smaller red body text.
 */
package com.game.carrom.screen;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.naiem.frankers.karambol.R;

public class InfoDialog extends ScrollView {
	public InfoDialog(Context context) {
		super(context);
		setVerticalFadingEdgeEnabled(false);
		setVerticalScrollBarEnabled(true);
		setHorizontalFadingEdgeEnabled(false);
		setHorizontalScrollBarEnabled(true);
		setScrollbarFadingEnabled(false);

		LinearLayout layout = new LinearLayout(context);
		// Padding values are raw pixels, not density-independent units.
		layout.setPadding(10, 10, 10, 10);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.setScrollContainer(true);
		layout.setBackgroundColor(Color.WHITE);

		addBlankViewToLayout(layout);
		addViewToLayout(layout, R.array.info);		
		addViewToLayout(layout, R.array.about);

		addView(layout);
	}

	private void addBlankViewToLayout(LinearLayout layout) {
		TextView view = new TextView(getContext());
		view.append("");
		layout.addView(view);
	}

	/**
	 * The array needs at least two entries, or reading info[1] throws
	 * ArrayIndexOutOfBoundsException. With exactly two entries, the body view is still added but
	 * stays empty. Entries are appended with no separator, so any spacing or line breaks must be
	 * in the resource strings.
	 */
	private void addViewToLayout(LinearLayout layout, int res) {
		String[] info = getResources().getStringArray(
				res);

		TextView textView = new TextView(getContext());
		textView.setLineSpacing(1.0F, 1.0F);
		// Sizes passed to setTextSize(float) are in scaled pixels.
		textView.setTextSize(20.0F);
		textView.setTextColor(Color.BLACK);
		textView.append(info[0]);
		textView.append(info[1]);
		textView.setTypeface(null, Typeface.BOLD_ITALIC);

		layout.addView(textView);

		TextView bodyView = new TextView(getContext());
		bodyView.setLineSpacing(1.0F, 1.0F);
		bodyView.setTextSize(15.0F);
		bodyView.setTextColor(Color.RED);
		for (int ii = 2; ii < info.length; ii++) {
			bodyView.append(info[ii]);
		}

		layout.addView(bodyView);
	}
}
