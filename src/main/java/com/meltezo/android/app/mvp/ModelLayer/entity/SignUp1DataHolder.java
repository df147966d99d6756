/*
 * Mutable pair of an EducationLevel and a Field, both null by default and in EMPTY. initWith
 * overwrites both with another holder's references, sharing them rather than copying. Unlike
 * SignUp1DataModel, this class has no equals, hashCode or error check.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

public class SignUp1DataHolder {

    EducationLevel educationLevel = null;
    Field field = null;

    public static SignUp1DataHolder EMPTY(){
        return new SignUp1DataHolder(null,null);
    }

    public EducationLevel getEducationLevel() {
        return educationLevel;
    }

    public Field getField() {
        return field;
    }

    /**
     * other must not be null, and afterwards both holders point to the same EducationLevel and
     * Field objects.
     */
    public void initWith(SignUp1DataHolder other){
        this.educationLevel = other.getEducationLevel();
        this.field = other.getField();
    }

    public void setEducationLevel(EducationLevel educationLevel) {
        this.educationLevel = educationLevel;
    }

    public void setField(Field field) {
        this.field = field;
    }

    public SignUp1DataHolder() {
        // Required empty bean constructor
    }

    public SignUp1DataHolder(EducationLevel educationLevel, Field field) {
        this.educationLevel = educationLevel;
        this.field = field;
    }


}
