package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

/**
 * Realm-stored inbox entry: the ads one inbox message brought, keyed by the message's group id.
 */
@Getter
@Setter
@NoArgsConstructor
public class Inbox extends RealmObject {
    @PrimaryKey
    long groupId;
    RealmList<Advertisement> advertisements;
}
