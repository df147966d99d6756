/*
 * Inflates R.layout.error_message into itself and keeps the icon, text and button found there.
 * Each public method then changes one of those three views directly. The layout must hold views
 * with these three ids and of these types, or construction fails.
 */
package com.tordeno.android;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.core.widget.ImageViewCompat;

import com.google.android.material.button.MaterialButton;
import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

import app.fonts.FontLoader;

/**
 * The error panel of a screen: an icon, a message and one button (usually "retry"). Type 1 is a
 * plain error that shows the message given to setMessage; type 3 is a lost connection and shows
 * its own message; any other type shows the message with no icon change.
 */
public class ErrorMessage extends LinearLayout {

    private final AppCompatImageView icon;
    private final TextView message;
    private final MaterialButton button;

    public ErrorMessage(Context context) {
        this(context, null);
    }

    public ErrorMessage(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Passing this as the root attaches the layout's views to this LinearLayout, which the
        // lookups below depend on.
        inflate(context, R.layout.error_message, this);
        icon = findViewById(R.id.error_message_icon);
        message = findViewById(R.id.error_message_text);
        button = findViewById(R.id.error_message_button);
        // The button always gets the medium font; the message keeps the layout's font until
        // setMessageTypeface is called.
        button.setTypeface(FontLoader.getMedium(context));
    }

    public void setType(int type) {
        // Only 1 and 3 change anything; other values leave both icon and text as they are.
        switch (type) {
            case 1:
                icon.setImageResource(R.drawable.ic_error_outline_red_a100_24dp);
                break;
            case 3:
                icon.setImageResource(R.drawable.ic_internet_off_red_a100_24dp);
                // This overwrites the text. A setMessage call made before setType(3) is lost, and
                // a setMessage call made after it replaces the lost-connection text.
                message.setText(R.string.networkDisconnectException);
                break;
        }
    }

    public void setMessage(String text) {
        message.setText(text);
    }

    public void setMessageTypeface(Typeface typeface) {
        message.setTypeface(typeface);
    }

    /**
     * Takes View.VISIBLE, INVISIBLE or GONE.
     */
    public void setIconVisibility(int visibility) {
        icon.setVisibility(visibility);
    }

    public void setIconTint(ColorStateList tint) {
        // ImageViewCompat applies the tint on older platform versions as well.
        ImageViewCompat.setImageTintList(icon, tint);
    }

    public void setButtonVisibility(int visibility) {
        button.setVisibility(visibility);
    }

    public void setButtonText(String text) {
        button.setText(text);
    }

    public void setOnClickListenerForButton(View.OnClickListener listener) {
        button.setOnClickListener(listener);
    }
}
