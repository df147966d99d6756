/*
 * Opens the dashboard for a logged-in user and drives the job-position picker dialog from the
 * edit-tags button. Pressing OK with nothing chosen must show the minimum-selection message and
 * send nothing. After one child item is chosen, OK must send a save-ad-positions request. The
 * backend's saved settings must then hold exactly that item's code. The helpers poll the main
 * looper and find the dialog fragment, so the test can wait on asynchronous loading and the dialog
 * being shown.
 */
package com.meltezo.android.app.mvp.dashboard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.mvp.mainActivity.MainActivity;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Choose the wanted job positions from the dashboard's edit-tags button. */
@RunWith(RobolectricTestRunner.class)
public class JobPositionPickerTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void start() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        AppPreferences.markFirstRunDone();
        PersonalInfo user = new PersonalInfo();
        user.setName("Sara");
        user.setAuthToken(backend.createAccount(EMAIL, "secret12", "Sara", 1));
        RealmRepository.savePersonalInfo(user);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Polls up to 500 times with 10 ms sleeps, about five seconds, idling the main looper each
     * pass. It returns the condition's last value so callers can assert on it.
     */
    private static boolean await(java.util.function.BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return condition.getAsBoolean();
    }

    /**
     * Only a LovMultiselect fragment that currently has a dialog counts; null means the picker is
     * not shown yet, which makes the method usable as a wait condition.
     */
    private static LovMultiselect picker(MainActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof LovMultiselect && ((LovMultiselect) f).getDialog() != null) return (LovMultiselect) f;
        }
        return null;
    }

    @Test
    public void noneChosenIsRefusedAndAChosenPositionIsSaved() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        assertTrue(await(() -> main.findViewById(R.id.btn_edit_search_tags) != null));
        // Moves the clock forward two seconds so delayed work posted during start-up runs before
        // the button is tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        main.findViewById(R.id.btn_edit_search_tags).performClick();
        assertTrue(await(() -> picker(main) != null));
        LovMultiselect dialog = picker(main);

        View ok = dialog.requireDialog().findViewById(R.id.lov_multi_select_btn_ok);
        ok.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TextView message = dialog.requireDialog().findViewById(R.id.tv_message);
        assertEquals(View.VISIBLE, message.getVisibility());
        // With nothing chosen, OK shows lov_min_selection formatted with 1, and no save request
        // reaches the backend.
        assertEquals(main.getString(R.string.lov_min_selection, 1), message.getText().toString());
        assertTrue(backend.requests().stream().noneMatch(path -> path.contains("save-ad-positions")));

        ExpandableListView list = dialog.requireDialog().findViewById(R.id.list);
        ExpandableListAdapter adapter = list.getExpandableListAdapter();
        // The adapter builds a fresh view for group 0, child 0, and clicking its des view selects
        // that item; its code is read from the adapter's item so it can be compared with what is
        // saved.
        adapter.getChildView(0, 0, false, null, list).findViewById(R.id.des).performClick();
        int chosen = ((LovMultiselect.MultiSelectItem) adapter.getChild(0, 0)).getCod();
        // The same OK view is pressed again, because the dialog stayed open after the refusal.
        ok.performClick();

        assertTrue(await(() -> backend.requests().stream().anyMatch(path -> path.contains("save-ad-positions"))));
        // The request is awaited first, then the stored positions, which must be exactly one entry
        // equal to the chosen code.
        assertTrue(await(() -> backend.adSettings(EMAIL).getAsJsonArray("positions").size() == 1));
        JsonArray saved = backend.adSettings(EMAIL).getAsJsonArray("positions");
        assertEquals(chosen, saved.get(0).getAsInt());
    }
}
