/*
 * Tests the bug report screen against a local backend. Setup starts the backend, builds
 * BugReportActivity and fills in the e-mail field. send() types the description, moves the main
 * looper's clock forward two seconds and then presses the toolbar button, so every test reaches
 * the button the same way. The tests cover a description that is too short, a report that
 * succeeds, the mail button's chooser and a report sent while the activity is destroyed.
 */
package com.meltezo.android.app.mvp.bugReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import com.google.android.material.textfield.TextInputLayout;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;
import com.meltezo.android.app.exceptions.TextTooShortException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import backend.Backend;

/** Report a bug: the description needs three characters; a good report reaches the server; the e-mail button writes to the bug address. */
@RunWith(RobolectricTestRunner.class)
public class BugReportActivityTest {

    private Backend backend;
    /**
     * Shared by the helpers; the last test replaces it with the activity from its own controller.
     */
    private BugReportActivity screen;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        screen = Robolectric.buildActivity(BugReportActivity.class, new Intent()).setup().get();
        ((EditText) screen.findViewById(R.id.editText_email)).setText("sara@mail.example");
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    private void send(String description) {
        ((EditText) screen.findViewById(R.id.editText_bug_description)).setText(description);
        // Advancing the paused main looper by two seconds runs any delayed work queued since setup
        // and typing before the click happens.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
    }

    @Test
    public void twoLetterDescriptionIsRefusedAndNotSent() {
        assertEquals(View.GONE, screen.findViewById(R.id.error_message).getVisibility());
        send("ab");
        // Idling runs the click's validation so the error is set before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout input = screen.findViewById(R.id.inputLayout_bug_description);
        // "ab" has two characters, one short of the required three. The field shows
        // TextTooShortException's message, and the backend receives no report.
        assertEquals(new TextTooShortException().getMessageText(), String.valueOf(input.getError()));
        assertTrue(backend.bugReports().isEmpty());
    }

    @Test
    public void reportReachesTheServer() throws Exception {
        send("The list does not scroll");
        // Polls up to 300 times with 10 ms sleeps, about three seconds in all. Each pass idles the
        // main looper so work posted back from the request can run, and the loop stops early once
        // a report arrives.
        for (int i = 0; i < 300 && backend.bugReports().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, backend.bugReports().size());
        // The server stores the report under the keys bugDescription and email.
        assertEquals("The list does not scroll", backend.bugReports().get(0).get("bugDescription").getAsString());
        assertEquals("sara@mail.example", backend.bugReports().get(0).get("email").getAsString());
    }

    @Test
    public void emailButtonWritesToTheBugAddress() throws Exception {
        // A made-up mail app is registered for ACTION_SENDTO with the mailto scheme and the
        // default category, so the button's intent has an activity to resolve to.
        ComponentName mail = new ComponentName("mail.example", "mail.example.Compose");
        shadowOf(screen.getPackageManager()).addActivityIfNotPresent(mail);
        IntentFilter filter = new IntentFilter(Intent.ACTION_SENDTO);
        filter.addDataScheme("mailto");
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(screen.getPackageManager()).addIntentFilterForActivity(mail, filter);
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));

        screen.findViewById(R.id.btn_bugEmail).performClick();
        // The button starts a chooser, recorded on the application shadow; the compose intent
        // inside it is read from EXTRA_INTENT.
        Intent chooser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Intent compose = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + screen.getString(R.string.bugEmail), compose.getDataString());
    }

    /** Leaving the screen while the report is on its way keeps the app running. */
    @Test
    public void leavingWhileTheReportIsSentKeepsTheAppRunning() throws Exception {
        // Uses its own controller so the lifecycle can be driven through pause, stop and destroy
        // right after the click.
        org.robolectric.android.controller.ActivityController<BugReportActivity> controller =
                Robolectric.buildActivity(BugReportActivity.class, new Intent()).setup();
        screen = controller.get();
        ((EditText) screen.findViewById(R.id.editText_email)).setText("sara@mail.example");
        send("The list does not scroll");
        controller.pause().stop().destroy();
        PanelActivityTest.awaitSent(() -> !backend.bugReports().isEmpty());
        PanelActivityTest.awaitRepliesWithoutErrors();
        // Even with the activity destroyed before the reply, the server still ends up with exactly
        // one report.
        assertEquals(1, backend.bugReports().size());
    }
}
