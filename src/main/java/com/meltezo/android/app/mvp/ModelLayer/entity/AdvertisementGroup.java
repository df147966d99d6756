/*
 * Holds one advertisement group as a Realm object: a primary-key id, a position and a list of
 * Advertisement entries. The public update and withPosition methods write only through the
 * realmSet$ accessors, never the fields directly, so a Realm proxy that overrides those accessors
 * receives every change.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored, positioned list of advertisements.
 */
public class AdvertisementGroup extends RealmObject {
    @PrimaryKey
    long id;
    RealmList<Advertisement> advertisements;
    long position;

    public AdvertisementGroup() {
        // A managed proxy binds itself to its Realm context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Returns this same instance, so the call can be chained inside an expression.
     */
    public AdvertisementGroup withPosition(long position) {
        realmSet$position(position);
        return this;
    }

    public void updateId(long id) {
        realmSet$id(id);
    }

    /**
     * Stores the given list reference itself; it is not copied here.
     */
    public void updateAdvertisements(RealmList<Advertisement> advertisements) {
        realmSet$advertisements(advertisements);
    }

    public void realmSet$position(long position) {
        this.position = position;
    }

    public long realmGet$position() {
        return position;
    }

    public void realmSet$id(long id) {
        this.id = id;
    }

    public void realmSet$advertisements(RealmList advertisements) {
        this.advertisements = advertisements;
    }

    public long realmGet$id() {
        return id;
    }

    public RealmList realmGet$advertisements() {
        return advertisements;
    }

}
