/*
 * Handles Firebase Cloud Messaging callbacks. A new token is forwarded to
 * FcmTokenSender.sendTokenToServer, incoming messages go either to a manual sync or to
 * AdvertisementBl, and removing the app's task schedules this service to start again. The
 * callbacks keep no shared state.
 */
package com.meltezo.android.app.firebase;

import timber.log.Timber;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import com.meltezo.android.app.datasync.provider.AppSyncAdapter;
import com.meltezo.android.app.exceptions.UserNotFoundException;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotificationModel;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.util.AnalyticsLogger;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import io.reactivex.schedulers.Schedulers;

import java.util.GregorianCalendar;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.apache.commons.lang3.StringUtils;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Firebase calls this when it issues a new token. The send is fire-and-forget and only its
     * outcome is logged.
     */
    @Override
    public void onNewToken(String token) {
        super.onNewToken(token);
        // The Disposable is not kept, so nothing here cancels the request once it has started.
        FcmTokenSender.sendTokenToServer(token)
                .subscribeOn(Schedulers.io())
                .subscribe(resource -> {
                    if (resource.isError()) {
                        // UserNotFoundException, returned when no personal info is stored, is
                        // logged by its message text only. Other errors are logged with the
                        // throwable.
                        if (resource.getError() instanceof UserNotFoundException)
                            Timber.d(resource.getError().getMessageText());
                        else
                            Timber.d(resource.getError(),
                                    "cant send fcm token to server");
                    } else {
                        Timber.d("fcm token sent");
                    }
                }, Timber::e);
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        //Restart the service once it has been killed android
        final PendingIntent pendingIntent = PendingIntent.getService(this, 1,
                new Intent(getApplicationContext(), MyFirebaseMessagingService.class),
                PendingIntent.FLAG_ONE_SHOT);
        final AlarmManager alarmService = (AlarmManager) getSystemService(ALARM_SERVICE);
        // Without an AlarmManager no restart is scheduled, but the task removal still goes on to
        // super.
        if (alarmService != null) {
            // The alarm fires 5 seconds from now in wall-clock time and wakes the device. From API
            // 23, setExactAndAllowWhileIdle keeps it exact even in Doze; older versions use plain
            // set.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M)
                alarmService.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP,
                        new GregorianCalendar().getTimeInMillis() + TimeUnit.SECONDS.toMillis(5),
                        pendingIntent);
            else
                alarmService.set(AlarmManager.RTC_WAKEUP,
                        new GregorianCalendar().getTimeInMillis() + TimeUnit.SECONDS.toMillis(5),
                        pendingIntent);
        } else
            Timber.e("AlarmManager is null,could NOT get getSystemService(…) ");

        super.onTaskRemoved(rootIntent);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        Timber.i("remoteMessage=%s", remoteMessage.toString());
        // An exception from either branch is caught and only logged, so a malformed message does
        // not escape the callback.
        try {
            Map<String, String> dataMap = remoteMessage.getData();
            // A message without data is handled only through its notification part. Only a "SYNC"
            // title, as matched by StringUtils.equals, does anything: it starts a manual sync.
            if (dataMap == null || dataMap.isEmpty()) {
                RemoteMessage.Notification information = remoteMessage.getNotification();
                if (information != null) {
                    String title = information.getTitle();
                    Timber.d(title);
                    if (StringUtils.equals("SYNC", title)) {
                        AppSyncAdapter.requestManualSync(getApplicationContext());
                        AnalyticsLogger.logEvent(this, title, "received", "0");
                    }
                }
            } else {
                // The data map becomes a NotificationModel. Its action type and priority are
                // logged as a received event before AdvertisementBl handles it with source PUSH.
                final NotificationModel notificationModel = new NotificationModel(dataMap);
                AnalyticsLogger.logEvent(this, notificationModel.getActionType(), "received", String.valueOf(notificationModel.getPriority()));

                AdvertisementBl.handleNotification(notificationModel, "PUSH");
            }
        } catch (Exception e) {
            Timber.e(e);
        }
    }

}
