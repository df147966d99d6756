/*
 * Holds one job application (id, linked Advertisement, status codes, region, apply date and work
 * name) and builds it from a JSON response. Lombok supplies accessors, equals/hashCode and a
 * builder. AppliedJob$$Parcelable reads and writes the package-private fields directly to move it
 * between components.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.Identifiable;
import com.meltezo.android.app.util.JsonUtils;

import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

import logging.errors.ErrorLogger;

import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONObject;
import org.parceler.Parcel;

@Builder(toBuilder = true)
@Data
@NoArgsConstructor
@Parcel
public class AppliedJob implements Serializable, Identifiable {

    /**
     * transient keeps TAG out of Java serialization, and the Parcelable wrapper never writes it
     * either.
     */
    private transient final String TAG = "ApplyHrms";
    int id;
    Advertisement advertisement;
    String status;
    String statusName;
    String region;
    Date applyDate;
    String workName;

    public AppliedJob(int id,
                      Advertisement advertisement,
                      String status,
                      String statusName,
                      String region,
                      Date applyDate,
                      String workName) {
        this.id = id;
        this.advertisement = advertisement;
        this.status = status;
        this.statusName = statusName;
        this.region = region;
        this.applyDate = applyDate;
        this.workName = workName;
    }

    /**
     * Only id is set; every other field keeps its Java default, so advertisement, the strings and
     * applyDate are null.
     */
    public AppliedJob(int applyId) {
        this.id = applyId;
    }

    /**
     * Any failure while reading fields or parsing the date is logged and yields null rather than a
     * partial object, so callers must check for null.
     */
    public static AppliedJob fromJson(JSONObject jsonObject) {
        try {
            AppliedJobBuilder builder = AppliedJob.builder();
            // The nested "job" object is parsed by Advertisement.fromJson, which may itself return
            // null without failing this method.
            builder.advertisement(Advertisement.fromJson(JsonUtils.getJsonObject(jsonObject, "job")));
            builder.id(JsonUtils.getInt(jsonObject, "id"));
            builder.status(JsonUtils.getString(jsonObject, "status"));
            builder.region(JsonUtils.getString(jsonObject, "region"));
            builder.statusName(JsonUtils.getString(jsonObject, "status_name"));
            builder.workName(JsonUtils.getString(jsonObject, "work_name"));
            // The pattern reads year-month-day in the default locale and time zone; parse ignores
            // text after the day, but a value that doesn't begin in that form throws and sends the
            // method to the catch.
            Date applyDate = new SimpleDateFormat("yyyy-MM-dd").parse(JsonUtils.getString(jsonObject, "apply_date"));
            builder.applyDate(applyDate);
            return builder.build();
        } catch (Exception e) {
            ErrorLogger.logError(e);
        }
        return null;
    }
}
