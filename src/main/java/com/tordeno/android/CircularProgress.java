package com.tordeno.android;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

import androidx.core.content.ContextCompat;

import com.meltezo.android.app.R;

/**
 * A determinate ring that shows a value out of its maximum (100 unless the layout sets max).
 */
public class CircularProgress extends ProgressBar {

    public CircularProgress(Context context) {
        this(context, null);
    }

    public CircularProgress(Context context, AttributeSet attrs) {
        super(context, attrs, android.R.attr.progressBarStyleHorizontal);
        setIndeterminate(false);
        setProgressDrawable(ContextCompat.getDrawable(context, R.drawable.widgets_circular_progress));
    }
}
