/*
 * Tests the personal-info editor against a fresh backend with a logged-in account. The first test
 * saves a profile with a birth year that is too late, checks the field error and that the mobile
 * was not stored, then corrects the year and checks the server's account, the local profile, and
 * that the screen finishes with RESULT_OK. The second test picks a province and checks that the
 * city list repeats no code. The DeviceFinishAffinity shadow applies to every activity run here,
 * so a finishAffinity call after a result is set throws and fails the test.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.widget.EditText;

import androidx.appcompat.widget.AppCompatSpinner;

import com.meltezo.android.app.R;
import com.meltezo.android.app.component.MyTextInputLayout;
import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;
import com.tordeno.android.library.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowActivity;

import java.time.Duration;
import java.util.HashSet;
import java.util.Set;

import app.adapter.list.SelectableSpinnerAdapter;
import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 26: the personal info is loaded and saved through save-basic.json; a birth year after 1390 is refused; the saved profile returns to the panel. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = PersonalInfoActivityTest.DeviceFinishAffinity.class)
public class PersonalInfoActivityTest {

    /** Activity.finishAffinity as a device runs it: it refuses to close a screen whose result is set. */
    @Implements(Activity.class)
    public static class DeviceFinishAffinity extends ShadowActivity {
        /**
         * RESULT_CANCELED is the code an activity holds until setResult is called, so any other
         * code means a result was set and the call throws IllegalStateException. Otherwise the
         * inherited shadow behaviour runs.
         */
        @Implementation
        protected void finishAffinity() {
            if (getResultCode() != Activity.RESULT_CANCELED)
                throw new IllegalStateException("Can not be called to deliver a result");
            super.finishAffinity();
        }
    }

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

    /**
     * Clicks the bottom bar's first button as a save. Both saves in the first test go through
     * here, so the second click is not dropped for following the first too closely.
     */
    private static void save(PersonalInfoActivity editor) {
        // taps on save within 1.5 s of the last one are ignored
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        editor.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // Runs the work the click posted to the main thread, so a validation error is already set
        // when the next assert reads it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Opens the editor and waits until it shows the stored profile. */
    private static PersonalInfoActivity open() {
        PersonalInfoActivity editor = PanelActivityTest.start(PersonalInfoActivity.class, new Intent(RuntimeEnvironment.getApplication(), PersonalInfoActivity.class));
        EditText name = editor.findViewById(R.id.user_full_name);
        // Polls until the name field shows the full name given to createAccount. This proves the
        // stored profile has arrived from the backend before any field is edited, so a late load
        // cannot overwrite the typed values.
        PanelActivityTest.await(() -> "Sara Karimi".contentEquals(name.getText()));
        return editor;
    }

    @Test
    public void refusesABirthYearAfter1390ThenSavesTheProfile() {
        PersonalInfoActivity editor = open();
        ((EditText) editor.findViewById(R.id.mobile)).setText("09121234567");
        ((ToggleButton) editor.findViewById(R.id.gender)).setValue(0);
        ((EditText) editor.findViewById(R.id.birthYear)).setText("1395");

        // Year 1395 is after 1390, so this save must set the error on the birth-year input.
        save(editor);
        assertNotNull(((MyTextInputLayout) editor.findViewById(R.id.input_birthYear)).getError());
        // The check holds when the account has no mobile or holds a different one, so it proves
        // the typed number was not stored whatever the account held at the start.
        assertFalse(backend.account(EMAIL).has("mobile") && "09121234567".equals(backend.account(EMAIL).get("mobile").getAsString()));

        ((EditText) editor.findViewById(R.id.birthYear)).setText("1370");
        // Year 1370 is accepted. The await polls the backend's account until it holds the typed
        // mobile.
        save(editor);
        PanelActivityTest.await(() -> backend.account(EMAIL).has("mobile")
                && "09121234567".equals(backend.account(EMAIL).get("mobile").getAsString()));
        // The toggle value 0 set above is stored as "female", and the birth year is kept as a
        // string inside the nested basics object.
        assertEquals("female", backend.account(EMAIL).get("gender").getAsString());
        assertEquals("1370", backend.account(EMAIL).getAsJsonObject("basics").get("birthyear").getAsString());
        // The saved mobile must also reach the local profile, not only the server.
        PanelActivityTest.await(() -> "09121234567".equals(RealmRepository.getPersonalInfo().getMobile()));
        // A finishing screen with RESULT_OK shows that the editor closed after setting its result.
        // With the shadow in place, closing through finishAffinity at this point would have
        // thrown.
        PanelActivityTest.await(editor::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
    }

    /** Opening the editor downloads provinces and cities twice over; a chosen province still lists each city once. */
    @Test
    public void aChosenProvinceListsEachOfItsCitiesOnce() {
        PersonalInfoActivity editor = open();
        AppCompatSpinner provinces = editor.findViewById(R.id.spinner_province);
        // Dispatches a touch-down on the province spinner before selecting, as a user's touch
        // would.
        provinces.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 0, 0, 0));
        // indexOfCode gives the adapter position of the province whose code is "4".
        provinces.setSelection(((SelectableSpinnerAdapter<?>) provinces.getAdapter()).indexOfCode("4"));
        AppCompatSpinner cities = editor.findViewById(R.id.spinner_city);
        // Waits until the city spinner lists cities of province 4, so the list checked below
        // belongs to the chosen province and not to an earlier state.
        PanelActivityTest.await(() -> cities.getCount() > 0 && ((City) cities.getItemAtPosition(0)).getProvinceCod() == 4);

        // A set collapses repeated codes, so its size equals the item count only when each code
        // appears once. For example, 12 cities with one code repeated give a set of 11 and fail.
        Set<String> cods = new HashSet<>();
        for (int i = 0; i < cities.getCount(); i++) cods.add(((City) cities.getItemAtPosition(i)).getCod());
        assertEquals(cities.getCount(), cods.size());
    }
}
