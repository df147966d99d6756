/*
 * Tests the reset-password screen against a fresh backend that holds one account. For a known
 * address, the screen shows the link-sent message and the server counts one reset for that
 * account. For an unknown address, the EmailNotFoundException message shows both in a dialog and
 * on the e-mail input, and the server counts no reset for the known account. The screen receives
 * the address through the "email" intent extra. The open helper advances the main looper's clock
 * before returning, so the first click is not ignored.
 */
package com.meltezo.android.app.mvp.resetPassword;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.email.EmailNotFoundException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import backend.Backend;

/** Reset a forgotten password: the e-mail typed at login comes pre-filled; the server sends the link. */
@RunWith(RobolectricTestRunner.class)
public class ResetPasswordActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        backend.createAccount(EMAIL, "secret12", "Sara", 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    private static ResetPasswordActivity open(String email) {
        Intent intent = new Intent().putExtra("email", email);
        // Builds and sets up the screen with the address in the "email" extra, which the test
        // expects to fill the e-mail field.
        ResetPasswordActivity screen = Robolectric.buildActivity(ResetPasswordActivity.class, intent).setup().get();
        // taps within 1.5 s of the last one (and of the clock's start) are ignored
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        return screen;
    }

    /**
     * Polls up to 300 times, each pass running the main looper and then sleeping 10 ms, which
     * gives the backend's reply about 3 s of real time. Returns the message text of the latest
     * showing dialog. If none appears, it returns null and the caller's equality assert fails.
     */
    private static String awaitDialogMessage() throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Dialog dialog = ShadowDialog.getLatestDialog();
            if (dialog != null && dialog.isShowing()) {
                // A showing dialog without a message view keeps the loop polling rather than
                // returning.
                TextView message = dialog.findViewById(android.R.id.message);
                if (message != null) return message.getText().toString();
            }
            Thread.sleep(10);
        }
        return null;
    }

    @Test
    public void knownEmailGetsTheLink() throws Exception {
        ResetPasswordActivity screen = open(EMAIL);
        assertEquals(EMAIL, ((EditText) screen.findViewById(R.id.email)).getText().toString());
        screen.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // The dialog must show the link-sent string from the app's resources.
        assertEquals(screen.getString(R.string.resetPasswordLink_sent), awaitDialogMessage());
        // passwordResets counts the resets the backend performed for this address, and the click
        // must trigger exactly one.
        assertEquals(1, backend.passwordResets(EMAIL));
    }

    @Test
    public void unknownEmailIsRefused() throws Exception {
        ResetPasswordActivity screen = open("nobody@mail.example");
        screen.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // The expected text comes from a new EmailNotFoundException, so the test follows the
        // message the code defines.
        String expected = new EmailNotFoundException().getMessageText();
        assertEquals(expected, awaitDialogMessage());
        TextInputLayout input = screen.findViewById(R.id.inputEmail);
        assertEquals(expected, String.valueOf(input.getError()));
        // The known account's count stays 0, so the refused request started no reset.
        assertTrue(backend.passwordResets(EMAIL) == 0);
    }
}
