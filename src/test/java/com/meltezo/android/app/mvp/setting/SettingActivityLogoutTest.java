/*
 * Checks that the settings screen's log-out button asks for confirmation, and that only a
 * confirmed logout reaches the backend, removes the saved user from Realm and finishes the screen.
 * Setup starts a backend, marks the first run done, saves a user with a backend token and points
 * api.base at the backend; teardown stops it and clears the property. The test cancels the dialog
 * once and checks nothing changed, then opens it again and confirms.
 */
package com.meltezo.android.app.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Log out from the settings screen, through its confirm dialog. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityLogoutTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        AppPreferences.markFirstRunDone();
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

    /**
     * Polls up to 300 times with a 10 ms sleep, roughly 3 s, idling the main looper each turn, and
     * returns the final check so the caller asserts instead of the loop throwing.
     */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 300 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void confirmedLogoutTellsTheServerClearsTheSessionAndCloses() throws Exception {
        SettingActivity screen = Robolectric.buildActivity(SettingActivity.class, new Intent()).setup().get();
        // Two seconds of simulated looper time let the screen's start-up work finish before the
        // first click.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // cancel first: nothing is sent, the user stays
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // logouts() counts the logout calls the backend received; 0 here shows the cancel sent
        // none.
        assertEquals(0, backend.logouts());
        assertEquals("Sara", RealmRepository.getPersonalInfo().getName());

        // Another two seconds of looper time run before the button is clicked again.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_log_out).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Fetched again: getLatestDialog now returns the newly shown dialog, not the cancelled
        // one.
        dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();

        // The Realm check comes last, after both waits, so the saved user has had time to be
        // removed.
        assertTrue(await(() -> backend.logouts() == 1));
        assertTrue(await(screen::isFinishing));
        assertNull(RealmRepository.getPersonalInfo());
    }
}
