/*
 * Builds a JobPosition from a JSON object's integer id and name; a missing key, a wrong type or a
 * null object is logged and gives null.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import android.util.Log;

import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;

import org.json.JSONObject;

public class JobPositionFactory{

    public static JobPosition parseJobPosition(JSONObject json){
        JobPosition jobPosition = new JobPosition();
        try {
            jobPosition.setCod(json.getInt("id"));
            jobPosition.setName(json.getString("name"));
        } catch (Exception e){
            Log.e("JobPositionFactory","deSerializeForUserProfile: ",e);
            return null;
        }
        return jobPosition;
    }
}
