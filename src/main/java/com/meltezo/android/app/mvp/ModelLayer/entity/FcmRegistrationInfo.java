package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.NoArgsConstructor;

/**
 * Realm-stored push token registration: the token, whether the server accepted it, and when it
 * was last sent.
 */
@NoArgsConstructor
public class FcmRegistrationInfo extends RealmObject {
    @PrimaryKey
    String token;
    boolean sentSuccessfully;
    long lastSyncTime;

    public boolean isRegistered() {
        return sentSuccessfully;
    }

    public long getRegistrationTime() {
        return lastSyncTime;
    }
}
