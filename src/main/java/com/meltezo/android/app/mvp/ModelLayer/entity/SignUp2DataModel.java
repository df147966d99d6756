/*
 * Holds the City chosen in a later sign-up step. equals and hashCode depend only on the City, so
 * two models with equal cities are equal. EMPTY gives a model with no City, and initWith copies
 * another model's City reference.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

public class SignUp2DataModel {
    City city;

    public static SignUp2DataModel EMPTY(){
        return new SignUp2DataModel(null);
    }


    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignUp2DataModel)) return false;

        SignUp2DataModel that = (SignUp2DataModel) o;

        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();

        // Equality delegates to City's own equals. Two models with null cities compare equal.
        builder.append(city, that.city);
        return builder.isEquals();

    }

    public City getCity() {
        return city;
    }

    @Override
    public int hashCode() {
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(17, 37);
        builder.append(city);
        return builder.toHashCode();
    }

    public void initWith(SignUp2DataModel other){
        this.city = other.getCity();
    }

    public void setCity(City city) {
        this.city = city;
    }


    public SignUp2DataModel() {
        // Required empty bean constructor
    }

    public SignUp2DataModel(City city) {
        this.city = city;
    }
}
