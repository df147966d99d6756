/*
 * Tests the job-search screen against a fresh backend, with a profile holding a name and the
 * account's token. The first test searches with nothing chosen and expects the
 * NullAllParamsException message in a dialog, no started activity and no search request at the
 * backend. The second test checks that the chosen search-mode button shows a different state from
 * the other. The third test checks that switching the mode resets the shown gender and contract
 * choices.
 */
package com.meltezo.android.app.mvp.search;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.StateListDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;

import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.search.NullAllParamsException;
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

/** Search job ads: a search with nothing chosen is refused with the code's message and sends nothing. */
@RunWith(RobolectricTestRunner.class)
public class SearchActivityTest {

    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken(backend.createAccount("sara@mail.example", "secret12", "Sara", 1));
        // The local profile gets a name and the account's token before any screen opens.
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void searchWithNothingChosenIsRefused() throws Exception {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        // Advances the main looper's clock by 2 s before the click, so the click is not ignored
        // for coming too soon.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
        screen.findViewById(R.id.btn_search).findViewById(R.id.button1).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Dialog dialog = ShadowDialog.getLatestDialog();
        TextView message = dialog.findViewById(android.R.id.message);
        // The expected text comes from NullAllParamsException.create(), so it follows the message
        // the code defines.
        assertEquals(NullAllParamsException.create().getFullMessage(), message.getText().toString());
        // A null next activity shows that no results screen was started.
        assertNull(shadowOf(screen).getNextStartedActivity());
        // No request path recorded by the backend contains "search", so nothing was sent.
        assertEquals(0, backend.requests().stream().filter(path -> path.contains("search")).count());
    }

    @Test
    public void theChosenSearchModeShowsOnItsButton() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        View baseOn = screen.findViewById(R.id.toggle_search_base_on);
        // Each background is compared by the index of the drawable its current state selects.
        // After clicking the second button, its index must differ from the first button's, so the
        // chosen mode looks different from the other.
        StateListDrawable jobPosition = (StateListDrawable) baseOn.findViewById(R.id.toggleButtonA).getBackground();
        View field = baseOn.findViewById(R.id.toggleButtonB);
        field.performClick();
        StateListDrawable chosen = (StateListDrawable) field.getBackground();
        assertNotEquals(jobPosition.findStateDrawableIndex(jobPosition.getState()), chosen.findStateDrawableIndex(chosen.getState()));
    }

    /** Switching between job-position and field search clears the gender and contract that show, as it clears their choice. */
    @Test
    public void switchingTheSearchModeClearsTheShownGenderAndContract() {
        SearchActivity screen = Robolectric.buildActivity(SearchActivity.class, new Intent()).setup().get();
        com.tordeno.android.library.ToggleButton gender = screen.findViewById(R.id.toggle_search_gender);
        AppCompatSpinner contract = screen.findViewById(R.id.spinner_search_contract_type);
        // Chooses a gender and a contract first, so the switch below has something to clear.
        gender.findViewById(R.id.toggleButtonA).performClick();
        contract.setSelection(1);
        shadowOf(Looper.getMainLooper()).idle();

        // After the second mode button is clicked, the gender toggle must hold no value and the
        // contract spinner must be back at position 0.
        screen.findViewById(R.id.toggle_search_base_on).findViewById(R.id.toggleButtonB).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(gender.getValue());
        assertEquals(0, contract.getSelectedItemPosition());
    }
}
