/*
 * Runs the app's background sync through the Android sync framework and sets up the account and
 * hourly schedule it needs. onPerformSync limits itself with a stored last-sync time, then chains
 * four steps in order: pulling advertisement messages, fetching the user's resume, sending the FCM
 * token and fetching the app version. Each step starts when the previous one emits. A successful
 * version result stores the sync start time and the version check, while loading or error results
 * leave both unchanged. enablePeriodicSync and requestManualSync both go through getSyncAccount,
 * which adds the sync account when it does not exist yet.
 */
package com.meltezo.android.app.datasync.provider;

import io.reactivex.android.schedulers.AndroidSchedulers;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.annotation.SuppressLint;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.firebase.FcmTokenSender;
import com.meltezo.android.app.mvp.ModelLayer.entity.AppVersion;
import com.meltezo.android.app.mvp.ModelLayer.entity.LastCheckedAppVersion;
import com.meltezo.android.app.mvp.advertisement2.AdvertisementBl;
import com.meltezo.android.app.mvp.advertisement2.AppApi;
import com.meltezo.android.app.mvp.advertisement2.UserService;
import com.meltezo.android.app.util.AppPreferences;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.concurrent.TimeUnit;

import timber.log.Timber;
import app.data.Resource2;

public class AppSyncAdapter extends AbstractThreadedSyncAdapter {

    /**
     * One hour, used in seconds for addPeriodicSync and in milliseconds for the elapsed-time check
     * in onPerformSync.
     */
    final private static long SYNC_INTERVAL_SECONDS = TimeUnit.HOURS.toSeconds(1);
    final private static long SYNC_INTERVAL_MILLIS = SYNC_INTERVAL_SECONDS * 1000;


    public AppSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @SuppressLint("CheckResult")
    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {

        Timber.d("onPerformSync begins");

        // Captured before the work starts, so the stored last-sync time marks when this run began,
        // not when it finished.
        final long syncStartTime = Calendar.getInstance().getTimeInMillis();

        try {
            // defer reads the last-sync preference at subscription time rather than when the chain
            // is built. The chain subscribes on the trampoline scheduler, which runs it on the
            // calling thread, and delivers results on the main thread.
            Observable.defer(() -> {

                long lastSync = AppPreferences.getLastSyncTime();
                Calendar calendar = Calendar.getInstance();

                return Observable.just(calendar.getTimeInMillis() - lastSync);

            }).filter(timeElapsed -> {
                // Less than an hour since the last stored sync filters the value out, so the chain
                // completes without running any step. For example, a sync 40 minutes ago gives
                // 2,400,000 ms, below 3,600,000.
                return timeElapsed >= SYNC_INTERVAL_MILLIS;
            }).switchMap((Long timeElapsed) -> {

                // switchMap drops an inner chain that is still running when a new value arrives.
                // Only the last step's Resource2<AppVersion> reaches the observer; the earlier
                // results are ignored.
                return AdvertisementBl.pullMessages(MyApplication.getInstance())
                        .toObservable()
                        .switchMap(aVoid -> UserService.getResume().toObservable())
                        .switchMap(aVoid -> FcmTokenSender.fetchAndSendToken())
                        .switchMap(aVoid -> AppApi.fetchAppVersion().toObservable());


            }).subscribeOn(Schedulers.trampoline())
                    .observeOn(AndroidSchedulers.mainThread())
                    .doOnDispose(() -> {
                        Timber.d("DISPOSED");
                    })
                    .subscribeWith(new io.reactivex.observers.DisposableObserver<Resource2<AppVersion>>() {
                        @Override
                        public void onNext(Resource2<AppVersion> resource) {
                            // Because the last-sync time only advances here, a run that ends in
                            // loading or error is tried again on the next sync regardless of the
                            // hourly limit.
                            if (!resource.isLoading() && !resource.isError()) {

                                AppPreferences.setLastSyncTime(syncStartTime);
                                LastCheckedAppVersion lastCheckedAppVersion = new LastCheckedAppVersion();
                                lastCheckedAppVersion.setAppVersion(resource.getData());
                                // The check time is read now, separately from syncStartTime.
                                lastCheckedAppVersion.setTime(new GregorianCalendar().getTimeInMillis());
                                AppPreferences.setLastUpdateCheck(lastCheckedAppVersion);

                            }
                        }

                        @Override
                        public void onComplete() {
                            // Disposing on completion releases the subscription; onError routes
                            // here as well.
                            dispose();
                        }

                        @Override
                        public void onError(Throwable e) {
                            Timber.e(e);
                            // The error is logged and then handled like completion, leaving the
                            // last-sync time unchanged.
                            onComplete();
                        }


                    });

        } catch (Exception e) {
            Timber.e(e);
        }
    }

    /**
     * Turns on the global auto-sync switch, marks the account syncable for the content authority,
     * and schedules a periodic sync every SYNC_INTERVAL_SECONDS with empty extras.
     */
    public static void enablePeriodicSync(Context context) {
        Account account = getSyncAccount(context);
        String authority = context.getString(R.string.contentAuthority);
        ContentResolver.setMasterSyncAutomatically(true);
        ContentResolver.setSyncAutomatically(account, authority, true);
        ContentResolver.setIsSyncable(account, authority, 1);
        ContentResolver.addPeriodicSync(
                account,
                authority,
                Bundle.EMPTY,
                SYNC_INTERVAL_SECONDS);
    }

    /**
     * The manual and expedited extras ask the framework to start this sync promptly instead of
     * waiting for the periodic schedule.
     */
    public static void requestManualSync(Context context) {
        Bundle b = new Bundle();
        b.putBoolean(ContentResolver.SYNC_EXTRAS_MANUAL, true);
        b.putBoolean(ContentResolver.SYNC_EXTRAS_EXPEDITED, true);
        ContentResolver.requestSync(getSyncAccount(context.getApplicationContext()), context.getString(R.string.contentAuthority), b);
    }

    /**
     * Builds the account from the app-name and account-type resources and tries to add it.
     * addAccountExplicitly returns false when the account cannot be added, and the lookup by type
     * then separates an existing account from a failed one. The Account object is returned either
     * way, and any exception is logged.
     */
    private static Account getSyncAccount(Context context) {
        final String accountType = context.getString(R.string.accountType);
        Account account = new Account(context.getString(R.string.app_name), accountType);

        try {
            AccountManager accountManager = (AccountManager) context.getSystemService(Context.ACCOUNT_SERVICE);
            if (accountManager == null)
                Timber.e("AccountManager = null");


            if (accountManager.addAccountExplicitly(account, null, null)) {
                // A newly added account is marked syncable for the authority right away.
                ContentResolver.setIsSyncable(account, context.getString(R.string.contentAuthority), 1);
            } else if (accountManager.getAccountsByType(accountType).length == 0) {
                Timber.e("could not create the Sync-Account");
            } else {
                Timber.d("account was exists,so did not create again");
            }
        } catch (Exception e) {
            Timber.e(e);
        }
        return account;
    }


}
