/*
 * Switch with the app font, 16dp drawable padding and 2dp elevation, whose setChecked notifies the
 * listener even when the value does not change.
 */
package com.meltezo.android.app.component;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

import androidx.appcompat.widget.SwitchCompat;

import androidx.core.view.ViewCompat;

import app.fonts.FontLoader;

public class MySwitch extends SwitchCompat {

	/**
	 * Kept because setChecked must detach and then reattach the listener.
	 */
	private CompoundButton.OnCheckedChangeListener checkedChangeListener;

	public MySwitch(Context context) {
		super(context);
		init(context);
	}

	public MySwitch(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public MySwitch(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	private void init(Context context){
		float dpi = getResources().getDisplayMetrics().density;

		setTypeface(FontLoader.getRegular(context));
		// 8 * 2 dp converted to pixels; at density 2.0 this is 32 px.
		setCompoundDrawablePadding((int) (8 * 2 * dpi));
		ViewCompat.setElevation(this, dpi * 2);
	}

	@Override
	public void setChecked(boolean checked) {
		// silently flip first so the final call always notifies the listener
		if(checked == isChecked()){
			// E.g. already on and setChecked(true): the silent call turns it off, then the final
			// call turns it back on, and the listener receives true.
			super.setOnCheckedChangeListener(null);
			super.setChecked(!checked);
			super.setOnCheckedChangeListener(checkedChangeListener);
		}

		super.setChecked(checked);
	}

	@Override
	public void setOnCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
		super.setOnCheckedChangeListener(listener);
		checkedChangeListener = listener;
	}
}
