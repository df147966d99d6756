/*
 * Text input that applies the regular font and right, vertically centred gravity, and forces
 * view-start text alignment whenever gravity changes. It also records every TextWatcher that is
 * added, so all of them can be removed when the view is detached from its window.
 */
package com.meltezo.android.app.component;

import timber.log.Timber;

import android.content.Context;
import android.os.Build;
import android.text.InputFilter;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.Gravity;

import app.fonts.FontLoader;

import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;

public class MyEditText extends TextInputEditText {

	/**
	 * Created when the first watcher is added; stays null if none is ever added.
	 */
	private ArrayList<TextWatcher> watchers;

	public MyEditText(Context context) {
		super(context);
		init(context);
	}

	public MyEditText(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MyEditText(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@Override
	public void addTextChangedListener(TextWatcher watcher) {
		super.addTextChangedListener(watcher);
		try {
			if (watchers == null)
				watchers = new ArrayList<>();

			watchers.add(watcher);
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		removeWatchers();
	}

	@Override
	public void setGravity(int gravity) {
		// Callers who want another alignment use setGravityAndAlignment, which skips this
		// override.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			setTextAlignment(TEXT_ALIGNMENT_VIEW_START);
		super.setGravity(gravity);
	}

	public void setMaxLength(int max) {
		InputFilter[] filters = new InputFilter[]{
			new InputFilter.LengthFilter(max)
		};
		// Replaces every existing input filter with a single length limit.
		setFilters(filters);
	}

	private void init(Context context) {
		setTypeface(FontLoader.getRegular(context));

		setGravity(Gravity.CENTER_VERTICAL | Gravity.RIGHT);
	}

	private void removeWatchers() {
		try {
			if (watchers != null) {
				for (TextWatcher watcher : watchers) {
					removeTextChangedListener(watcher);
				}
			}
		} catch (Exception e) {
			Timber.e(e);
		}
	}

	public void setGravityAndAlignment(int gravity, int alignment){
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1)
			setTextAlignment(alignment);
		// super.setGravity skips the override above, so the given alignment is not replaced by
		// view-start.
		super.setGravity(gravity);
	}
}
