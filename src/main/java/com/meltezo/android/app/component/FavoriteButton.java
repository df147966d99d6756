/*
 * Image button that shows a heart icon for a checked flag and a spinning progress drawable while a
 * change is pending. Each state setter (checked, in-flight, enabled, toggle) stores its value and
 * calls updateIcon. updateIcon picks one drawable by priority: disabled, then in-flight, then
 * checked, then unchecked, and iconStyle chooses the variant. iconStyle comes from the layout
 * attribute at construction, and all three values survive configuration changes through
 * SavedState.
 */
package com.meltezo.android.app.component;

import timber.log.Timber;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.Checkable;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.content.ContextCompat;

import com.meltezo.android.app.R;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.ChartColors;


import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

/**
 * Manages which icon to show from iconStyle and checked state
 */

public class FavoriteButton extends AppCompatImageButton implements Checkable {

	/*
	- checked = 0
			- iconStyle = 0 : grey heart cutout
			- iconStyle = 1 : white heart cutout
	- checked = 1
			- iconStyle = 0 : grey heart filled
			- iconStyle = 1 : red  heart filled
			 */
	private boolean checked;
	/**
	 * True while a change is pending; it shows the loading drawable and blocks clicks.
	 */
	private boolean inFlight;
	/**
	 * Read from the styleable attribute at index 0; 1 picks the red and white icons, and any other
	 * value picks the grey ones.
	 */
	private int iconStyle = 0;
	/**
	 * Created once per view and started at once, so it is already spinning whenever updateIcon
	 * shows it.
	 */
	private Drawable loadingDrawable;

	public FavoriteButton(Context context) {
		super(context);
		initLoadingDrawable(context);
		loadAttributes(context, null);
	}

	public FavoriteButton(Context context, AttributeSet attrs) {
		super(context, attrs);
		initLoadingDrawable(context);
		loadAttributes(context, attrs);
	}

	public FavoriteButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initLoadingDrawable(context);
		loadAttributes(context, attrs);
	}

	/**
	 * Sets both flags before a single updateIcon call, so no in-between icon is shown.
	 */
	public void setState(boolean checked, boolean inFlight) {
		this.checked = checked;
		this.inFlight = inFlight;
		updateIcon();
	}


	@Override
	public boolean isChecked() {
		return checked;
	}

	@Override
	public void onRestoreInstanceState(Parcelable state) {
		// Assumes the state came from onSaveInstanceState below; any other Parcelable fails the
		// cast.
		SavedState ss = (SavedState) state;

		super.onRestoreInstanceState(ss.getSuperState());

		this.checked = ss.checked;
		this.iconStyle = ss.iconStyle;
		this.inFlight = ss.inFlight;
		updateIcon();
		requestLayout();
	}

	@Override
	public Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		SavedState ss = new SavedState(superState);

		ss.checked = this.checked;
		ss.iconStyle = this.iconStyle;
		ss.inFlight = this.inFlight;
		return ss;
	}

	@Override
	public void setChecked(boolean checked) {
		this.checked = checked;
		updateIcon();
	}

	@Override
	public void setEnabled(boolean enabled) {
		super.setEnabled(enabled);
		updateIcon();
	}

	public void setInFlight(boolean inFlight) {
		this.inFlight = inFlight;
		updateIcon();
	}

	@Override
	public void toggle() {
		checked = !checked;
		updateIcon();
	}

	public void initLoadingDrawable(Context context) {
		loadingDrawable = new CircularProgressDrawable(context);
		((CircularProgressDrawable) loadingDrawable).setStyle(1);
		((CircularProgressDrawable) loadingDrawable).setColorSchemeColors(ChartColors.palette);
		((CircularProgressDrawable) loadingDrawable).start();

		// 8dp of padding on every side keeps both the heart icons and the progress ring inset from
		// the button's edges.
		int padding = AppUtils.dpToPx(8);
		setPadding(padding, padding, padding, padding);
	}


	private void loadAttributes(Context context, AttributeSet attrs) {
		// Without attributes, iconStyle keeps its default of 0.
		if (attrs == null) return;

		TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FavoriteButton, 0, 0);
		try {
			// A missing attribute gives the default 0; a read error is logged and leaves iconStyle
			// unchanged.
			iconStyle = typedArray.getInt(0, 0);
		} catch (Exception e) {
			Timber.e(e);
		} finally {
			typedArray.recycle();
		}
	}

	private void updateIcon() {
		// Disabled wins over every other flag; this branch leaves clickability as the last state
		// set it.
		if (!isEnabled()) {
			setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_grey_600_24dp));
		} else if (inFlight) {
			setImageDrawable(loadingDrawable);
			// Clicks are blocked while a change is pending; both checked branches make the button
			// clickable again.
			setClickable(false);
		} else if (checked) {
			if (iconStyle == 1) setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_red_700_24dp));
			else setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_grey_600_24dp));
			setClickable(true);
		} else {
			if (iconStyle == 1) setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_white_24dp));
			else setImageDrawable(ContextCompat.getDrawable(getContext(), R.drawable.ic_favorite_border_grey_900_24dp));
			setClickable(true);
		}
		postInvalidate();
	}

	// region SavedState

	static class SavedState extends BaseSavedState {
		boolean checked;
		int iconStyle;
		boolean inFlight;

		public static final Creator<SavedState> CREATOR = new Creator<SavedState>() {
			@Override
			public SavedState createFromParcel(Parcel in) {
				return new SavedState(in);
			}

			@Override
			public SavedState[] newArray(int size) {
				return new SavedState[size];
			}
		};

		SavedState(Parcelable superState) {
			super(superState);
		}

		private SavedState(Parcel in) {
			super(in);
			try {
				// Values are read in the order writeToParcel wrote them; if a read fails the error
				// is logged and the fields not yet read keep their defaults (false, 0, false).
				this.checked = (Boolean) in.readValue(null);
				this.iconStyle = (Integer) in.readValue(null);
				this.inFlight = (Boolean) in.readValue(null);
			} catch (Exception e) {
				Timber.e(e);
			}
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeValue(checked);
			out.writeValue(iconStyle);
			out.writeValue(inFlight);
		}
	}

	// endregion
}
