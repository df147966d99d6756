/*
 * Stores the notification preferences as a Realm object whose primary key the constructor fixes at
 * 1, so every new instance targets the same row. DEFAULT turns both notification flags on, while
 * fromJson builds a Setting from a JSON string.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import logging.errors.ErrorLogger;

import lombok.Data;
import lombok.EqualsAndHashCode;

import org.json.JSONException;
import org.json.JSONObject;

@Data

@EqualsAndHashCode(callSuper = true)
public class Setting extends RealmObject {

    @PrimaryKey
    int pk;

    int showPublicNotifications;

    int showPrivateNotifications;

    transient boolean empty;

    /**
     * Both flags become 1 here, whereas a plain new Setting starts them at 0.
     */
    public static Setting DEFAULT() {
        final Setting setting = new Setting();
        setting.setShowPublicNotifications(1);
        setting.setShowPrivateNotifications(1);
        return setting;
    }

    public Setting() {
        pk = 1;
        empty = false;
        this.pk = 1;
        showPublicNotifications = 0;
        showPrivateNotifications = 0;
    }

    /**
     * Returns null for a string that isNotEmptyJsonString rejects and for unparseable JSON, which
     * is logged. Only "private_notification" is read, so showPublicNotifications keeps the
     * constructor's 0.
     */
    public static Setting fromJson(String jsonString) {
        try {
            if (JsonUtils.isNotEmptyJsonString(jsonString)) {
                final Setting setting = new Setting();
                final JSONObject jsonObject = new JSONObject(jsonString);
                final Integer showPrivateNotifications = JsonUtils.getIntOrNull(jsonObject, "private_notification");
                // When getIntOrNull yields null, the flag is set to 0, so private notifications
                // read as off.
                if (showPrivateNotifications != null) {
                    setting.setShowPrivateNotifications(showPrivateNotifications);
                } else {
                    setting.setShowPrivateNotifications(0);
                }
                return setting;
            } else {
                return null;
            }
        } catch (JSONException exception) {
            ErrorLogger.log(exception);
        }
        return null;
    }
}
