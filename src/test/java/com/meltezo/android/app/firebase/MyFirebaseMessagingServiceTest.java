/*
 * Calls MyFirebaseMessagingService's callbacks directly, the way Firebase would, while a local
 * Backend records what the app sends. The first test logs in, delivers one data message, and
 * checks the delivery receipt, the Realm record, the notification's channel and title, and the
 * intent its tap starts. It then redelivers the same id to show that the receipt goes out again
 * without a second notification. Finally it sends a new id to show that the first notification's
 * tap still carries the first message. The second test shows that a token arriving before login is
 * not registered.
 */
package com.meltezo.android.app.firebase;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.meltezo.android.app.mvp.MessageActivity;
import com.meltezo.android.app.mvp.ModelLayer.entity.LoginRequest;
import com.meltezo.android.app.mvp.advertisement2.UserService;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNotificationManager;

import java.util.List;
import java.util.function.BooleanSupplier;

import app.db.migration.RealmRepository;
import backend.Backend;

/** Push messages and push-token registration as Firebase calls the service, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    private static final String EMAIL = "sara@mail.example";
    private static final String MESSAGE = "com.meltezo.android.app.MESSAGE";
    private Backend backend;
    /**
     * Created fresh in startBackend through Robolectric's service controller, so each test gets
     * its own created service instance.
     */
    private MyFirebaseMessagingService service;

    @Before
    public void startBackend() {
        backend = Backend.start(0);
        System.setProperty("api.base", backend.baseUrl());
        backend.createAccount(EMAIL, "secret12", "Sara", 1);
        service = Robolectric.setupService(MyFirebaseMessagingService.class);
    }

    @After
    public void stopBackend() {
        backend.stop();
        System.clearProperty("api.base");
    }

    /** Idles the main looper (Volley and the notification deliver on it) until the condition holds. */
    private static void await(BooleanSupplier done) {
        // At most 500 rounds of idling plus a 10 ms sleep, about 5 seconds, before the test fails
        // with "timed out".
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

    private static void logIn() {
        LoginRequest request = LoginRequest.builder().username(EMAIL).password("secret12").deviceName("test device")
                .deviceId("1234567890").apiVersion("35").version("74").fcmToken("").timestamp("1").build();
        // The login runs with no result handler; polling for the stored user is what makes the
        // caller wait.
        new UserService().login(request, RuntimeEnvironment.getApplication()).subscribe();
        await(() -> RealmRepository.getPersonalInfo() != null);
    }

    /**
     * Builds a data-only message with the action, the message and post ids, and the title and body
     * that the notification and its tap intent are checked against; reusing a messageId makes a
     * duplicate.
     */
    private static RemoteMessage push(String messageId, String title) {
        return new RemoteMessage.Builder("sender@fcm.googleapis.com")
                .addData("action", MESSAGE).addData("message_id", messageId).addData("post_id", "7")
                .addData("title", title).addData("body", "Your CV was viewed").build();
    }

    @Test
    public void pushIsReportedStoredAndShownOnceOnTheGlobalChannel() {
        logIn();
        ShadowNotificationManager notifications = shadowOf((NotificationManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE));

        service.onMessageReceived(push("41", "Hello"));
        // Both conditions are awaited together because the receipt is recorded by the backend
        // while the notification is posted through the main looper, and either may come first.
        await(() -> backend.deliveryReceipts().size() == 1 && notifications.size() == 1);

        JsonObject receipt = backend.deliveryReceipts().get(0);
        assertEquals("PUSH", receipt.get("type").getAsString());
        assertEquals(41, receipt.get("message_id").getAsInt());
        assertEquals(EMAIL, receipt.get("email").getAsString());
        // isNewMessage turning false shows that the message id and action were recorded in Realm.
        assertFalse(RealmRepository.isNewMessage(41, MESSAGE));
        Notification shown = notifications.getAllNotifications().get(0);
        assertEquals("global", shown.getChannelId());
        assertEquals("Hello", shown.extras.getString(Notification.EXTRA_TITLE));
        // getSavedIntent gives the Intent held inside the PendingIntent, so its target class and
        // extras can be read.
        Intent tap = shadowOf(shown.contentIntent).getSavedIntent();
        assertEquals(MessageActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("Your CV was viewed", tap.getStringExtra("body"));

        // The same message again: its delivery is still reported, but nothing is shown.
        ((NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE)).cancelAll();
        service.onMessageReceived(push("41", "Hello"));
        // Waiting for the second receipt and then idling once gives any notification for the
        // duplicate the chance to post; cancelAll beforehand emptied the list, so a size of 0
        // means nothing was shown.
        await(() -> backend.deliveryReceipts().size() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, notifications.size());

        // Another message leaves the first notification's tap on the first message.
        service.onMessageReceived(push("42", "Hello again"));
        // The first notification was cancelled, so the single one now is message 42's; the saved
        // intent of the first is read again to check that posting 42 did not overwrite its extras.
        await(() -> notifications.size() == 1);
        assertEquals("Hello", shadowOf(shown.contentIntent).getSavedIntent().getStringExtra("title"));
    }

    @Test
    public void newTokenIsRegisteredOnlyWhenLoggedIn() {
        // No user is stored yet, so this token must not reach the backend; had it been sent, it
        // would sit first in registrations and the assertions below would fail.
        service.onNewToken("token-logged-out");
        logIn();
        service.onNewToken("token-logged-in");
        await(() -> backend.registrations().size() == 1);

        List<JsonObject> registrations = backend.registrations();
        assertEquals("token-logged-in", registrations.get(0).get("fcm_token").getAsString());
        assertEquals(EMAIL, registrations.get(0).get("email").getAsString());
    }
}
