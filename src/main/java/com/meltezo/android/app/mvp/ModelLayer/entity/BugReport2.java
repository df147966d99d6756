/*
 * Carries a bug report made of device, app and user fields and turns it into text in two ways.
 * Gson can fill or read it through the @SerializedName keys, and toJson builds a JSON string of
 * the eight held fields. toString adds two values fetched at call time from RealmRepository and
 * AppUtils. Setters fill the report field by field; only the two for fcmToken and
 * googlePlayServiceVersionName return the object for chaining.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.AppUtils;
import com.google.gson.annotations.SerializedName;

import app.db.migration.RealmRepository;

import java.io.Serializable;
import java.util.Map;
import java.util.WeakHashMap;

import org.apache.commons.lang3.builder.ToStringBuilder;
import org.json.JSONObject;

public class BugReport2 implements Serializable {

    /**
     * Each Gson key matches its field name, so renaming a field does not change the JSON unless
     * the annotation changes too.
     */
    @SerializedName("bugDescription")
    private String bugDescription;
    @SerializedName("appVersion")
    private String appVersion;
    @SerializedName("androidVersion")
    private String androidVersion;
    @SerializedName("email")
    private String email;
    @SerializedName("deviceName")
    private String deviceName;
    @SerializedName("finishActivitiesOption")
    private Boolean finishActivitiesOption;

    /**
     * Leaves every field null, including finishActivitiesOption, which is a boxed Boolean.
     */
    public BugReport2() {}

    @SerializedName("googlePlayServiceVersionName")
    private String googlePlayServiceVersionName;
    @SerializedName("fcmToken")
    private String fcmToken;

    public String getAndroidVersion() {
        return androidVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getBugDescription() {
        return bugDescription;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public String getEmail() {
        return email;
    }

    public String getFcmToken() {
        return fcmToken;
    }

    public Boolean getFinishActivitiesOption() {
        return finishActivitiesOption;
    }

    public String getGooglePlayServiceVersionName() {
        return googlePlayServiceVersionName;
    }

    /**
     * Builds the JSON from getter values rather than through Gson, so the output covers exactly
     * these eight keys and never the auth_token or device_id entries that toString adds.
     */
    public String toJson() {
        Map<String, String> map = new WeakHashMap<>();
        map.put("bugDescription", getBugDescription());
        map.put("appVersion", getAppVersion());
        map.put("androidVersion", getAndroidVersion());
        map.put("email", getEmail());
        map.put("deviceName", getDeviceName());
        // String.valueOf on a null Boolean yields the text null, so this key gets the string true,
        // false or null rather than a JSON boolean.
        map.put("finishActivitiesOption", String.valueOf(getFinishActivitiesOption()));
        map.put("googlePlayServiceVersionName", getGooglePlayServiceVersionName());
        map.put("fcmToken", getFcmToken());

        JSONObject jsonObject = new JSONObject(map);
        return jsonObject.toString();

    }


    @Override
    public String toString() {
        // Reads the stored personal info on every call; when none exists, the auth_token entry is
        // an empty string.
        PersonalInfo userdata = RealmRepository.getPersonalInfo();
        ToStringBuilder toStringBuilder = new ToStringBuilder(this);
        toStringBuilder.append("bugDescription", bugDescription);
        toStringBuilder.append("appVersion", appVersion);
        toStringBuilder.append("androidVersion", androidVersion);
        toStringBuilder.append("email", email);
        toStringBuilder.append("deviceName", deviceName);
        toStringBuilder.append("finishActivitiesOption", finishActivitiesOption);

        toStringBuilder.append("googlePlayServiceVersionName", googlePlayServiceVersionName);
        toStringBuilder.append("fcmToken", fcmToken);
        toStringBuilder.append("auth_token", userdata == null ? "" : userdata.getAuthToken());
        // device_id comes from AppUtils at call time, not from a field of this report.
        toStringBuilder.append("device_id", AppUtils.getFallbackId());
        return toStringBuilder.toString();
    }

    public void setAndroidVersion(String androidVersion) {
        this.androidVersion = androidVersion;
    }

    public void setAppVersion(String appVersion) {
        this.appVersion = appVersion;
    }

    public void setBugDescription(String bugDescription) {
        this.bugDescription = bugDescription;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public void setEmail(String email) {
        this.email = email;
    }

    /**
     * Returns this so the token and Play services version setters can be chained; the other
     * setters return void.
     */
    public BugReport2 setFcmToken(String fcmToken) {
        this.fcmToken = fcmToken;
        return this;
    }

    public BugReport2 setGooglePlayServiceVersionName(String googlePlayServiceVersionName) {
        this.googlePlayServiceVersionName = googlePlayServiceVersionName;
        return this;
    }

    public void setFinishActivitiesOption(Boolean finishActivitiesOption) {
        this.finishActivitiesOption = finishActivitiesOption;
    }

}
