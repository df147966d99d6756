/*
 * Mutable holder for a single City, null in EMPTY and by default. initWith shares the other
 * holder's City reference rather than copying it, and has no equality or validation.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

public class SignUp2DataHolder {
    City city;

    public static SignUp2DataHolder EMPTY(){
        return new SignUp2DataHolder(null);
    }

    public City getCity() {
        return city;
    }

    public void initWith(SignUp2DataHolder other){
        this.city = other.getCity();
    }

    public void setCity(City city) {
        this.city = city;
    }

    public SignUp2DataHolder() {
        // Required empty bean constructor
    }

    public SignUp2DataHolder(City city) {
        this.city = city;
    }
}
