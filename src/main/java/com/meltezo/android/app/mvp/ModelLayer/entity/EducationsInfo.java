/*
 * Builds a list of UserEducation entries from a JSON array, one per element, either through
 * fromJson or through init on an existing instance.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import logging.errors.ErrorLogger;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@NoArgsConstructor
@AllArgsConstructor
@Getter
@Setter
@Accessors(chain = true)
public class EducationsInfo {
    Collection<UserEducation> userEducations;

    public static EducationsInfo fromJson(JSONArray educationsInfo) {
        EducationsInfo  newObj = new EducationsInfo();
        newObj.init(educationsInfo);
        return newObj;
    }

    /**
     * Each call replaces userEducations with a new LinkedList. A JSONException is logged and stops
     * the loop, and the entries parsed before it are kept. For example, if element 2 of 4 is not
     * an object, only elements 0 and 1 remain.
     */
    public void init(JSONArray educationsInfo) {
        List<UserEducation> educations = new LinkedList<>();
        try {
            for (int index = 0, size=educationsInfo.length(); index < size ; index++) {
                JSONObject obj = educationsInfo.getJSONObject(index);
                educations.add(UserEducation.init(obj));
            }
        } catch (JSONException jsonException) {
            ErrorLogger.log(jsonException);
        }

        this.setUserEducations(educations);
    }
}
