/*
 * Bound service that gives callers the binder of a StubAccountAuthenticator; the authenticator is
 * created in onCreate, which runs before onBind.
 */
package com.meltezo.android.app.datasync.provider;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class AuthenticatorService extends Service {
    private StubAccountAuthenticator authenticator;

    @Override
    public IBinder onBind(final Intent intent) {
        return authenticator.getIBinder();

    }

    @Override
    public void onCreate() {
        authenticator = new StubAccountAuthenticator(this);
    }

}
