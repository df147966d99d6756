/*
 * A NestedScrollView that plays a hint animation when it is attached to a window: after a 2 second
 * delay it scrolls down by 64 dp and then back. The tag, or the view id when no tag is set, is the
 * key for a flag in AppPreferences. The animation starts only while that flag is unset and the
 * flag is recorded at once, so later attaches with the same key skip it. Touch down, move or
 * scroll events cancel a running animation, and so does detaching from the window.
 */
package com.meltezo.android.app.component;

import timber.log.Timber;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.animation.Interpolator;

import androidx.core.widget.NestedScrollView;

import com.meltezo.android.app.util.AnimationDurations;
import com.meltezo.android.app.util.AppPreferences;
import com.meltezo.android.app.util.AppUtils;

/**
 * makes a vertical scroll down animation the first time the view is attached to a window !
 */
public class VerticalScrollView extends NestedScrollView {

    private ObjectAnimator scrollAnimator;
    /**
     * Cubic Bézier curve with control points (0.06, 1) and (0.15, 1): a fast start followed by a
     * long ease-out.
     */
    private Interpolator scrollInterpolator = androidx.core.view.animation.PathInterpolatorCompat.create(0.06f, 1, .15f, 1);

    public VerticalScrollView(Context context) {
        super(context);
        initScrollAnimator(context);
    }

    private void initScrollAnimator(Context context) {
        try {
            // The target is absolute: given a single value, ObjectAnimator animates scrollY from
            // its value at start to this pixel offset.
            int y = AppUtils.dpToPx(64);
            scrollAnimator = ObjectAnimator.ofInt(this, "scrollY", y);
            scrollAnimator.setDuration(AnimationDurations.shortDuration);
            scrollAnimator.setStartDelay(2_000);
            // Repeat count 1 with REVERSE plays forward and then backward once, so the view
            // returns to where it started.
            scrollAnimator.setRepeatCount(1);
            scrollAnimator.setRepeatMode(ValueAnimator.REVERSE);
            scrollAnimator.setInterpolator(scrollInterpolator);
        } catch (Resources.NotFoundException e) {
            Timber.e(e);
        }
    }


    /**
     * Falls back to the boxed view id, so every view has a preference key even without a tag.
     * Views with neither share the key View.NO_ID (-1).
     */
    @Override
    public Object getTag() {
        Object tag = super.getTag();
        return tag == null ? getId() : tag;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();

        // Skips the animation in the layout editor preview.
        if (isInEditMode())
            return;

        try {
            if (scrollAnimator == null) {
                return;
            }

            final String tagName = getTag().toString();
            if (!AppPreferences.isVerticalScrollSet(tagName)) {
                scrollAnimator.start();

                // Recorded right after start, so the hint counts as shown even if a touch cancels
                // it.
                AppPreferences.addVerticalScrollSet(tagName);
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        try {
            cancelScrollAnimator();
        } catch (Exception e) {
            Timber.e(e);
        }
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        final int action = ev.getAction();
        // Cancelling on these touch actions keeps the animator from moving the view while the user
        // scrolls.
        switch (action) {
            case android.view.MotionEvent.ACTION_MOVE:
            case android.view.MotionEvent.ACTION_DOWN:
            case android.view.MotionEvent.ACTION_SCROLL:
                if (scrollAnimator != null)
                    scrollAnimator.cancel();
        }
        return super.onTouchEvent(ev);
    }

    public VerticalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initScrollAnimator(context);
    }

    public VerticalScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initScrollAnimator(context);
    }


    public void cancelScrollAnimator() {
        try {
            if(scrollAnimator!=null)
            scrollAnimator.cancel();
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
