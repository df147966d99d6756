/*
 * Launches the app's launcher screen under Robolectric against a local backend and prints the
 * texts of the first screen that starts no other. It follows up to five screens, building each
 * one, running it to idle and checking whether it started another. It then walks the last screen's
 * views to collect their visible, non-empty texts.
 */
package com.meltezo.android.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import backend.Backend;

/**
 * The README's start command, not a test: starts the backend stand-in, launches the app from its
 * launcher through MyApplication as a device would, and prints what the first screen shows.
 * mvn -B -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false [-Dbackend.port=8089]
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void start() {
        // The port comes from -Dbackend.port, or is 0 when that property is absent.
        Backend backend = Backend.start(Integer.getInteger("backend.port", 0));
        // Set before any screen is built, so api.base points at this backend.
        System.setProperty("api.base", backend.baseUrl());
        Context context = ApplicationProvider.getApplicationContext();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        System.out.println("backend stand-in: " + backend.baseUrl());
        Activity activity = null;
        // the launcher routes on at once: follow each screen it starts until one stays
        for (int hops = 0; intent != null && hops < 5; hops++) {
            Class<? extends Activity> screen = screenClass(context, intent);
            activity = Robolectric.buildActivity(screen, intent).setup().get();
            // Running the main looper's queued work lets a screen that forwards from a posted task
            // start its next activity before the check.
            shadowOf(Looper.getMainLooper()).idle();
            System.out.println("started " + screen.getName());
            // null when this screen started nothing, which ends the loop.
            intent = shadowOf(activity).getNextStartedActivity();
        }
        StringBuilder shown = new StringBuilder();
        texts(activity.getWindow().getDecorView(), shown);
        System.out.println("first screen: " + activity.getClass().getSimpleName() + "\n" + shown);
        backend.stop();
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> screenClass(Context context, Intent intent) {
        try {
            // resolveActivity finds the component the launch intent lands on, and that component's
            // class is loaded here.
            return (Class<? extends Activity>) Class.forName(intent.resolveActivity(context.getPackageManager()).getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void texts(View view, StringBuilder out) {
        // Skips a hidden view together with all its children. Buttons and the app's own text views
        // are TextViews too, so their labels are printed, each with its class name.
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0)
            out.append("  [").append(view.getClass().getSimpleName()).append("] ").append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
    }
}
