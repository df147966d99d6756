/*
 * Wraps a single cod string that is returned as both the code and the description of a university
 * type through CodeDescriptor.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

public class UniversityType implements CodeDescriptor {
    String cod;

    /**
     * UniversityType$$Parcelable.read needs this empty constructor, and it sets cod afterward.
     */
    public UniversityType(){

    }

    @Override
    public String getCod() {
        return cod;
    }

    @Override
    public String getDes() {
        return cod;
    }


    public void setCod(String cod) {
        this.cod = cod;
    }

    public UniversityType(String value){
        this.cod = value;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

}
