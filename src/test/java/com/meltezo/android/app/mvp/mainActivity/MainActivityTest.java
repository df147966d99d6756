/*
 * Tests the home screen with no stored user against a local Backend: which drawer items show,
 * where the info pages lead, and the update sheet and store list. openHome builds MainActivity and
 * runs the looper clock two seconds ahead. select triggers a drawer item as the menu would and
 * returns the fragment then in contentPanel. Started intents are read from Robolectric's shadows,
 * and installHandler registers an activity for an action and scheme so dial and mail intents
 * resolve. The last test routes RxJava's io scheduler onto a held single thread to keep the store
 * list loading across a pause and resume.
 */
package com.meltezo.android.app.mvp.mainActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.aboutUs.AboutUsFragment;
import com.meltezo.android.app.mvp.contactUs.ContactUsFragment;
import com.meltezo.android.app.mvp.insertAdvertisement.FragmentInsertAdvertisement;
import com.meltezo.android.app.mvp.login.LoginStep1Activity;
import com.meltezo.android.app.mvp.newVersion.NewVersion;
import com.meltezo.android.app.mvp.panel.PanelActivityTest;
import com.meltezo.android.app.mvp.search.SearchActivity;
import com.meltezo.android.app.mvp.update.UpdateAppActivity;
import com.meltezo.android.app.util.AppPreferences;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import backend.Backend;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

/** The home screen as a logged-out user meets it: the drawer, its info pages and the new-version prompt. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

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

    private static void idle() {
        // Moves the main looper's clock two seconds ahead, running all work posted for that span.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
    }

    private static MainActivity openHome() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class, new Intent()).setup().get();
        idle();
        return main;
    }

    private static Fragment select(MainActivity main, int itemId) {
        NavigationView nav = main.findViewById(R.id.nav_view);
        // performIdentifierAction runs the menu's selection handling for the item, as a tap would,
        // with flags 0.
        nav.getMenu().performIdentifierAction(itemId, 0);
        idle();
        // Items that start another screen leave this result unused.
        return main.getSupportFragmentManager().findFragmentById(R.id.contentPanel);
    }

    private static void installHandler(MainActivity main, ComponentName component, String action, String scheme) {
        // The component has to be known to the package manager before an intent filter can be
        // attached to it.
        shadowOf(main.getPackageManager()).addActivityIfNotPresent(component);
        IntentFilter filter = new IntentFilter(action);
        filter.addDataScheme(scheme);
        // Implicit intents sent with startActivity only match filters that carry CATEGORY_DEFAULT.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        try {
            shadowOf(main.getPackageManager()).addIntentFilterForActivity(component, filter);
        } catch (Exception e) {
            // Any exception while adding the filter becomes a test failure.
            throw new AssertionError(e);
        }
    }

    private static Intent nextStarted() {
        // Read from the application's shadow rather than the activity's.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void loggedOutDrawerOffersLoginAndHidesTheAccountItems() {
        MainActivity main = openHome();
        NavigationView nav = main.findViewById(R.id.nav_view);
        View loginButton = nav.getHeaderView(0).findViewById(R.id.btn_login);
        // Logged out, the header's login button shows, settings is hidden and about us stays
        // visible.
        assertEquals(View.VISIBLE, loginButton.getVisibility());
        assertFalse(nav.getMenu().findItem(R.id.nav_setting).isVisible());
        assertTrue(nav.getMenu().findItem(R.id.nav_about_us).isVisible());

        loginButton.performClick();
        idle();
        assertEquals(LoginStep1Activity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // Search starts SearchActivity instead of swapping the content fragment.
        select(main, R.id.nav_search);
        assertEquals(SearchActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void cancellingTheFavouritesLoginPromptKeepsTheHomeScreen() {
        MainActivity main = openHome();
        select(main, R.id.nav_favorite);
        // Without a stored user, favourites shows a dialog tagged MessageDialog instead of the
        // list.
        DialogFragment prompt = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("MessageDialog");
        assertNotNull(prompt);
        ((AlertDialog) prompt.requireDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertFalse(main.isFinishing());
        assertFalse(prompt.isAdded());
    }

    @Test
    public void aboutUsAndPostAnAdOpenTheirWebPages() {
        MainActivity main = openHome();
        Fragment about = select(main, R.id.nav_about_us);
        assertTrue(about instanceof AboutUsFragment);
        // The Telegram entry must start a VIEW intent for the channel's address.
        about.requireView().findViewById(R.id.serviceTelegram).performClick();
        Intent web = nextStarted();
        assertEquals(Intent.ACTION_VIEW, web.getAction());
        assertEquals("https://telegram.me/jobsite_channel", web.getDataString());

        Fragment insert = select(main, R.id.nav_insert_adv);
        assertTrue(insert instanceof FragmentInsertAdvertisement);
        insert.requireView().findViewById(R.id.btn_insert_advertisement).performClick();
        assertEquals("https://www.jobsite.example/publish-requests/add", nextStarted().getDataString());
    }

    @Test
    public void contactUsDialsOnlyWithAReadySim() {
        MainActivity main = openHome();
        Fragment contact = select(main, R.id.nav_contact_us);
        assertTrue(contact instanceof ContactUsFragment);

        // no SIM: the tap does nothing
        contact.requireView().findViewById(R.id.contactNumber1).performClick();
        // With the SIM state left at the shadow's default, nothing is started.
        assertEquals(null, shadowOf(main).getNextStartedActivity());

        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_READY);
        // Only with both a ready SIM and an activity for ACTION_DIAL on tel: does the tap start
        // the dial intent.
        installHandler(main, new ComponentName("dialer.example", "dialer.example.Dial"), Intent.ACTION_DIAL, "tel");
        idle();
        contact.requireView().findViewById(R.id.contactNumber1).performClick();
        Intent dial = shadowOf(main).getNextStartedActivity();
        assertNotNull(dial);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        // The number comes from the phoneNumber string resource behind a tel: prefix.
        assertEquals("tel:" + main.getString(R.string.phoneNumber), dial.getDataString());
    }

    @Test
    public void contactUsEmailsWithoutASim() {
        MainActivity main = openHome();
        Fragment contact = select(main, R.id.nav_contact_us);
        TelephonyManager telephony = (TelephonyManager) main.getSystemService(Context.TELEPHONY_SERVICE);
        // The SIM is set absent explicitly, and a handler is registered for mailto.
        shadowOf(telephony).setSimState(TelephonyManager.SIM_STATE_ABSENT);
        installHandler(main, new ComponentName("mail.example", "mail.example.Compose"), Intent.ACTION_SENDTO, "mailto");
        idle();

        // no SIM, as on a tablet: the e-mail entry still writes to the address
        contact.requireView().findViewById(R.id.infoEmailInfo).performClick();
        Intent chooser = nextStarted();
        assertNotNull(chooser);
        // The mail goes out wrapped in a chooser, so the compose intent is read from the chooser's
        // EXTRA_INTENT.
        Intent compose = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + main.getString(R.string.infoEmail), compose.getDataString());
    }

    @Test
    public void newerStoredVersionShowsTheSheetWhichListsTheStores() throws Exception {
        LastCheckedAppVersion last = new LastCheckedAppVersion();
        // A stored last check with force false; for the sheet to show at start, this stored
        // version has to count as newer than the running app.
        last.setAppVersion(AppVersion.fromJson(new JSONObject("{\"version\":80,\"force\":false,\"versionName\":\"6.0\"}")));
        AppPreferences.setLastUpdateCheck(last);

        MainActivity main = openHome();
        NewVersion sheet = (NewVersion) main.getSupportFragmentManager().findFragmentByTag("newVersion");
        assertNotNull(sheet);
        // Install starts UpdateAppActivity, which is then built from that very intent to check its
        // store list.
        sheet.requireDialog().findViewById(R.id.btn_install).performClick();
        idle();
        Intent update = shadowOf(main).getNextStartedActivity();
        assertEquals(UpdateAppActivity.class.getName(), update.getComponent().getClassName());

        UpdateAppActivity stores = Robolectric.buildActivity(UpdateAppActivity.class, update).setup().get();
        RecyclerView list = stores.findViewById(R.id.rv_stores);
        // Up to 300 rounds of 10 ms until the adapter has rows.
        for (int i = 0; i < 300 && list.getAdapter().getItemCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // More than one store listed, no error message shown, and the server was asked for
        // app-sources.json.
        assertTrue(list.getAdapter().getItemCount() > 1);
        assertEquals(View.GONE, stores.findViewById(R.id.error_message).getVisibility());
        assertTrue(backend.requests().stream().anyMatch(path -> path.contains("app-sources.json")));
    }

    /** Left briefly (a pause) while the store list loads, the update screen lists the stores on return. */
    @Test
    public void theStoreListShowsAfterAPauseWhileItLoads() throws Exception {
        // The list's request waits on a held background thread until the screen has paused and resumed.
        CountDownLatch held = new CountDownLatch(1);
        // A single thread, so the blocking task queued first occupies it and any io work queued
        // later waits behind it.
        ExecutorService background = Executors.newSingleThreadExecutor();
        background.execute(() -> {
            try {
                held.await();
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
        });
        // Every io scheduler now runs on that held thread; the reset in finally restores the
        // default for later tests.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.from(background));
        try {
            ActivityController<UpdateAppActivity> controller = Robolectric.buildActivity(UpdateAppActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), UpdateAppActivity.class)).setup();
            // The pause and resume happen while the request is still blocked behind the latch.
            controller.pause().resume();
            // Releasing the latch lets the queued request run; the list must then fill with more
            // than one store within await's 500 rounds.
            held.countDown();

            RecyclerView list = controller.get().findViewById(R.id.rv_stores);
            PanelActivityTest.await(() -> list.getAdapter().getItemCount() > 1);
        } finally {
            // Reset and shutdown also run when the wait fails.
            RxJavaPlugins.reset();
            background.shutdown();
        }
    }
}
