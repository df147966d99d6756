/*
 * Holds a user's languages as a collection of UserLanguage built from a JSON array. fromJson and
 * init fill the list, and getLanguageList hands out a copy.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import logging.errors.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;

public class LanguagesInfo {
    /**
     * Stays null after the no-arg constructor until init or setLanguageList runs.
     */
    Collection<UserLanguage> languageList;

    public LanguagesInfo() {
    }

    public static LanguagesInfo fromJson(JSONArray jsonArray) {
        LanguagesInfo languagesInfo = new LanguagesInfo();
        languagesInfo.init(jsonArray);
        return languagesInfo;
    }

    public List<UserLanguage> getLanguageList() {
        // Returns a fresh LinkedList, so callers can change it without touching the stored
        // collection. If languageList is null, the LinkedList constructor throws
        // NullPointerException.
        return new LinkedList<UserLanguage>(languageList);
    }

    public void init(JSONArray json) {
        List<UserLanguage> languageList = new LinkedList<>();
        try {

            // A JSONException stops the loop but keeps the entries parsed before it. For example,
            // with three elements and a bad one at index 1, the list holds one entry.
            for (int i = 0, size = json.length(); i < size; i++) {
                languageList.add(UserLanguage.fromJson(json.getJSONObject(i)));
            }

        } catch (JSONException e) {
            ErrorLogger.logException(e);
        }

        // Runs even after a caught exception, so init always replaces the stored list.
        setLanguageList(languageList);
    }

    public LanguagesInfo setLanguageList(List<UserLanguage> languageList) {
        this.languageList = languageList;
        return this;
    }

    public LanguagesInfo(List<UserLanguage> languageList) {
        this.languageList = languageList;
    }
}
