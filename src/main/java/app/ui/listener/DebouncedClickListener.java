/*
 * Drops any click that comes within 1500 ms of the last click it let through.
 */
package app.ui.listener;

import android.os.SystemClock;
import android.view.View;

public abstract class DebouncedClickListener implements View.OnClickListener {
    // time of the last click that was passed on
    private long lastClickTime;

    @Override
    public void onClick(View v) {
        long currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTime;
        // Example: clicks at 10000 and 11000 ms mean the second is dropped, while a third at 11500
        // passes because 1500 is not below 1500.
        if (elapsedTime < 1500L) return;

        // Only passed clicks update the time, so dropped clicks never extend the window.
        lastClickTime = SystemClock.elapsedRealtime();
        onDebouncedClick(v);
    }

    public abstract void onDebouncedClick(View view);
}
