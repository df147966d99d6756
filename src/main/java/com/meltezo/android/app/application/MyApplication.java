package com.meltezo.android.app.application;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;

import com.meltezo.android.app.datasync.provider.AppSyncAdapter;
import com.meltezo.android.app.util.DialogHelper;
import com.meltezo.android.app.util.LocaleManager;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;
import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import d.n.a;
import d.n.b_2;

import app.db.migration.RealmMigration;
import app.db.migration.RealmRepository;
import app.core.library.common.logging.LogTree;

import io.realm.a0;
import io.realm.w;

/**
 * Startup wraps most service setup in its own try block, so one failing service does not stop the
 * rest.
 */
public class MyApplication extends b_2 {

    private static volatile MyApplication instance;

    private FirebaseAnalytics firebaseAnalytics;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        a.d(this);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // When this check returns true, onCreate stops here, so instance and mainHandler stay null
        // in that process.
        if (f.f.a.a.a((Context) this))
            return;

        f.f.a.a.a(this);

        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        Bundle bundle = new Bundle();
        bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "id");
        bundle.putString(FirebaseAnalytics.Param.ITEM_NAME, "");
        bundle.putString(FirebaseAnalytics.Param.CONTENT_TYPE, "image");
        firebaseAnalytics.a(FirebaseAnalytics.Event.SELECT_CONTENT, bundle);

        // Set only after the early return above; getInstance() returns null until this line runs.
        instance = this;

        // Work posted to this handler runs on the main thread.
        mainHandler = new Handler(getApplicationContext().getMainLooper());

        n.a.a.a(new LogTree());

        // Each block below catches its own failure and passes it to n.a.a.b, so the later steps
        // still run.
        try {
            FirebaseApp.a(this);
        } catch (Exception e) {
            n.a.a.b(e);
        }

        try {
            GoogleAnalytics.getInstance(this);
        } catch (Exception e) {
            n.a.a.b(e);
        }

        try {
            w.b(this);
            w.c(
                    new a0.a()
                            .a("e-estekhdam.db")
                            .a(4L)
                            .b()
                            .a(new RealmMigration())
                            .a());
        } catch (Exception e) {
            n.a.a.b(e);
        }

        // applyDefaults runs before the configuration locale is applied to this context.
        LocaleManager.getInstance().applyDefaults();
        LocaleManager.applyConfigurationLocale(this, getBaseContext().getResources().getConfiguration());


        // Runs after the database block above; if that block failed, any exception raised here is
        // caught too.
        try {
            RealmRepository.seedRegions();
        } catch (Exception e) {
            n.a.a.b(e);
        }

        DialogHelper.initColors(this);

        f.a.a.a(getApplicationContext());

        try {
            AppSyncAdapter.enablePeriodicSync(this);
        } catch (Exception e) {
            n.a.a.b(e);
        }

        try {
            // Both Play services errors are caught, so startup finishes even when this install
            // cannot run.
            ProviderInstaller.installIfNeeded(this);
        } catch (GooglePlayServicesRepairableException e) {
            n.a.a.b(e);
        } catch (GooglePlayServicesNotAvailableException e) {
            n.a.a.b(e);
        }
    }

    @Override
    public void onTerminate() {
        w.z().close();
        super.onTerminate();
    }

    /**
     * Assigned in onCreate and volatile, so other threads see the assigned handler.
     */
    public volatile static Handler mainHandler;
}
