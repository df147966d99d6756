/*
 * Runs the applied-jobs screen against a local test backend. Each test starts the backend and
 * points the app at it through the "api.base" system property. It then creates an account and
 * stores that account's token, so every later call is made as this user. Applications are sent
 * through JobApiService and awaited one at a time before anything is checked, so the server holds
 * them in a known order. Teardown stops the backend and clears the property, so each test starts
 * with a fresh server.
 */
package com.meltezo.android.app.mvp.appliedJobs;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppliedJob;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.mvp.advertisement2.JobApiService;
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

import app.data.Resource2;
import app.db.migration.RealmRepository;
import backend.Backend;
import io.reactivex.observers.TestObserver;
import io.reactivex.schedulers.Schedulers;

/** Job 24: the applied jobs list the user's applications with their status; a tap opens the ad. */
@RunWith(RobolectricTestRunner.class)
public class AppliedJobsActivityTest {

    private static final String EMAIL = "sara@mail.example";
    private Backend backend;

    @Before
    public void logIn() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        String token = backend.createAccount(EMAIL, "secret12", "Sara Karimi", 1);
        // The token from createAccount is saved as the user's personal info before any screen is
        // built or API call is made, so those requests run as this account.
        RealmRepository.savePersonalInfo(new PersonalInfo().withAuthToken(token));
    }

    @After
    public void stop() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Each application is sent on the io scheduler, and the helper blocks until its single reply
     * arrives. Calls therefore reach the server strictly one after another, and the order of calls
     * is the order in which applications are stored.
     */
    private static void apply(int jobId, int workId) {
        TestObserver<?> sent = new JobApiService().applyForJob(jobId, workId, null, "").subscribeOn(Schedulers.io()).test();
        PanelActivityTest.await(() -> sent.valueCount() == 1);
    }

    @Test
    public void listsTheApplicationsNewestFirstAndOpensTheTappedAd() {
        // 1001 is sent first and 1025 second, so 1025 is the newest and must be the first row; the
        // click assertion below checks for id 1025.
        apply(1001, 2);
        apply(1025, 1);
        // A package named as the system WebView is registered in the shadow package manager before
        // the activity is built.
        PackageInfo webView = new PackageInfo();
        webView.packageName = "com.google.android.webview";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(webView);

        AppliedJobsActivity activity = Robolectric.buildActivity(AppliedJobsActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.rv_user_files);
        // Waits for both the adapter's two items and at least one laid-out child, since
        // getChildAt(0) is null until the RecyclerView has laid out rows.
        PanelActivityTest.await(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() > 0);
        assertEquals("Network Administrator", ((TextView) list.getChildAt(0).findViewById(R.id.jw_title)).getText().toString());
        assertEquals("Applied", ((TextView) list.getChildAt(0).findViewById(R.id.jw_status)).getText().toString());
        // The empty view is hidden while the list has rows, but its label text is still set.
        assertEquals(View.GONE, activity.findViewById(R.id.list_empty_view).getVisibility());
        assertEquals("Nothing in Applied jobs yet", ((TextView) activity.findViewById(R.id.empty_textView)).getText().toString());

        list.getChildAt(0).performClick();
        // Running the main looper lets the posted click handling finish, so the started intent is
        // recorded.
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(AdvertisementActivity.class.getName(), started.getComponent().getClassName());
        // The ad travels as a Parceler-wrapped "data" extra, and unwrapping it gives 1025, the
        // newest application.
        assertEquals(1025, ((Advertisement) Parcels.unwrap(started.getParcelableExtra("data"))).getId());
    }

    @Test
    public void theSecondPageHoldsTheOlderApplications() {
        // With eleven applications sent and exactly one expected on page 2, the first page holds
        // ten.
        int[] jobs = {1002, 1003, 1004, 1007, 1008, 1010, 1011, 1012, 1014, 1015, 1016};
        for (int job : jobs) apply(job, 0);
        // trackJobs is static and is subscribed to directly here, without any screen.
        TestObserver<Resource2<List<AppliedJob>>> page = JobApiService.trackJobs(2).test();
        PanelActivityTest.await(() -> page.valueCount() == 1);
        assertEquals(1, page.values().get(0).getData().size());
    }
}
