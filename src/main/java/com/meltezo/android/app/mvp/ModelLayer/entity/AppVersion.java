/*
 * Holds an app version with a force flag and a transient empty marker. It is read from one JSON
 * shape (version, force, versionName) by fromJson, and written and read back in another
 * (versionCod, versionName, isForce) by serialize and deSerialize. Errors are logged through
 * Timber and not thrown.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@EqualsAndHashCode
@ToString
public class AppVersion implements Serializable {

    private final transient String TAG = "AppVersion";

    @Getter
    int versionCod;
    @Getter
    String versionName;
    @Setter @Getter
    boolean isForce;
    @Getter @Setter
    transient boolean empty = false;

    public static AppVersion EMPTY(){
        AppVersion appVersion = new AppVersion();
        appVersion.setEmpty(true);
        return appVersion;
    }

    public static AppVersion fromJson(JSONObject o){
        AppVersion appVersion = new AppVersion();
        try {
            // Fields read before a failure are kept. For example, {"version":12,"force":true}
            // yields versionCod 12, isForce true, versionName null, and a logged exception.
            appVersion.versionCod = o.getInt("version");
            appVersion.isForce = o.getBoolean("force");
            appVersion.versionName = o.getString("versionName");
        }catch (Exception e){
            timber.log.Timber.e(e);
        }
        return appVersion;
    }

    public JSONObject serialize() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("versionCod", versionCod);
            jsonObject.put("versionName", versionName);
            jsonObject.put("isForce", isForce);

        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        return jsonObject;
    }

    /**
     * Any missing or mistyped key makes this return null, unlike fromJson, which returns a partly
     * filled object.
     */
    public static AppVersion deSerialize(JSONObject o) {
        try {
            AppVersion appVersion = new AppVersion();
            appVersion.setVersionCod(o.getInt("versionCod"));
            appVersion.setVersionName(o.getString("versionName"));
            appVersion.setForce(o.getBoolean("isForce"));
            return appVersion;
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        return null;
    }

    public void setVersionCod(int versionCod) {
        this.versionCod = versionCod;
    }

    public void setVersionName(String versionName) {
        this.versionName = versionName;
    }

    public String getTAG() {
        return TAG;
    }
}
