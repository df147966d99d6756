/*
 * Carries the data the personal info editor shows: the province and city lookup lists and, once
 * loaded, the user's PersonalInfo. PersonalInfoViewModel builds it and passes it to the screen
 * inside ViewState.
 */
package com.meltezo.android.app.mvp.panel.personalInfo.editor;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;
import com.meltezo.android.app.mvp.ModelLayer.entity.PersonalInfo;
import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

import java.util.List;

public final class EditorData {
    private List<Province> provinces;
    private List<City> cities;
    private PersonalInfo personalInfo;

    /**
     * With this constructor personalInfo stays null; loadPersonalInfo uses it for the interim
     * state, before the resume arrives.
     */
    public EditorData(List<Province> provinces, List<City> cities) {
        this.provinces = provinces;
        this.cities = cities;

    }

    /**
     * Replaces the list on this same object and returns this, so every ViewState holding this
     * EditorData sees the new cities.
     */
    public EditorData setCities(List<City> cities) {
        this.cities = cities;
        return this;
    }

    public PersonalInfo getPersonalInfo() {
        return personalInfo;
    }

    public EditorData(List<Province> provinces, List<City> cities, PersonalInfo personalInfo) {
        this.personalInfo = personalInfo;
        this.provinces = provinces;
        this.cities = cities;

    }

    public List<Province> getProvinces() {
        return provinces;
    }

    public List<City> getCities() {
        return cities;
    }
}
