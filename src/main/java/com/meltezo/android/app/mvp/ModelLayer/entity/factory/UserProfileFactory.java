/*
 * Builds a UserProfile2 from a profile JSON object. Email, id, name and gender go through the
 * builder. Province, city, fields, the auto-send flag and job positions are then set on the built
 * object, each nested object being parsed by its own factory. Any exception along the way is
 * logged and makes the whole result null, while nested items that their factory rejects are just
 * dropped. createDefaultUserProfile gives a placeholder profile flagged empty through the builder.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.UserProfile2;
import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmList;

import org.json.JSONArray;
import org.json.JSONObject;

public class UserProfileFactory {

    public static UserProfile2 parseUserProfile(JSONObject json) {
        try {
            UserProfile2.Builder builder = UserProfile2.builder();
            builder.setEmail(JsonUtils.getString(json, "email"));
            builder.setId(JsonUtils.getInt(json, "id"));
            // Name and gender use getString, so a missing key throws and the whole profile becomes
            // null.
            builder.setName(json.getString("name"));
            builder.setGender(json.getString("gender"));
            UserProfile2 up = builder.build();
            if (JsonUtils.hasNonEmptyValue(json, "province"))
                up.setProvince(ProvinceFactory.parseProvince(new JSONObject(json.getString("province"))));
            if (JsonUtils.hasNonEmptyValue(json, "city"))
                up.setCity(CityFactory.parseCity(new JSONObject(json.getString("city"))));
            // Fields are set even when the list stays empty, but job positions are set only when
            // the positions array is non-empty.
            RealmList<Field> fieldsList = new RealmList<>();
            if (JsonUtils.hasNonEmptyArray(json, "fields")) {
                JSONArray jsonArray = json.getJSONArray("fields");
                int fieldsCount = jsonArray.length();
                for(int i=0;i<fieldsCount; i++) {
                    Field field = FieldFactory.parseField(new JSONObject(jsonArray.getString(i)));
                    if(field != null)
                        fieldsList.add(field);
                }
            }
            up.setFields(fieldsList);
            up.setAutoSendCv(JsonUtils.getBoolean(json,"auto_send_cv"));
            if(JsonUtils.hasNonEmptyArray(json, "positions")) {
                JSONArray jsonArray = json.getJSONArray("positions");
                int jpCount = jsonArray.length();
                RealmList<JobPosition> jobPositionsList = new RealmList<>();
                for (int i=0;i< jpCount; i++) {
                    JobPosition jobPosition = JobPositionFactory.parseJobPosition(new JSONObject(jsonArray.getString(i)));
                    if (jobPosition != null)
                        jobPositionsList.add(jobPosition);
                }
                up.setJobPositions(jobPositionsList);
            }
            return up;
        } catch (Exception e) {
            // This also catches the NullPointerException from a null json argument, so that case
            // returns null as well.
            timber.log.Timber.e(e);
            return null;
        }
    }

    public static UserProfile2 createDefaultUserProfile(){
        UserProfile2.Builder builder = UserProfile2.builder();
        builder.setEmpty(true);
        return builder.build();
    }
}
