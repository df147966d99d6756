/*
 * Records when an app version was last checked, which AppVersion it was, and whether it has been
 * shown to the user. serialize and deSerialize turn it into and out of a JSON string with the keys
 * "time", "appVersion" and "shownToUser", using AppVersion's own serialize and deSerialize for the
 * nested object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;

import java.io.Serializable;

import logging.errors.ErrorLogger;

import org.json.JSONException;
import org.json.JSONObject;

public class LastCheckedAppVersion implements Serializable {
    private final transient String TAG = "LastCheckedAppVersion";
    long time;
    AppVersion appVersion;
    boolean shownToUser = false;

    /**
     * Returns null on any exception, including malformed JSON. A missing time leaves 0, a missing
     * appVersion leaves null, and a missing shownToUser gives false.
     */
    public static LastCheckedAppVersion deSerialize(String json) {
        JSONObject jsonObject = null;
        try {
            jsonObject = new JSONObject(json);
            LastCheckedAppVersion lastCheckedAppVersion = new LastCheckedAppVersion();
            // getLongOrNull only tests that the key is present. getLong then reads the value.
            if (JsonUtils.getLongOrNull(jsonObject,"time") != null) {
                lastCheckedAppVersion.setTime(jsonObject.getLong("time"));
            }

            if (JsonUtils.hasNonEmptyObject(jsonObject,"appVersion") ) {
                lastCheckedAppVersion.setAppVersion(AppVersion.deSerialize(jsonObject.getJSONObject("appVersion")));
            }

            if (JsonUtils.hasNonEmptyValue(jsonObject,"shownToUser")) {
                lastCheckedAppVersion.setShownToUser(jsonObject.getBoolean("shownToUser"));
            } else {
                lastCheckedAppVersion.setShownToUser(false);
            }
            return lastCheckedAppVersion;
        } catch (Exception e) {
            return null;
        }
    }

    public LastCheckedAppVersion() {

    }

    public String serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("time", time);
            // appVersion must be non-null here. A NullPointerException from serialize() is not
            // caught by the JSONException handler below.
            jsonObject.put("appVersion", appVersion.serialize());
            jsonObject.put("shownToUser", shownToUser);
        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        // After a JSONException the string still holds any keys that were put before the failure.
        return jsonObject.toString();
    }

    public AppVersion getAppVersion() {
        return appVersion;
    }

    public long getTime() {
        return time;
    }

    public boolean isShownToUser() {
        return shownToUser;
    }

    public void setAppVersion(AppVersion appVersion) {
        this.appVersion = appVersion;
    }

    public void setShownToUser(boolean shownToUser) {
        this.shownToUser = shownToUser;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
