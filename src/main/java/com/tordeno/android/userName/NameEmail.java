/*
 * Shows a name above an e-mail address in two text views inflated from name_email and stacked
 * vertically. The setters pass texts and typefaces straight to the matching view and keep no state
 * of their own.
 */
package com.tordeno.android.userName;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.meltezo.android.app.R;
import com.tordeno.androidTextView.TextView;

/**
 * The drawer header's user line: the name above the e-mail address.
 */
public class NameEmail extends LinearLayout {

    private final TextView name;
    private final TextView email;

    public NameEmail(Context context) {
        this(context, null);
    }

    public NameEmail(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // The inflated views are attached to this layout, so findViewById finds them right after.
        inflate(context, R.layout.name_email, this);
        name = findViewById(R.id.textView_name);
        email = findViewById(R.id.textView_email);
    }

    public void setName(String text) {
        name.setText(text);
    }

    public void setEmail(String text) {
        email.setText(text);
    }

    public void setNameTypeface(Typeface typeface) {
        name.setTypeface(typeface);
    }

    public void setEmailTypeface(Typeface typeface) {
        email.setTypeface(typeface);
    }
}
