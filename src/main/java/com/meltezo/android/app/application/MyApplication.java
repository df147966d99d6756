/*
 * Application entry point that sets up process-wide services once, in a fixed order, when the app
 * process starts. attachBaseContext installs multidex first. onCreate then returns early in the
 * leak analyzer process; otherwise it installs leak detection, logs an analytics event and
 * publishes the singleton and a main-thread Handler. It then plants the log tree and initializes
 * Firebase, Analytics, the default Realm, locale, region seed data, dialog colors, networking,
 * periodic sync and the security provider. Other code reaches this object through the static
 * getInstance and mainHandler, both null until onCreate has assigned them.
 */
package com.meltezo.android.app.application;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.androidnetworking.AndroidNetworking;
import com.meltezo.android.app.datasync.provider.AppSyncAdapter;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.LocaleManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import androidx.multidex.MultiDex;
import androidx.multidex.MultiDexApplication;

import com.squareup.leakcanary.LeakCanary;

import app.db.migration.DatabaseMigration;
import app.db.migration.RealmRepository;
import app.core.library.common.logging.LogTree;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import timber.log.Timber;

public class MyApplication extends MultiDexApplication {

    /**
     * Volatile so the value assigned on the main thread in onCreate is seen by other threads
     * calling getInstance.
     */
    private static volatile MyApplication instance;

    private FirebaseAnalytics firebaseAnalytics;

    /**
     * Returns null before onCreate assigns it, and always in the leak analyzer process, where
     * onCreate returns before the assignment.
     */
    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs here, before onCreate, so classes in secondary dex files can be loaded by all the
        // setup that follows.
        MultiDex.install(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // LeakCanary's separate heap-analysis process skips the rest of setup, so none of the
        // services below exist there.
        if (LeakCanary.isInAnalyzerProcess(this))
            return;

        LeakCanary.install(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.logEvent(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        instance = this;

        // Bound to the main looper, so work posted through the static mainHandler runs on the UI
        // thread.
        mainHandler = new Handler(getApplicationContext().getMainLooper());

        // Planted before the guarded blocks below so their Timber.e calls reach LogTree.
        Timber.plant(new LogTree());

        // Each block below catches its own failure and passes it to Timber.e, so the later steps
        // still run.
        try {
            FirebaseApp.initializeApp(this);
        } catch (Exception e) {
            Timber.e(e);
        }

        try {
            GoogleAnalytics.getInstance(this);
        } catch (Exception e) {
            Timber.e(e);
        }

        try {
            Realm.init(this);
            // Later Realm.getDefaultInstance calls, including the one in onTerminate, open this
            // named database at schema version 4 with DatabaseMigration.
            Realm.setDefaultConfiguration(
                    new RealmConfiguration.Builder()
                            .name("e-estekhdam.db")
                            .schemaVersion(4L)
                            .deleteRealmIfMigrationNeeded()
                            .migration(new DatabaseMigration())
                            .build());
        } catch (Exception e) {
            Timber.e(e);
        }

        LocaleManager.getInstance().applyDefaults();
        LocaleManager.applyConfigurationLocale(this, getBaseContext().getResources().getConfiguration());


        try {
            // Runs only after the Realm default configuration has been attempted above.
            RealmRepository.seedRegions();
        } catch (Exception e) {
            Timber.e(e);
        }

        DialogHelper.initColors(this);

        AndroidNetworking.initialize(getApplicationContext());

        try {
            AppSyncAdapter.enablePeriodicSync(this);
        } catch (Exception e) {
            Timber.e(e);
        }

        try {
            // Both Google Play services failures are only logged, so startup finishes even when
            // the security provider cannot be updated.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            Timber.e(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            Timber.e(e);
        }
    }

    @Override
    public void onTerminate() {
        Realm.getDefaultInstance().close();
        super.onTerminate();
    }

    /**
     * Assigned in onCreate and volatile for cross-thread reads; it is null before that.
     */
    public volatile static Handler mainHandler;
}
