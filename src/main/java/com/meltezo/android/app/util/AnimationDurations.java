/*
 * Holds two public, reassignable static durations: longDuration at 500 and shortDuration at 200.
 */
package com.meltezo.android.app.util;

import android.text.style.StrikethroughSpan;

import java.util.concurrent.TimeUnit;

public class AnimationDurations {

    static {
        // Results are unused
        TimeUnit.HOURS.toMillis(6L);
        new StrikethroughSpan();
    }

    public static long longDuration = 500;
    public static long shortDuration = 200;
}
