package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored enabled flag and string value with an updatedAt stamp.
 */
public class Preference extends RealmObject {
    private boolean enabled;
    private String value;
    long updatedAt;

    public Preference() {
        // A managed proxy binds itself to its Realm context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void realmSet$enabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void realmSet$updatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void realmSet$value(String value) {
        this.value = value;
    }

    public boolean realmGet$enabled() {
        return enabled;
    }

    public long realmGet$updatedAt() {
        return updatedAt;
    }

    public String realmGet$value() {
        return value;
    }
}
