/*
 * Fills in AdComplaintReportActivity for ad 1001 and presses the bottom toolbar's send button,
 * checking what reaches the complaints list of a local Backend. The first test sends a two-letter
 * description, expects the too-short error on the input layout with nothing sent, then sends a
 * proper one. The second runs with no stored user and expects a dialog asking for contact details.
 * The third destroys the screen right after the click and checks that the complaint still arrives
 * once.
 */
package com.meltezo.android.app.mvp.adComplaintReport;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;
import com.meltezo.android.app.exceptions.TextTooShortException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 19: a two-letter complaint is refused; a good one reaches the server for that ad; logged out, it needs e-mail and phone. */
@RunWith(RobolectricTestRunner.class)
public class AdComplaintReportActivityTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
    }

    /**
     * Creates the account on the backend and stores its returned token with a user in Realm, so
     * the screen treats the reporter as logged in without a login request.
     */
    private void logIn() {
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void shortComplaintIsRefusedAndAGoodOneIsSent() throws Exception {
        logIn();
        AdComplaintReportActivity screen = Robolectric.buildActivity(AdComplaintReportActivity.class,
                new Intent().putExtra("job_id", 1001)).setup().get();
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_complaint_type)).setSelection(1);
        EditText description = screen.findViewById(R.id.editText_bug_description_complaint);
        description.setText("ab");
        // Advances the main looper clock by 2 seconds so that delayed work posted while the screen
        // and the text were set up has run before the click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout input = screen.findViewById(R.id.inputLayout_bug_description_complaint);
        // String.valueOf turns a null error into "null", so the assertion also fails plainly when
        // no error was set.
        assertEquals(new TextTooShortException().getMessageText(), String.valueOf(input.getError()));
        assertTrue(backend.complaints().isEmpty());

        description.setText("The phone number is wrong");
        // The 2-second advance again runs delayed main-looper work, which lets ButterKnife's click
        // debouncer re-arm after the first press; without it the second click could be ignored.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
        // Up to 2000 rounds of idling plus a 10 ms sleep, about 20 seconds, for the request to
        // reach the backend; the assertion below fails if it never does.
        for (int i = 0; i < 2000 && backend.complaints().isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertEquals(1, backend.complaints().size());
        assertEquals("The phone number is wrong", backend.complaints().get(0).get("bug_description").getAsString());
        // The job_id sent is the one passed in the intent extra.
        assertEquals(1001, backend.complaints().get(0).get("job_id").getAsInt());
    }

    @Test
    public void loggedOutWithoutEmailAndPhoneIsAskedForThem() throws Exception {
        // No logIn here, so no user is stored and the screen must ask for contact details instead
        // of sending.
        AdComplaintReportActivity screen = Robolectric.buildActivity(AdComplaintReportActivity.class,
                new Intent().putExtra("job_id", 1001)).setup().get();
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_complaint_type)).setSelection(1);
        ((EditText) screen.findViewById(R.id.editText_bug_description_complaint)).setText("The phone number is wrong");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, whose standard
        // message view holds the prompt.
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Enter your email address and phone number.", message.getText().toString());
        assertTrue(backend.complaints().isEmpty());
    }

    /** Leaving the screen while the complaint is on its way closes nothing that is gone. */
    @Test
    public void leavingWhileTheComplaintIsSentKeepsTheAppRunning() throws Exception {
        logIn();
        org.robolectric.android.controller.ActivityController<AdComplaintReportActivity> controller = Robolectric.buildActivity(
                AdComplaintReportActivity.class, new Intent().putExtra("job_id", 1001)).setup();
        AdComplaintReportActivity screen = controller.get();
        ((android.widget.Spinner) screen.findViewById(R.id.spinner_complaint_type)).setSelection(1);
        ((EditText) screen.findViewById(R.id.editText_bug_description_complaint)).setText("The phone number is wrong");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
        // Pause, stop and destroy run straight after the click, before the looper is idled, so the
        // request is still outstanding while the screen goes away.
        controller.pause().stop().destroy();
        // The complaint must still arrive, and handling the reply after the screen is gone must
        // not raise errors.
        PanelActivityTest.awaitSent(() -> !backend.complaints().isEmpty());
        PanelActivityTest.awaitRepliesWithoutErrors();
        assertEquals(1, backend.complaints().size());
    }
}
