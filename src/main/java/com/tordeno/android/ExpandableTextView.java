package com.tordeno.android;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.tordeno.androidTextView.TextView;

/**
 * A text that shows its first lines only and opens to its full length when tapped; a second tap
 * closes it again. Status 0 is closed, 1 is open.
 */
public class ExpandableTextView extends TextView {

    private static final int COLLAPSED_LINES = 3;

    public ExpandableTextView(Context context) {
        this(context, null);
    }

    public ExpandableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setEllipsize(TextUtils.TruncateAt.END);
        setStatus(0);
        setOnClickListener(v -> setStatus(getMaxLines() == COLLAPSED_LINES ? 1 : 0));
    }

    public void setStatus(int status) {
        setMaxLines(status == 1 ? Integer.MAX_VALUE : COLLAPSED_LINES);
    }
}
