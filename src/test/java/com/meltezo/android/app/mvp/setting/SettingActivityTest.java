/*
 * Exercises the settings screen against a backend started for each test. Turning off both region
 * switches must show the at-least-one-region error and leave the server's ad settings unchanged;
 * then enabling the country and notification switches must save them and close the screen. Every
 * save goes through save, which waits out the save button's throttle window in real time before
 * each tap. Assertions read the ad settings and notification setting the backend stores for the
 * account's email.
 */
package com.meltezo.android.app.mvp.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.SelectAtLeast1regionException;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 39: the ad preferences and settings are loaded and saved; no region chosen is refused. */
@RunWith(RobolectricTestRunner.class)
public class SettingActivityTest {

    /**
     * Ties createAccount to the later backend lookups adSettings and privateNotification.
     */
    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    private static void save(SettingActivity screen) throws InterruptedException {
        // taps on save within 1.5 s (real time: RxJava's throttle) of the last one are ignored
        Thread.sleep(1600);
        screen.findViewById(R.id.bottom_toolbar).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void refusesNoRegionThenSavesSettingsAndAdPreferences() throws InterruptedException {
        ActivityController<SettingActivity> controller = Robolectric.buildActivity(SettingActivity.class);
        // The theme is set before setup because setup runs onCreate, where the layout is inflated.
        controller.get().setTheme(R.style.AppTheme);
        SettingActivity screen = controller.setup().get();
        SwitchCompat city = screen.findViewById(R.id.receiveMyCity);
        SwitchCompat province = screen.findViewById(R.id.receiveMyProvince);
        // Waits until the stored preferences reach the switches; for this account both start
        // checked.
        PanelActivityTest.await(() -> city.isChecked() && province.isChecked());

        city.setChecked(false);
        province.setChecked(false);
        save(screen);
        TextView regionsError = screen.findViewById(R.id.tv_regions_error);
        assertEquals(View.VISIBLE, regionsError.getVisibility());
        assertEquals(new SelectAtLeast1regionException().getFullMessage(), regionsError.getText().toString());
        // The server still has city_ads true, so the refused save did not change it.
        assertTrue(backend.adSettings(EMAIL).get("city_ads").getAsBoolean());

        ((SwitchCompat) screen.findViewById(R.id.receiveMyCountry)).setChecked(true);
        ((SwitchCompat) screen.findViewById(R.id.sw_show_notifies)).setChecked(true);
        save(screen);
        // Waits for the notification setting to read 1 on the server and for the screen to finish
        // after saving.
        PanelActivityTest.await(() -> backend.privateNotification(EMAIL) == 1 && screen.isFinishing());
        assertTrue(backend.adSettings(EMAIL).get("country_ads").getAsBoolean());
        // city_ads is now false: the unchecked city switch is saved along with the checked country
        // switch.
        assertTrue(!backend.adSettings(EMAIL).get("city_ads").getAsBoolean());
    }
}
