/*
 * Drives AppSyncAdapter.onPerformSync directly, as the sync manager would, against a local Backend
 * that each test starts and stops. The test first logs in through UserService, queues two messages
 * and an app version on the backend, then runs one sync. It waits on the main looper until the
 * version check is stored and both notifications are posted. It then checks what the backend
 * recorded and what Realm and AppPreferences hold, and finally shows that an immediate second sync
 * sends nothing.
 */
package com.meltezo.android.app.datasync.provider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.meltezo.android.app.R;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.LoginRequest;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.AppPreferences;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.function.BooleanSupplier;

import app.db.migration.RealmRepository;
import backend.Backend;

/** The background sync as the sync manager runs it, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class AppSyncAdapterTest {

    /**
     * The same address is created on the backend in startBackend, used as the login name, and used
     * to queue the messages, so all of them belong to one account.
     */
    private static final String EMAIL = "sara@mail.example";
    /**
     * Two distinct action strings, so the test can check that messages stored under different
     * actions are both kept.
     */
    private static final String MESSAGE = "com.meltezo.android.app.MESSAGE";
    private static final String SPECIAL = "com.meltezo.android.app.SPECIAL";
    private Backend backend;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        // api.base is a JVM-wide system property, so stopBackend must clear it or a later test
        // would inherit this backend's URL.
        System.setProperty("api.base", backend.baseUrl());
        backend.createAccount(EMAIL, "secret12", "Sara", 1);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /**
     * Polls up to 500 times, idling the main looper and then sleeping 10 ms each round, so a
     * condition that never holds fails after roughly 5 seconds with "timed out"; a condition
     * already true returns at once without idling.
     */
    private static void await(BooleanSupplier done) {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        assertTrue("timed out", done.getAsBoolean());
    }

    /**
     * Counts recorded request paths that end in /fetch-messages.json; one sync that pulls messages
     * should add exactly one.
     */
    private long fetches() {
        return backend.requests().stream().filter(p -> p.endsWith("/fetch-messages.json")).count();
    }

    @Test
    public void syncPullsMessagesAndStoresTheVersionCheckOncePerHour() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        LoginRequest request = LoginRequest.builder().username(EMAIL).password("secret12").deviceName("test device")
                .deviceId("1234567890").apiVersion("35").version("74").fcmToken("").timestamp("1").build();
        // subscribe() starts the login without a result handler; the await below is what waits for
        // it, by polling until Realm holds the logged-in user.
        new UserService().login(request, context).subscribe();
        await(() -> RealmRepository.getPersonalInfo() != null);
        backend.queueMessage(EMAIL, 51, "Weekly news", MESSAGE, 9);
        backend.queueMessage(EMAIL, 52, "Weekly tips", SPECIAL, 9);
        backend.setAppVersion(80, "6.0", false);
        AppSyncAdapter adapter = new AppSyncAdapter(context, true);
        Account account = new Account(context.getString(R.string.app_name), context.getString(R.string.accountType));
        String authority = context.getString(R.string.contentAuthority);

        // A null provider client and empty extras are passed; a fresh SyncResult is given to each
        // run.
        adapter.onPerformSync(account, Bundle.EMPTY, authority, null, new SyncResult());
        NotificationManager notifications = context.getSystemService(NotificationManager.class);
        // both pulled messages post their own notification
        await(() -> AppPreferences.getLastUpdateCheck() != null && shadowOf(notifications).size() == 2);

        assertEquals(1, fetches());
        // Only the first receipt is checked; its type marks the message as pulled by sync, where
        // the messaging service test expects PUSH.
        assertEquals("PULL", backend.deliveryReceipts().get(0).get("type").getAsString());
        // both messages are kept, though handled within the same second
        assertFalse(RealmRepository.isNewMessage(51, MESSAGE));
        assertFalse(RealmRepository.isNewMessage(52, SPECIAL));
        LastCheckedAppVersion check = AppPreferences.getLastUpdateCheck();
        // The stored check carries the version 80 set on the backend and is not yet marked as
        // shown.
        assertEquals(80, check.getAppVersion().getVersionCod());
        assertFalse(check.isShownToUser());
        // the sync runs in the app's process, so the running app reads what it stored
        assertEquals(context.getPackageName(), context.getPackageManager()
                .getServiceInfo(new ComponentName(context, SyncService.class), 0).processName);

        // A second run within the hour asks the server nothing.
        int requests = backend.requests().size();
        adapter.onPerformSync(account, Bundle.EMPTY, authority, null, new SyncResult());
        // Idling once runs whatever the second sync posted to the main looper before the request
        // count is compared.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(requests, backend.requests().size());
    }
}
