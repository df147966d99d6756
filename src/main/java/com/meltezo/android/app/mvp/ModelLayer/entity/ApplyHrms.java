/*
 * Holds an HRMS application record: an id, a CvQuality and a Realm list of JobWork entries.
 * fromJson builds it from a JSON object, and ApplyHrms$$Parcelable parcels it. Lombok supplies
 * accessors, equality and a builder.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import io.realm.RealmList;

import java.io.Serializable;

import logging.errors.ErrorLogger;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONObject;
import org.parceler.Parcel;

@Data
@Builder(toBuilder = true)
@NoArgsConstructor
@Parcel
public class ApplyHrms implements Serializable {

    /**
     * transient keeps TAG out of Java serialization, and the Parcelable wrapper does not write it.
     */
    private transient final String TAG = "ApplyHrms";
    String id;
    CvQuality cvQuality;
    RealmList<JobWork> jobWorks;

    public ApplyHrms(String id, CvQuality cvQuality, RealmList<JobWork> jobWorks) {
        this.id = id;
        this.cvQuality = cvQuality;
        this.jobWorks = jobWorks;
    }

    public ApplyHrms(String id) {
        this.id = id;
    }

    /**
     * Any exception is logged and null is returned instead of a partial record; cvQuality is not
     * read here and stays null.
     */
    public static ApplyHrms fromJson(JSONObject jsonObject) {
        try {
            ApplyHrmsBuilder builder = ApplyHrms.builder();
            builder.id(JsonUtils.getString(jsonObject, "id"));

            JSONArray experienceArray = JsonUtils.getJsonArray(jsonObject, "works");
            // A missing "works" array skips the loop, so the builder's jobWorks stays null.
            if (experienceArray != null) {
                RealmList<JobWork> realmList = new RealmList<>();
                for (int i = 0; i < experienceArray.length(); i++) {
                    // Each org.json element is turned into text and re-parsed with Gson for the
                    // isJsonNull checks below; Gson's get returns null for an absent key, so a
                    // missing id, name, status, apply_date or region member throws and fromJson
                    // returns null.
                    JsonObject experienceJsonObj = (JsonObject) new JsonParser().parse(experienceArray.getJSONObject(i).toString());
                    // apply_date falls back to "" and region to null when isJsonNull() holds for them; id,
                    // name and status have no fallback.
                    realmList.add(new JobWork(
                            experienceJsonObj.get("id").getAsInt(),
                            experienceJsonObj.get("name").getAsString(),
                            experienceJsonObj.get("apply_date").isJsonNull() ? "" : experienceJsonObj.get("apply_date").getAsString(),
                            experienceJsonObj.get("status").getAsString(),
                            experienceJsonObj.get("region").isJsonNull() ? null : experienceJsonObj.get("region").getAsString()));

                    // The same list is given to the builder on every pass; an empty array never
                    // reaches this call, so jobWorks stays null in that case too.
                    builder.jobWorks(realmList);
                }
            }

            return builder.build();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return null;
    }


}
