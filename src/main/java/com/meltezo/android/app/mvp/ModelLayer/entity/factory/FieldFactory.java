/*
 * Builds a Field from a JSON object, joining its optional field and major texts into one name; a
 * null object, or a missing id, yields null.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import android.util.Log;

import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.util.JsonUtils;

import org.json.JSONObject;

public class FieldFactory{

    public static Field parseField(JSONObject json){
        if(json == null)
            return null;
        Field field = new Field();
        try {
            field.setCod(json.getString("id"));
            StringBuilder sb = new StringBuilder();
            if (JsonUtils.hasNonEmptyValue(json, "field"))
                sb.append(json.getString("field"));
            // With field "A" and major "B" the name is "A B"; with only major "B" it is " B"; with
            // neither it is empty.
            if (JsonUtils.hasNonEmptyValue(json, "major"))
                sb.append(" ").append(json.getString("major"));

            field.setName(sb.toString());
        } catch (Exception e){
            Log.e("FieldFactory","deSerializeForuserProfile: ",e);
            return null;
        }
        return field;
    }
}
