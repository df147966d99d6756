package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored enabled flag and string value with an updatedAt stamp. The single-letter methods
 * are the accessors that a1 declares.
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

    public void a(boolean enabled) {
        this.enabled = enabled;
    }

    public void b(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void c(String value) {
        this.value = value;
    }

    public boolean f() {
        return enabled;
    }

    public long i() {
        return updatedAt;
    }

    public String k() {
        return value;
    }
}
