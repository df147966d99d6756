/*
 * Holds a user's collection of UserLanguage entries and is marked @Parcel, so
 * LanguageInfo$$Parcelable can write and rebuild it through the package-private field.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.parceler.Parcel;

@Parcel
public class LanguageInfo {

    Collection<UserLanguage> languageList;

    public LanguageInfo() {
    }

    public LanguageInfo(List<UserLanguage> languageList) {
        this.languageList = languageList;
    }

    /**
     * Returns a LinkedList copy, so edits to the result don't reach the stored collection. The
     * setter, by contrast, keeps the caller's list itself.
     */
    public List<UserLanguage> getLanguageList() {
        return new LinkedList<>(languageList);
    }

    public LanguageInfo setLanguageList(List<UserLanguage> languageList) {
        this.languageList = languageList;
        return this;
    }
}
