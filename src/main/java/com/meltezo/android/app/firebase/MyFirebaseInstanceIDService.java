/*
 * Firebase instance-ID service that, whenever the token is refreshed, starts a new
 * FcmRegistrationService and calls its register method.
 */
package com.meltezo.android.app.firebase;

import com.google.firebase.iid.FirebaseInstanceIdService;

public class MyFirebaseInstanceIDService extends FirebaseInstanceIdService {
    private final String logTag = "MyFirebaseInstanceID";

    /**
     * Called if InstanceID token is updated.
     */
    @Override
    public void onTokenRefresh() {
        new FcmRegistrationService().register();
    }
}
