package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

/**
 * Realm-stored reference holding one post id. realmSet$postId writes it and realmGet$postId reads it.
 */
public class JobPositionRef extends RealmObject {
    int postId;

    public JobPositionRef() {
        // A managed proxy binds itself to its Realm context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public void realmSet$postId(int postId) {
        this.postId = postId;
    }

    public int realmGet$postId() {
        return postId;
    }

}
