/*
 * Autocomplete text field whose only addition is the app's regular font, applied after the
 * superclass constructor in every constructor, so it replaces a typeface set in attributes.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.util.AttributeSet;

import app.fonts.FontLoader;

public class MyEmail extends androidx.appcompat.widget.AppCompatAutoCompleteTextView {

	public MyEmail(Context context) {
		super(context);
		init(context);
	}

	public MyEmail(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyEmail(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		setTypeface(FontLoader.getRegular(context));
	}
}
