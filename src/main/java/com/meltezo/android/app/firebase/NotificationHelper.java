/*
 * Builds and posts system notifications for a NotificationModel. showNotification cancels the id
 * that NotificationRegistry finds for the same action type, records the new id and logs an
 * analytics event. It then downloads the optional big image and large icon concurrently on io
 * threads. The results are zipped into NotificationImages, filtered on the main thread by the
 * stored private-notification setting for foreground calls, and passed to buildNotification, whose
 * tap action comes from createContentIntent. Every notification uses the "global" channel, which
 * getNotificationManager creates on API 26 and later.
 */
package com.meltezo.android.app.firebase;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.android.volley.toolbox.RequestFuture;
import com.meltezo.android.app.R;
import com.meltezo.android.app.exceptions.UnknownServerException;
import com.meltezo.android.app.mvp.MessageActivity;
import com.meltezo.android.app.mvp.ModelLayer.entity.Setting;
import com.meltezo.android.app.mvp.ModelLayer.entity.NotificationModel;
import com.meltezo.android.app.mvp.advertisement.AdvertisementActivity;
import com.meltezo.android.app.mvp.inbox.InboxActivity;
import com.meltezo.android.app.mvp.update.UpdateAppActivity;
import com.meltezo.android.app.util.AnalyticsLogger;

import app.db.migration.RealmRepository;
import app.data.Resource2;
import common.base.app.core.network.ImageRequest;
import app.core.lib.common.network.RequestQueueHolder;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.ExecutionException;

import timber.log.Timber;

import org.apache.commons.lang3.StringUtils;

public class NotificationHelper {

    /**
     * The device's default notification sound, set on every built notification.
     */
    public static Uri getDefaultSoundUri() {
        return RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
    }

    /**
     * Maps the action type to the screen opened on tap. An unknown type gives null, and the
     * notification then has no content intent.
     */
    private static PendingIntent createContentIntent(Context context, NotificationModel notificationModel) {
        PendingIntent pendingIntent;
        switch (notificationModel.getActionType()) {
            case "com.meltezo.android.app.MESSAGE":
                pendingIntent = MessageActivity.createPendingIntent(context, (int) notificationModel.getMessageIdValue(), notificationModel.getTitle(), notificationModel.getBody());
                break;
            case "com.meltezo.android.app.BANK":
            case "com.meltezo.android.app.SPECIAL":
            case "com.meltezo.android.app.NEWS":
            case "com.meltezo.android.app.WEBVIEW":
                // These types open the first post id, so getPostIdList() must not be empty.
                pendingIntent = AdvertisementActivity.getPendingIntent(context, notificationModel.getPostIdList().get(0));
                break;
            case "com.meltezo.android.app.INCOMINGUPDATE":
                pendingIntent = UpdateAppActivity.createNotificationIntent(context, notificationModel.getTitle());
                break;
            case "com.meltezo.android.app.INBOX":
                pendingIntent = InboxActivity.createNotificationIntent(context);
                break;
            default:
                pendingIntent = null;
        }

        return pendingIntent;
    }

    /**
     * Marks the call as foreground, which makes the private-notification setting apply in the
     * filter.
     */
    public static void show(Context context, NotificationModel notificationModel) {
        showNotification(context, notificationModel, true);
    }

    /**
     * Posts to the global channel with the launcher large icon and the body as BigTextStyle,
     * grouped by action type and dismissed when tapped.
     */
    private static Notification buildNotification(Context context, NotificationModel notificationModel, NotificationImages notificationImages) {
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "global");
        builder.setSmallIcon(R.drawable.ic_stat_name);
        builder.setLargeIcon(BitmapFactory.decodeResource(context.getResources(), R.mipmap.ic_launcher));
        builder.setContentIntent(createContentIntent(context, notificationModel));
        builder.setContentTitle(notificationModel.getTitle());
        builder.setContentText(notificationModel.getBody());
        builder.setSound(NotificationHelper.getDefaultSoundUri());
        // Grouping by action type gathers notifications of the same kind together in the shade.
        builder.setGroup(notificationModel.getActionType());
        builder.setAutoCancel(true);
        NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
        bigTextStyle.bigText(notificationModel.getBody());
        builder.setStyle(bigTextStyle);
        // The downloaded large icon replaces the launcher icon, and the big picture the text style.
        if (notificationImages.getSecondaryImage() != null)
            builder.setLargeIcon(notificationImages.getSecondaryImage());
        if (notificationImages.getPrimaryImage() != null)
            builder.setStyle(new NotificationCompat.BigPictureStyle().bigPicture(notificationImages.getPrimaryImage()));
        return builder.build();
    }

    public static void showNotification(final Context context,
                                        final NotificationModel notificationModel,
                                        boolean isForegroundNotification) {
        // Cancelling runs before register, so the lookup sees only ids from earlier calls. No
        // earlier entry gives null, and cancelNotification returns at once.
        cancelNotification(context, NotificationRegistry.findId(notificationModel.getActionType()));
        // register removes an entry only when both key and id match. Repeats of one message id do
        // not pile up, while different ids of the same type accumulate.
        NotificationRegistry.register(notificationModel.getActionType(), (int) notificationModel.getMessageIdValue());
        // The event is labelled foreground or background according to the flag, with the priority
        // as its value.
        AnalyticsLogger.logEvent(context,
                notificationModel.getActionType(),
                isForegroundNotification ? "foreground" : "background",
                String.valueOf(notificationModel.getPriority()));
        // defer holds back the blocking download until subscription, which subscribeOn puts on an
        // io thread.
        final Single<Resource2<Bitmap>> bigImageAsyncObject =
                Single.defer(() -> {
                    // When StringUtils.isBlank accepts the URL, no download happens and the result is no image.
                    if (StringUtils.isBlank(notificationModel.getBigImageUrl()))
                        return Single.just(Resource2.of((Bitmap) null));
                    else {
                        // RGB_565 stores two bytes per pixel instead of four, so a 1000 x 500
                        // image takes about 1 MB instead of 2 MB.
                        RequestFuture<Bitmap> future = RequestFuture.newFuture();
                        ImageRequest.Builder requestBuilder = ImageRequest.builder();
                        requestBuilder.setUrl(notificationModel.getBigImageUrl());
                        requestBuilder.setConfig(Bitmap.Config.RGB_565);
                        requestBuilder.setListener(future);
                        requestBuilder.setErrorListener(future);
                        ImageRequest imageLoader = requestBuilder.build();
                        RequestQueueHolder.getInstance().add(imageLoader);

                        try {
                            return Single.just(Resource2.of(future.get()));
                        } catch (InterruptedException e) {
                            // The interrupt flag is restored and the image is dropped, as if no
                            // URL had been given.
                            Thread.currentThread().interrupt();
                            return Single.just(Resource2.of((Bitmap) null));
                        } catch (ExecutionException e) {
                            Timber.e(e);
                            // A failed download becomes an error Resource2 rather than an error
                            // signal, so zip still completes.
                            return Single.just(Resource2.<Bitmap>of(new UnknownServerException(e.getMessage())));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io());


        // Same download path as the big image, for the large icon URL.
        final Single<Resource2<Bitmap>> largeIconAsyncObject =
                Single.defer(() -> {
                    if (StringUtils.isBlank(notificationModel.getLargeIconUrl()))
                        return Single.just(Resource2.of((Bitmap) null));
                    else {
                        RequestFuture<Bitmap> future = RequestFuture.newFuture();
                        ImageRequest.Builder requestBuilder = ImageRequest.builder();
                        requestBuilder.setUrl(notificationModel.getLargeIconUrl());
                        requestBuilder.setConfig(Bitmap.Config.RGB_565);
                        requestBuilder.setListener(future);
                        requestBuilder.setErrorListener(future);
                        ImageRequest imageLoader = requestBuilder.build();
                        RequestQueueHolder.getInstance().add(imageLoader);

                        try {
                            return Single.just(Resource2.of(future.get()));
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                            return Single.just(Resource2.of((Bitmap) null));
                        } catch (ExecutionException e) {
                            Timber.e(e);
                            return Single.just(Resource2.<Bitmap>of(new UnknownServerException(e.getMessage())));
                        }
                    }
                })
                        .subscribeOn(Schedulers.io());

        // zip waits for both downloads, which run concurrently because each subscribes on its own
        // io thread. Only bitmaps that are non-null and not errors are set; anything else leaves
        // that field null.
        Single.zip(bigImageAsyncObject,
                largeIconAsyncObject,
                (bigImageResource, largeIconResource) -> {
                    NotificationImages notificationImages = new NotificationImages();
                    if (!bigImageResource.isError()
                            && bigImageResource.getData() != null)
                        notificationImages.setPrimaryImage(bigImageResource.getData());
                    if (!largeIconResource.isError()
                            && largeIconResource.getData() != null)
                        notificationImages.setSecondaryImage(largeIconResource.getData());

                    return notificationImages;
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .filter(notificationImages -> {
                    Setting setting = RealmRepository.getSetting();
                    if (isForegroundNotification
                            && setting != null) {
                        if (setting.getShowPrivateNotifications() == 1)
                            return true;
                        else
                            return false;
                    } else
                        return true;
                })
                .subscribe(
                        notificationImages -> {
                            // getNotificationManager runs before buildNotification, so the channel
                            // exists before notify. Each message has its own id, so messages
                            // handled within the same second each keep their notification.
                            getNotificationManager(context)
                                    .notify((int) notificationModel.getMessageIdValue(),
                                            buildNotification(context, notificationModel, notificationImages));
                        }, Timber::e
                );
    }

    /**
     * On API 26 and later it registers the global channel with default importance, a blue light
     * and private lockscreen visibility before returning the manager. Creating a channel that
     * already exists is allowed by the platform.
     */
    private static NotificationManager getNotificationManager(final Context context) {
        final NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            final NotificationChannel notificationChannel = new NotificationChannel("global",
                    "global",
                    NotificationManager.IMPORTANCE_DEFAULT);
            notificationChannel.setLightColor(Color.BLUE);
            notificationChannel.setLockscreenVisibility(Notification.VISIBILITY_PRIVATE);
            if (notificationManager != null)
                notificationManager.createNotificationChannel(notificationChannel);
            else
                Timber.e("NotificationManager is null,So notification could NOT shown");

        }
        return notificationManager;
    }

    /**
     * Does nothing for a null id. A failure while cancelling is only logged.
     */
    private static void cancelNotification(final Context context, final Integer notificationId) {
        if (notificationId == null) return;
        try {
            final NotificationManager notificationManager = getNotificationManager(context);
            if (notificationManager != null)
                notificationManager.cancel(notificationId);
            else
                Timber.e("NotificationManager is null,So notification could NOT cancel");
        } catch (Exception e) {
            Timber.e(e);
        }
    }
}
