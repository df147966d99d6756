/*
 * Holds a contact entry as an int type and its text, stored by Realm and Serializable.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import io.realm.RealmObject;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

@Getter
@Setter
@NoArgsConstructor
public class Contact extends RealmObject implements Serializable {
    int type;
    String text;

    public Contact(int type, String text) {
        this.type = type;
        this.text = text;
    }
}
