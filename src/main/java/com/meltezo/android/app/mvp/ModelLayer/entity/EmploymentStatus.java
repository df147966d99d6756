/*
 * Carries an employment status as a code and description pair that Parceler copies field by field,
 * with des falling back to a repository lookup.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import app.db.migration.RealmRepository;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.StringUtils;
import org.parceler.Parcel;

/**
 * When StringUtils.isBlank(des) holds, getDes looks the text up in RealmRepository by cod, and each call
 * repeats the lookup.
 */
@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class EmploymentStatus implements CodeDescriptor {
    String cod;
    String des;

    /**
     * Leaves des null, so getDes resolves the text from cod on each call.
     */
    public EmploymentStatus(String cod) {
        this.cod = cod;
    }

    @Override
    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    @Override
    public String getDes() {
        if (StringUtils.isBlank(des))
            return RealmRepository.getEmploymentStatusText(cod);
        else
            return des;
    }

    public void setDes(String des) {
        this.des = des;
    }

    @Override
    public String toString() {
        // Goes through getDes, so printing an instance whose des is blank also triggers the
        // repository lookup.
        return "EmploymentStatus{cod='" + getCod() + "', des='" + getDes() + "'}";
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
