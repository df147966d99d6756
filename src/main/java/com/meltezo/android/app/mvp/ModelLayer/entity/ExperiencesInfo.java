/*
 * Holds a user's experience list, built from a JSON array of objects with one UserExperience per
 * element, and copied by Parceler field by field.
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
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class ExperiencesInfo {
    Collection<UserExperience> userExperiences;

    public static ExperiencesInfo fromJson(JSONArray jsonArray) {
        ExperiencesInfo experiencesInfo = new ExperiencesInfo();
        experiencesInfo.init(jsonArray);
        return experiencesInfo;
    }

    public Collection<UserExperience> getUserExperiences() {
        return userExperiences;
    }

    public ExperiencesInfo setUserExperiences(Collection<UserExperience> userExperiences) {
        this.userExperiences = userExperiences;
        return this;
    }

    /**
     * An empty array returns early, and a JSONException is logged, not thrown. In both cases
     * userExperiences keeps its prior value, because the list is assigned only after every element
     * parses. Example: three elements where the third is not a JSON object leave the field
     * untouched.
     */
    public void init(JSONArray jsonArray) {
        if (jsonArray.length() <= 0)
            return;

        try {
            List<UserExperience> experienceList = new LinkedList<>();
            for (int i = 0, jsonSize = jsonArray.length(); i < jsonSize; i++) {
                JSONObject jsonObject = jsonArray.getJSONObject(i);
                experienceList.add(UserExperience.fromJson(jsonObject));
            }
            setUserExperiences(experienceList);
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
    }
}
