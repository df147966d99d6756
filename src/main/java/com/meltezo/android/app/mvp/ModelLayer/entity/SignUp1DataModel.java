/*
 * Holds the second sign-up step's choice of education level and field of study. equals and
 * hashCode compare both references through their own equals and hashCode. getErrors reports the
 * first missing value, and EMPTY and initWith create or overwrite the pair.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.exceptions.BaseException;
import com.meltezo.android.app.exceptions.education.NullEducationLevelException;
import com.meltezo.android.app.exceptions.field.NullFieldException;

public class SignUp1DataModel {

    EducationLevel educationLevel = null;
    Field field = null;

    public static SignUp1DataModel EMPTY(){
        return new SignUp1DataModel(null,null);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SignUp1DataModel)) return false;

        SignUp1DataModel that = (SignUp1DataModel) o;

        org.apache.commons.lang3.builder.EqualsBuilder builder = new org.apache.commons.lang3.builder.EqualsBuilder();

        builder.append(educationLevel, that.educationLevel);
        builder.append(field, that.field);
        return builder.isEquals();

    }

    public EducationLevel getEducationLevel() {
        return educationLevel;
    }

    /**
     * A null education level gives the null-education error. Otherwise, a code that parses above 1
     * with no field gives NullFieldException, and anything else gives null. For example, code "1"
     * with no field is accepted, while code "3" with no field is rejected. A code that is not a
     * whole number makes parseInt throw NumberFormatException out of this method.
     */
    public BaseException getErrors() {
        return (getEducationLevel() == null) ?
                NullEducationLevelException.createNullEducationLevelException() :
                ((Integer.parseInt(getEducationLevel().getCod()) > 1) && (getField() == null)) ?
                        new NullFieldException()
                        : null;
    }

    public Field getField() {
        return field;
    }

    @Override
    public int hashCode() {
        org.apache.commons.lang3.builder.HashCodeBuilder builder = new org.apache.commons.lang3.builder.HashCodeBuilder(17, 37);
        builder.append(educationLevel);
        builder.append(field);
        return builder.toHashCode();
    }

    public void setEducationLevel(EducationLevel educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setField(Field field) {
        this.field = field;
    }

    /**
     * Copies both references from other, which must not be null. The objects themselves are
     * shared, not duplicated.
     */
    public void initWith(SignUp1DataModel other){
        this.educationLevel = other.getEducationLevel();
        this.field = other.getField();
    }
    public SignUp1DataModel() {
        // Required empty bean constructor
    }

    public SignUp1DataModel(EducationLevel educationLevel, Field field) {
        this.educationLevel = educationLevel;
        this.field = field;
    }


}
