/*
 * Autocomplete text field that, in every constructor, applies the app's regular font and removes
 * any compound drawables set from XML or a style.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.util.AttributeSet;

import app.fonts.FontLoader;

public class MyAutoCompleteTextView extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

	public MyAutoCompleteTextView(Context context) {
		super(context);
		setupView(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setupView(context);
	}

	public MyAutoCompleteTextView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		setupView(context);
	}

	private void setupView(Context context) {
		// Runs after the superclass constructor, so it replaces any typeface given in attributes.
		setTypeface(FontLoader.getRegular(context));

		// removes any compound drawable icons around the input view
		setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
	}
}
