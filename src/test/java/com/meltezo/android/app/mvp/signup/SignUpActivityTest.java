/*
 * Walks the three-page sign-up pager against a backend started for each test: personal data,
 * education level, then a city picked from a list fragment. next taps the bottom button after two
 * seconds of looper time, and await polls with the main looper idled between 10 ms sleeps. The
 * first test also checks that a mobile number without the 09 prefix is rejected on page 0 before
 * any email validation request, then signs up and expects a Realm user, a backend account and
 * MainActivity. The second skips the city and expects a MessageDialog fragment and no
 * registration.
 */
package com.meltezo.android.app.mvp.signup;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.Spinner;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputLayout;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.EducationLevel;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AppPreferences;
import com.tordeno.android.LovModels;
import com.tordeno.android.library.ToggleButton;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Sign up through the three pages: personal data, education, city. */
@RunWith(RobolectricTestRunner.class)
public class SignUpActivityTest {

    private static final String EMAIL = "reza@mail.example";
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        AppPreferences.markFirstRunDone();
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Up to 500 turns of 10 ms, about 5 s; returns the last check so the caller asserts instead of
     * the loop throwing.
     */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    private static void next(SignUpActivity screen) {
        // Work the previous step scheduled has run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The lookup starts from the bottom_nav layout and taps the btn_save found inside it.
        screen.findViewById(R.id.bottom_nav).findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Fills every page-0 field; the mobile comes from the caller so one test can try a bad prefix.
     */
    private static void fillPersonalInfo(SignUpActivity screen, String mobile) {
        ((EditText) screen.findViewById(R.id.email)).setText(EMAIL);
        ((EditText) screen.findViewById(R.id.user_full_name)).setText("Reza Karimi");
        ((EditText) screen.findViewById(R.id.mobile)).setText(mobile);
        ((EditText) screen.findViewById(R.id.password)).setText("secret12");
        ((ToggleButton) screen.findViewById(R.id.gender)).setValue(1);
    }

    /**
     * Scans every spinner entry and selects the EducationLevel whose code is "1"; entries that are
     * not EducationLevel are skipped, if several match the last one wins, and if none matches the
     * selection is left as it was.
     */
    private static void selectLowestEducationLevel(SignUpActivity screen) {
        Spinner level = screen.findViewById(R.id.spinner_education_level);
        for (int i = 0; i < level.getCount(); i++) {
            Object item = level.getItemAtPosition(i);
            if (item instanceof EducationLevel && "1".equals(((EducationLevel) item).getCod())) level.setSelection(i);
        }
    }

    @Test
    public void newUserSignsUpThroughThreePagesAndIsTakenHome() throws Exception {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPagerHolder pager = new ViewPagerHolder(screen);

        // page 0, with a mobile that does not start with 09
        fillPersonalInfo(screen, "08123456789");
        next(screen);
        TextInputLayout mobileInput = screen.findViewById(R.id.input_mobile);
        // getError may be null, so String.valueOf turns it into text before the contains check.
        assertTrue(String.valueOf(mobileInput.getError()).contains(screen.getString(R.string.mobile_has_bad_prefix)));
        assertEquals(0, pager.current());
        // No validate-email path among the backend's requests shows the mobile prefix was refused
        // before the email went to the server.
        assertTrue(backend.requests().stream().noneMatch(path -> path.contains("validate-email")));

        ((EditText) screen.findViewById(R.id.mobile)).setText("09123456789");
        next(screen);
        // Awaited rather than asserted at once, since moving to page 1 follows requests to the
        // backend.
        assertTrue(await(() -> pager.current() == 1));

        // page 1: the lowest education level needs no field
        selectLowestEducationLevel(screen);
        next(screen);
        assertTrue(await(() -> pager.current() == 2));

        // page 2: pick the first city
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.city).performClick();
        // Clicking city adds a LovModels fragment; lov returns it only once its view exists.
        assertTrue(await(() -> lov(screen) != null));
        RecyclerView cities = lov(screen).requireView().findViewById(R.id.lov_list);
        assertTrue(await(() -> cities.getAdapter() != null && cities.getAdapter().getItemCount() > 0));
        // Measured and laid out at 1080x1920 so the RecyclerView creates view holders; without a
        // layout findViewHolderForAdapterPosition(0) would return null.
        cities.measure(0, 0);
        cities.layout(0, 0, 1080, 1920);
        cities.findViewHolderForAdapterPosition(0).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The chosen city is kept as the city view's tag, so a non-null tag shows the pick took
        // effect.
        assertNotNull(screen.findViewById(R.id.city).getTag());

        screen.findViewById(R.id.do_sign_up).performClick();
        // Awaited because the user reaches Realm only after registration with the backend
        // completes.
        assertTrue(await(() -> RealmRepository.getPersonalInfo() != null));
        PersonalInfo user = RealmRepository.getPersonalInfo();
        assertEquals(EMAIL, user.getEmail().getEmail());
        assertTrue(backend.requests().contains("/v1/users/register.json"));
        assertNotNull(backend.account(EMAIL));
        // peekNextStartedActivity looks without removing, so the getNextStartedActivity below
        // still finds the intent.
        assertTrue(await(() -> shadowOf(screen).peekNextStartedActivity() != null));
        assertEquals(MainActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void signUpWithoutAPickedCityAsksForOneAndSendsNothing() throws Exception {
        SignUpActivity screen = Robolectric.buildActivity(SignUpActivity.class, new Intent()).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ViewPagerHolder pager = new ViewPagerHolder(screen);
        fillPersonalInfo(screen, "09123456789");
        next(screen);
        assertTrue(await(() -> pager.current() == 1));
        selectLowestEducationLevel(screen);
        next(screen);
        assertTrue(await(() -> pager.current() == 2));

        // page 2: sign up with no city picked
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        screen.findViewById(R.id.do_sign_up).performClick();
        // The refusal is shown as a fragment tagged MessageDialog.
        assertTrue(await(() -> screen.getSupportFragmentManager().findFragmentByTag("MessageDialog") != null));
        // Two more seconds of looper time before the backend is checked, so a request the tap had
        // scheduled would already be counted.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(backend.requests().contains("/v1/users/register.json"));
        assertNull(backend.account(EMAIL));
    }

    /**
     * Returns the first LovModels fragment with a created view, or null, which await treats as not
     * ready yet.
     */
    private static LovModels lov(SignUpActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof LovModels && f.getView() != null) return (LovModels) f;
        }
        return null;
    }

    /**
     * Holds the ViewPager found once, so lambdas passed to await can read the current page index.
     */
    private static final class ViewPagerHolder {
        private final androidx.viewpager.widget.ViewPager pager;

        ViewPagerHolder(SignUpActivity screen) {
            pager = screen.findViewById(R.id.view_pager);
        }

        int current() {
            return pager.getCurrentItem();
        }
    }
}
