/*
 * Describes a skill that has the fixed code "icdl", a display name, advice text and an optional
 * proficiency. Both text fields default to app string resources when the object is built, and
 * getLogo defers to CodeDescriptors.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.base.ExtendedCodeDescriptor;

import java.io.Serializable;

public class IcdlSkill implements ExtendedCodeDescriptor, Serializable {
    /**
     * These initialisers run on every construction, including the no-arg one the parcel reader
     * uses, so MyApplication.getInstance() must already return a live application.
     */
    String name = MyApplication.getInstance().getString(R.string.icdl_des);

    String extra = MyApplication.getInstance().getString(R.string.icdl_advise);
    /**
     * Null means no proficiency was set, and the parcel wrapper keeps that null.
     */
    Integer proficiency;

    public IcdlSkill() {
    }

    @Override
    public String getDes() {
        return name;
    }

    public String getExtra() {
        return extra;
    }

    public Integer getProficiency() {
        return proficiency;
    }

    public void setExtra(String extra) {
        this.extra = extra;
    }

    @Override
    public String getCod() {
        return "icdl";
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    /**
     * Returns this so that calls can be chained after construction.
     */
    public IcdlSkill setProficiency(Integer proficiency) {
        this.proficiency = proficiency;
        return this;
    }

    public IcdlSkill(Integer proficiency) {
        this();
        this.proficiency = proficiency;
    }
}
