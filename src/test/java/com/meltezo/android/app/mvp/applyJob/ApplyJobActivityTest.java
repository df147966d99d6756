/*
 * Drives the job application screen, which receives an ad and an opening as two Parceler extras.
 * The test waits for the CV-quality label to load before acting. It then types a note, presses the
 * bottom toolbar's button and checks what the backend stored for the account's e-mail. The second
 * test sends an opening the server refuses and checks that the screen stays open, shows its error
 * view and stores nothing.
 */
package com.meltezo.android.app.mvp.applyJob;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.meltezo.android.app.R;
import com.meltezo.android.app.component.BottomToolbarSingleButton;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 22: the application screen shows the CV quality and sends the application with its note. */
@RunWith(RobolectricTestRunner.class)
public class ApplyJobActivityTest {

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

    @Test
    public void sendsTheApplicationWithTheOpeningAndTheNote() {
        Advertisement ad = new Advertisement();
        ad.setPostId(1001);
        ad.setTitle("Android Developer wanted at Alborz Insurance in Tehran");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyJobActivity.class)
                .putExtra("adv_data", Parcels.wrap(ad))
                .putExtra("jobwork_data", Parcels.wrap(new JobWork(2, "Senior Android Developer", null, "not_applied", null)));
        ApplyJobActivity activity = Robolectric.buildActivity(ApplyJobActivity.class, intent).setup().get();
        TextView quality = activity.findViewById(R.id.cvq_indicator);
        String weak = activity.getString(R.string.cv_quality_weak);
        // The quality label fills in asynchronously. contentEquals compares the expected string
        // with the TextView's CharSequence directly, and a fresh account with no CV data is
        // expected to rate as weak.
        PanelActivityTest.await(() -> weak.contentEquals(quality.getText()));
        // no file is chosen, so there is none to remove
        assertFalse(activity.findViewById(R.id.iv_remove_file).isShown());

        ((EditText) activity.findViewById(R.id.jb_description)).setText("Five years of Kotlin.");
        // The send action is button1 inside the BottomToolbarSingleButton component.
        BottomToolbarSingleButton send = activity.findViewById(R.id.bottom_nav);
        send.findViewById(R.id.button1).performClick();
        // The backend must record the application first, and the screen finishes afterwards;
        // waiting in this order checks that both happen.
        PanelActivityTest.await(() -> backend.applications(EMAIL).size() == 1);
        PanelActivityTest.await(activity::isFinishing);

        List<JsonObject> applications = backend.applications(EMAIL);
        // job_id comes from the ad's post id (1001), work_id from the opening's id (2), and
        // description from the typed note.
        assertEquals(1001, applications.get(0).get("job_id").getAsInt());
        assertEquals(2, applications.get(0).get("work_id").getAsInt());
        assertEquals("Five years of Kotlin.", applications.get(0).get("description").getAsString());
    }

    /** An application that the server refuses keeps the screen open and says why. */
    @Test
    public void aRefusedApplicationKeepsTheScreenAndShowsTheError() {
        Advertisement ad = new Advertisement();
        ad.setPostId(1001);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyJobActivity.class)
                .putExtra("adv_data", Parcels.wrap(ad))
                .putExtra("jobwork_data", Parcels.wrap(new JobWork(99, "No such opening", null, "not_applied", null)));
        ApplyJobActivity activity = Robolectric.buildActivity(ApplyJobActivity.class, intent).setup().get();
        TextView quality = activity.findViewById(R.id.cvq_indicator);
        // Any quality text means the screen's initial load is done before the button is pressed.
        PanelActivityTest.await(() -> quality.getText().length() > 0);

        activity.findViewById(R.id.bottom_nav).findViewById(R.id.button1).performClick();
        // On refusal the error view becomes visible, the activity keeps running, and the backend
        // holds no application for the account.
        PanelActivityTest.await(() -> activity.findViewById(R.id.error_message).getVisibility() == View.VISIBLE);
        assertFalse(activity.isFinishing());
        assertEquals(0, backend.applications(EMAIL).size());
    }
}
