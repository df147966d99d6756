/*
 * Builds the HRMS openings screen from an ad passed as a Parceler-wrapped "data" extra. The test
 * waits for the ad's openings to load from the local backend, then checks a row's title and the
 * request path. It then taps the send-resume icon of the second row and checks that the
 * application screen is started with both the opening and the ad. Setup logs in the same way as
 * the other screen tests, and teardown stops the backend.
 */
package com.meltezo.android.app.mvp.applyHrms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobWork;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.applyJob.ApplyJobActivity;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.parceler.Parcels;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Job 21: the openings of an HRMS ad, and a tap opens the application for the one tapped. */
@RunWith(RobolectricTestRunner.class)
public class ApplyHrmsActivityTest {

    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount("sara@mail.example", "secret12", "Sara Karimi", 1);
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    @Test
    public void listsTheOpeningsAndOpensTheApplicationForTheTappedOne() {
        Advertisement ad = new Advertisement();
        // Only the post id and title are set; the post id 1001 becomes the path of the openings
        // request checked below.
        ad.setPostId(1001);
        ad.setTitle("Android Developer wanted at Alborz Insurance in Tehran");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ApplyHrmsActivity.class)
                .putExtra("data", Parcels.wrap(ad));
        ApplyHrmsActivity activity = Robolectric.buildActivity(ApplyHrmsActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_job_works);
        // Exactly two rows are expected, and index 1 below is the second opening.
        PanelActivityTest.await(() -> list.getChildCount() == 2);

        assertEquals("Senior Android Developer",
                ((TextView) list.getChildAt(1).findViewById(R.id.jw_title)).getText().toString());
        // requests() holds the paths the backend received, so this proves the ad's post id went
        // into the URL.
        assertTrue(backend.requests().contains("/v1/ads/job-works/1001.json"));

        // The click goes to the icon inside the row, not to the row itself.
        list.getChildAt(1).findViewById(R.id.iv_send_resume).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ApplyJobActivity.class.getName(), started.getComponent().getClassName());
        JobWork work = Parcels.unwrap(started.getParcelableExtra("jobwork_data"));
        // The second row's opening has id 2. The ad's getId returns 1001, the value given to
        // setPostId above.
        assertEquals(2, work.getId());
        assertEquals(1001, ((Advertisement) Parcels.unwrap(started.getParcelableExtra("adv_data"))).getId());
    }
}
