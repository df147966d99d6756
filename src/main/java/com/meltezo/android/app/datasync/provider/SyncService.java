/*
 * Bound service through which the sync framework reaches AppSyncAdapter. The adapter is kept in a
 * static field and created once under a lock, so all instances of the service in the process share
 * it. onBind returns its sync binder and relies on onCreate having run first.
 */
package com.meltezo.android.app.datasync.provider;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import timber.log.Timber;

public class SyncService extends Service {

    private static AppSyncAdapter syncAdapter = null;
    private static final Object syncAdapterLock = new Object();

    @Override
    public IBinder onBind(final Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }

    @Override
    public void onCreate() {
        synchronized (syncAdapterLock) {
            if (syncAdapter == null)
                syncAdapter = new AppSyncAdapter(getApplicationContext(), true);
        }
        Timber.d("onCreate: ");
    }

    @Override
    public void onTaskRemoved(Intent rootIntent) {
        super.onTaskRemoved(rootIntent);
    }

}
