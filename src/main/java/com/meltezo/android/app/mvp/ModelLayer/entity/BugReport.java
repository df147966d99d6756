/*
 * Holds the fields of one bug report, with Gson key names for each, and turns them into two kinds
 * of text. toString gives a readable dump in which the auth token and device id are always masked.
 * toJson gives the payload string: the eight report fields plus the current auth token from the
 * stored personal info and the device id from AppUtils.getFallbackId.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.AppUtils;
import com.google.gson.annotations.SerializedName;

import app.db.migration.RealmRepository;

import java.io.Serializable;
import java.util.Map;
import java.util.WeakHashMap;

import lombok.Getter;
import lombok.Setter;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONObject;

public class BugReport implements Serializable {

    @Getter @Setter
    @SerializedName("bug_description")
    private String bugDescription;
    @Getter @Setter
    @SerializedName("app_version")
    private String appVersion;
    @Getter @Setter
    @SerializedName("android_version")
    private String androidVersion;
    @Getter @Setter
    @SerializedName("email")
    private String email;
    @Getter @Setter
    @SerializedName("mobile")
    private String mobile;
    @Getter @Setter
    @SerializedName("device_name")
    private String deviceName;
    @Getter @Setter
    @SerializedName("job_id")
    private String jobId;
    @Getter @Setter
    @SerializedName("reason")
    private String reason;

    @Override
    public String toString() {

        // The stored personal info is looked up only to choose the auth_token text: an empty
        // string when none is stored, "***" otherwise. The real token never appears here.
        final PersonalInfo userKey = RealmRepository.getPersonalInfo();

        final ToStringBuilder b = new ToStringBuilder(this);

        // device_name is left out of this readable form, although toJson sends it.
        b.append("bug_description", this.bugDescription);
        b.append("app_version", this.appVersion);
        b.append("android_version", this.androidVersion);
        b.append("email", this.email);
        b.append("mobile", this.mobile);

        b.append("reason", this.getReason());
        b.append("job_id", this.getJobId());

        b.append("auth_token", userKey == null ? "" : "***");
        // The device id is masked unconditionally; nothing is looked up for it.
        b.append("device_id", "***");

        return b.toString();
    }

    /**
     * Converts this instance to a JSON representation
     */
    public String toJson() {

        final PersonalInfo userKey = RealmRepository.getPersonalInfo();
        if (userKey != null) {
            userKey.getAuthToken();
        }
        AppUtils.getFallbackId();

        // Every one of the eight report fields is put under the same key as its SerializedName, so
        // this JSON and Gson output use the same names.
        final Map<String, String> map = new WeakHashMap<>();
        map.put("bug_description", getBugDescription());
        map.put("app_version", getAppVersion());
        map.put("android_version", getAndroidVersion());
        map.put("email", getEmail());
        map.put("mobile", getMobile());
        map.put("device_name", getDeviceName());
        map.put("job_id", getJobId());
        map.put("reason", getReason());

        // With no stored personal info the token is sent as an empty string, not left out. The
        // device id always comes from AppUtils.getFallbackId.
        map.put("auth_token", userKey == null ? "" : userKey.getAuthToken());
        map.put("device_id", AppUtils.getFallbackId());

        final JSONObject json = new JSONObject(map);

        return json.toString();
    }
}
