/*
 * Shows a title, two tappable text buttons and an error line inflated from a layout, and keeps the
 * choice as a nullable value. Taps and setValue both go through setValue, which stores the value
 * and marks the matching button selected, so that button's selected-state drawables or colours can
 * show the choice. Only taps reach the listener.
 */
package com.tordeno.android.library;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

/**
 * A choice between two buttons under a title, with an error line below them. Button A stands for
 * the value 1 and button B for 0; the value is null while neither is chosen. Tapping a button
 * chooses it and tells the listener; setValue chooses without telling it.
 */
public class ToggleButton extends LinearLayout {

    public interface OnCheckedChangeListener {
        void onCheckedChanged(int value);
    }

    /**
     * The views come from toggle_button and are set once in the constructor.
     */
    private final TextView title;
    private final TextView buttonA;
    private final TextView buttonB;
    private final TextView error;
    private Integer value;
    private OnCheckedChangeListener listener;

    public ToggleButton(Context context) {
        this(context, null);
    }

    public ToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The layout's views become children of this vertical layout, which is why the
        // findViewById calls below can find them.
        inflate(context, R.layout.toggle_button, this);
        title = findViewById(R.id.toggleTitle);
        buttonA = findViewById(R.id.toggleButtonA);
        buttonB = findViewById(R.id.toggleButtonB);
        error = findViewById(R.id.toggleError);

        // Texts come from the toggle_title, toggle_textA and toggle_textB attributes; when the
        // view is built in code, all three start empty. The TypedArray is recycled even if a
        // setText throws.
        if (attrs != null) {
            TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.ToggleButton, 0, 0);
            try {
                title.setText(a.getString(R.styleable.ToggleButton_toggle_title));
                buttonA.setText(a.getString(R.styleable.ToggleButton_toggle_textA));
                buttonB.setText(a.getString(R.styleable.ToggleButton_toggle_textB));
            } finally {
                a.recycle();
            }
        }
        buttonA.setOnClickListener(v -> choose(1));
        buttonB.setOnClickListener(v -> choose(0));
        // The error line starts hidden, and GONE takes no space; setError only sets its text, so
        // callers must also call setErrorEnabled(true).
        setErrorEnabled(false);
    }

    /**
     * The listener gets the raw 1 or 0 on every tap, even when the same button is tapped again and
     * the value does not change.
     */
    private void choose(int chosen) {
        setValue(chosen);
        if (listener != null) listener.onCheckedChanged(chosen);
    }

    public Integer getValue() {
        return value;
    }

    /** 1 chooses button A, 0 button B; any other value (or null) clears the choice. */
    public void setValue(Integer value) {
        // Normalises the value: for example, 2 or -1 become null and both buttons are deselected.
        this.value = value == null || (value != 0 && value != 1) ? null : value;
        buttonA.setSelected(this.value != null && this.value == 1);
        buttonB.setSelected(this.value != null && this.value == 0);
    }

    public void setOnCheckedChangeListener(OnCheckedChangeListener listener) {
        this.listener = listener;
    }

    public void setError(String message) {
        error.setText(message);
    }

    public void setErrorEnabled(boolean enabled) {
        error.setVisibility(enabled ? View.VISIBLE : View.GONE);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // LinearLayout's setEnabled does not reach its children, so both buttons are disabled here
        // explicitly and stop taking taps; the title and error line are left as they are.
        super.setEnabled(enabled);
        buttonA.setEnabled(enabled);
        buttonB.setEnabled(enabled);
    }

    public void setTitleTypeface(Typeface typeface) {
        title.setTypeface(typeface);
    }

    public void setTitleVisibility(int visibility) {
        title.setVisibility(visibility);
    }

    public void setButtonATypeface(Typeface typeface) {
        buttonA.setTypeface(typeface);
    }

    public void setButtonBTypeface(Typeface typeface) {
        buttonB.setTypeface(typeface);
    }

    public void setButtonATextColor(ColorStateList colors) {
        buttonA.setTextColor(colors);
    }

    public void setButtonBTextColor(ColorStateList colors) {
        buttonB.setTextColor(colors);
    }

    public void setBackgroundA(int drawableRes) {
        buttonA.setBackgroundResource(drawableRes);
    }

    public void setBackgroundB(int drawableRes) {
        buttonB.setBackgroundResource(drawableRes);
    }
}
