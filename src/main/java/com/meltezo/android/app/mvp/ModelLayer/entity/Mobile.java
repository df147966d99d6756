/*
 * Holds a phone number and whether it is verified, persisted through Realm and serializable;
 * verified starts false.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import java.io.Serializable;

@NoArgsConstructor
@Getter
@Setter
public class Mobile extends RealmObject implements Serializable {

    String number;

    boolean verified = false;

    public Mobile(String number) {
        this.number = number;
    }

}
