/*
 * Runs LandingActivity and reads which screen it starts, for a fresh install and for a stored
 * user, with a local Backend running. The first test follows the new user into WizardActivity,
 * checks the step indicator, and skips. It then checks that the first-run flag is cleared and that
 * login comes next, and routes again to show that the wizard is not repeated. The second test
 * stores a user with a token and follows the route into MainActivity, whose content panel should
 * hold the dashboard.
 */
package com.meltezo.android.app.mvp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.dashboard.FragmentDashboard;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.mvp.wizard.WizardActivity;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import app.db.migration.RealmRepository;
import backend.Backend;

/** The start: MyApplication, then the launcher routes a new user through the wizard to login, a logged-in one home. */
@RunWith(RobolectricTestRunner.class)
public class LandingActivityTest {

    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        // api.base is JVM-wide, so stopBackend clears it after each test.
        System.setProperty("api.base", backend.baseUrl());
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * setup() takes the activity through create, start and resume, and the idle runs any work it
     * posted, before the next started activity is read; Robolectric returns null there if nothing
     * was started.
     */
    private static Intent routeFrom(Class<? extends android.app.Activity> screen) {
        android.app.Activity activity = Robolectric.buildActivity(screen).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void newUserSeesTheWizardOnceAndThenTheLoginScreen() {
        // Relies on each test starting with the first run not yet marked done.
        assertTrue(AppPreferences.isFirstRun());
        Intent next = routeFrom(LandingActivity.class);
        assertEquals(WizardActivity.class.getName(), next.getComponent().getClassName());

        WizardActivity wizard = Robolectric.buildActivity(WizardActivity.class, next).setup().get();
        // the step indicator marks the page shown
        RadioGroup steps = wizard.findViewById(R.id.stepper_indicator);
        // Each step's RadioButton draws from a StateListDrawable; different state indices for
        // buttons 0 and 1 show that the first step is drawn differently from the rest.
        StateListDrawable shown = (StateListDrawable) ((RadioButton) steps.getChildAt(0)).getButtonDrawable();
        StateListDrawable other = (StateListDrawable) ((RadioButton) steps.getChildAt(1)).getButtonDrawable();
        assertNotEquals(shown.findStateDrawableIndex(shown.getState()), other.findStateDrawableIndex(other.getState()));
        // Skipping must clear the first-run flag and start login; the idle lets the click's posted
        // work run.
        wizard.findViewById(R.id.btn_skip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(AppPreferences.isFirstRun());
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(wizard).getNextStartedActivity().getComponent().getClassName());

        // the wizard is not shown again: a new user still without an account is sent to login
        assertEquals(LoginStep1Activity.class.getName(), routeFrom(LandingActivity.class).getComponent().getClassName());
    }

    @Test
    public void loggedInUserGoesToTheDashboard() {
        // First run is marked done so the route skips the wizard, and the saved user with a token
        // is what makes the launcher treat the user as logged in.
        AppPreferences.markFirstRunDone();
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken("token-1");
        RealmRepository.savePersonalInfo(user);

        Intent next = routeFrom(LandingActivity.class);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.contentPanel) instanceof FragmentDashboard);
    }
}
