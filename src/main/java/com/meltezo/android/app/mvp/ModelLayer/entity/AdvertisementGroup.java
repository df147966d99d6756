package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored, positioned list of advertisements. The overloads do not pair up: c() returns
 * position, while c(long) sets id. m() returns id.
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
     * Returns this so it can be chained after construction.
     */
    public AdvertisementGroup withPosition(long position) {
        a(position);
        return this;
    }

    public void updateId(long id) {
        c(id);
    }

    public void updateAdvertisements(RealmList<Advertisement> advertisements) {
        e(advertisements);
    }

    public void a(long position) {
        this.position = position;
    }

    public long c() {
        return position;
    }

    public void c(long id) {
        this.id = id;
    }

    public void e(RealmList advertisements) {
        this.advertisements = advertisements;
    }

    public long m() {
        return id;
    }

    public RealmList p() {
        return advertisements;
    }

}
