/*
 * Sends every call to two sinks: a Timber line, and a FirebaseAnalytics event built by send().
 * Most public methods are aliases that pick a fixed action, category and label, then end in
 * logEvent or screen. Those fill a Bundle with a "category" key and an optional "label" or
 * "message" key. send() turns the action into a valid event name and drops the event silently when
 * no application context is found. Screen methods also set the current screen, but only when they
 * are given an Activity.
 */
package com.meltezo.android.app.util;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.EventParams;

import timber.log.Timber;

/**
 * The application's analytics and log facade: each call goes to Timber and, as an event, to the
 * application's FirebaseAnalytics.
 */
public final class AnalyticsLogger {

    /**
     * Only static methods; never instantiated.
     */
    private AnalyticsLogger() {
    }

    // ---- events

    public static void logEvent(String category, String action) {
        // With no params the bundle holds only the category.
        logEvent(category, action, (EventParams) null);
    }

    public static void logEvent(String category, String action, EventParams params) {
        Timber.d("%s: %s %s", category, action, params == null ? "" : params);
        // category is put into the bundle from params.toBundle(), replacing any "category" key
        // already there.
        Bundle bundle = params == null ? new Bundle() : params.toBundle();
        bundle.putString("category", category);
        // No context is passed, so analytics() falls back to MyApplication.getInstance().
        send(null, action, bundle);
    }

    public static void logEvent(Context context, String category) {
        // Fixed action "event" with an empty label.
        logEvent(context, category, "event", "");
    }

    public static void logEvent(Context context, String category, String action, String label) {
        Timber.d("%s: %s %s", category, action, label);
        Bundle bundle = new Bundle();
        bundle.putString("category", category);
        bundle.putString("label", label);
        send(context, action, bundle);
    }

    public static void log(String tag, String message) {
        Timber.tag(tag).d("%s", message);
    }

    public static void log(String category, String action, EventParams params) {
        logEvent(category, action, params);
    }

    public static void logMessage(String tag, String message) {
        log(tag, message);
    }

    public static void logError(String tag, String message, Exception e) {
        Timber.tag(tag).e(e, "%s", message);
        Bundle bundle = new Bundle();
        bundle.putString("category", tag);
        // e is joined through its toString, so the exception's class and message are sent but not
        // its stack trace; a null e gives "null".
        bundle.putString("message", message + ": " + e);
        send(null, "log_error", bundle);
    }

    public static void logException(String tag, String message, Exception e) {
        logError(tag, message, e);
    }

    public static void logClick(String screen, String button) {
        // A null context makes send use the application singleton.
        logEvent(null, screen, "click", button);
    }

    public static void logAction(Context context, String screen) {
        logEvent(context, screen, "action", "");
    }

    public static void trackAction(Context context, String screen) {
        logAction(context, screen);
    }

    public static void logSuccess(Context context, String screen) {
        logEvent(context, screen, "success", "");
    }

    public static void trackSuccess(Context context, String screen) {
        logSuccess(context, screen);
    }

    public static void logDialogShown(Context context) {
        // The category is the runtime class name of context; for example, an Activity subclass
        // named MainActivity gives "MainActivity".
        logEvent(context, context.getClass().getSimpleName(), "dialog", "shown");
    }

    public static void logJobPositionPrompt(Context context) {
        logEvent(context, context.getClass().getSimpleName(), "job_position", "prompt");
    }

    public static void logMessageView(Context context, String title, String body) {
        // body is not logged or sent.
        logEvent(context, "message", "view", title);
    }

    public static void logShareEvent(Context context, String target) {
        logEvent(context, "share", "share", target);
    }

    public static void logSearch(Context context, Object searchParams) {
        logEvent(context, "search", "search", String.valueOf(searchParams));
    }

    public static void logResumeDownload(Context context, String screen, Object resume) {
        logEvent(context, screen, "resume_download", String.valueOf(resume));
    }

    public static void logAdvertisementOpened(Context context, Object advertisement, String place) {
        logEvent(context, place, "advertisement_opened", String.valueOf(advertisement));
    }

    // ---- screens

    public static void logScreen(Context context, String screen) {
        // These four differ only in name; each sets the screen and logs "screen_view".
        screen(context, screen, "screen_view");
    }

    public static void logScreenView(Context context, String screen) {
        screen(context, screen, "screen_view");
    }

    public static void trackScreen(Context context, String screen) {
        screen(context, screen, "screen_view");
    }

    public static void setCurrentScreen(Context context, String screen) {
        screen(context, screen, "screen_view");
    }

    public static void logScreenOpened(Context context, String screen) {
        screen(context, screen, "screen_open");
    }

    public static void logScreenStart(Context context, String screen) {
        screen(context, screen, "screen_start");
    }

    public static void logScreenSaved(Context context, String screen) {
        // Unlike the methods above, these three do not call setCurrentScreen; they log an event
        // only.
        logEvent(context, screen, "screen_save", "");
    }

    public static void logScreenClose(Context context, String screen) {
        logEvent(context, screen, "screen_close", "");
    }

    public static void logScreenEnd(Context context, String screen) {
        logEvent(context, screen, "screen_end", "");
    }

    // ---- user

    public static void setUser(Context context, String email) {
        Timber.d("user: %s", email);
        FirebaseAnalytics analytics = analytics(context);
        // With no application found, the user id is only written to the log.
        if (analytics != null)
            analytics.setUserId(email);
    }

    public static void setUserEmail(Context context, String email) {
        setUser(context, email);
    }

    private static void screen(Context context, String screen, String action) {
        // setCurrentScreen needs an Activity; any other context still gets the event below.
        if (context instanceof Activity) {
            FirebaseAnalytics analytics = analytics(context);
            if (analytics != null)
                analytics.setCurrentScreen((Activity) context, screen, null);
        }
        logEvent(context, screen, action, "");
    }

    /**
     * Event names are letters, digits and underscores, starting with a letter, at most 40 long.
     */
    private static void send(Context context, String name, Bundle bundle) {
        FirebaseAnalytics analytics = analytics(context);
        if (analytics == null)
            return;
        // Each character outside A-Z, a-z, 0-9 and underscore becomes an underscore, so
        // "resume-download" becomes "resume_download"; a null name becomes empty.
        String eventName = name == null ? "" : name.replaceAll("[^A-Za-z0-9_]", "_");
        // After the replacement, a first character that is not a letter is a digit or an
        // underscore. Such a name, or an empty one, gets the "event_" prefix, so "3d" becomes
        // "event_3d".
        if (eventName.isEmpty() || !Character.isLetter(eventName.charAt(0)))
            eventName = "event_" + eventName;
        // The cut is made after prefixing. A 38-character name that starts with a digit becomes 44
        // characters, is cut to 40, and keeps only its first 34 original characters.
        if (eventName.length() > 40)
            eventName = eventName.substring(0, 40);
        analytics.logEvent(eventName, bundle);
    }

    /** The FirebaseAnalytics of the application, or null before the application is created. */
    private static FirebaseAnalytics analytics(Context context) {
        // A given context is narrowed to its application context; without one, the application
        // singleton is used.
        Context appContext = context != null ? context.getApplicationContext() : MyApplication.getInstance();
        if (appContext == null)
            return null;
        return FirebaseAnalytics.getInstance(appContext);
    }
}
