/*
 * Exercises the second login screen against a local Backend holding one account, filling the
 * e-mail and password fields and tapping the login button. A right password must store a
 * PersonalInfo with that e-mail and a non-empty token, then start MainActivity. An empty password
 * must show the field's error without any login request. A wrong one must show the refusal in a
 * dialog and store nothing. Replies are awaited by idling the main looper in a bounded loop.
 */
package com.meltezo.android.app.mvp.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.google.android.material.textfield.TextInputLayout;
import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.BadUserNamePasswordException;
import com.meltezo.android.app.exceptions.password.NullPasswordException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Log in with e-mail and password, as a user types them on the second login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginStep2ActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;
    /**
     * Built anew by start for each test, after the account exists and api.base names the server.
     */
    private LoginStep2Activity screen;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        // The returned token is not kept: each test logs in through the form.
        backend.createAccount(EMAIL, "secret12", "Sara", 1);
        screen = Robolectric.buildActivity(LoginStep2Activity.class, new Intent()).setup().get();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Sets both fields at once rather than key by key, then clicks once; nothing here waits for a
     * reply, the callers do.
     */
    private void logIn(String email, String password) {
        ((EditText) screen.findViewById(R.id.email)).setText(email);
        ((EditText) screen.findViewById(R.id.password)).setText(password);
        // the screen ignores taps within 1.5 s of the last one (and of the clock's start)
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_login).performClick();
    }

    /** Idles the main looper (Volley replies arrive there) until the condition holds. */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        // Up to 300 rounds of 10 ms, about 3 s; returns the condition's last value instead of
        // failing, so each caller asserts on it.
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void rightPasswordStoresTheUserAndOpensHome() throws Exception {
        logIn(EMAIL, "secret12");
        // The user record appears only once the login is accepted and handled.
        assertTrue(await(() -> RealmRepository.getPersonalInfo() != null));
        PersonalInfo user = RealmRepository.getPersonalInfo();
        assertEquals(EMAIL, user.getEmail().getEmail());
        assertFalse(user.getAuthToken().isEmpty());
        // peek leaves the intent queued, so the next line can still take it with
        // getNextStartedActivity.
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void emptyPasswordIsRefusedBeforeAnyRequest() throws Exception {
        logIn(EMAIL, "");
        // One idle is enough: any work the tap posted runs, and the refusal comes before anything
        // is sent.
        shadowOf(Looper.getMainLooper()).idle();
        TextInputLayout passwordInput = screen.findViewById(R.id.input_password);
        // The error must be exactly the text that NullPasswordException provides.
        assertEquals(new NullPasswordException().getMessageText(), String.valueOf(passwordInput.getError()));
        // No logged request path may contain "login".
        assertTrue(backend.requests().stream().noneMatch(path -> path.contains("login")));
        assertNull(RealmRepository.getPersonalInfo());
    }

    @Test
    public void wrongPasswordShowsTheServersRefusal() throws Exception {
        logIn(EMAIL, "wrong-password");
        assertTrue(await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()));
        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        assertNotNull(message);
        // The message must equal BadUserNamePasswordException's text, so the server's refusal has
        // been mapped to that exception.
        assertEquals(new BadUserNamePasswordException().getMessageText(), message.getText().toString());
        // A refused login stores no user.
        assertNull(RealmRepository.getPersonalInfo());
    }
}
