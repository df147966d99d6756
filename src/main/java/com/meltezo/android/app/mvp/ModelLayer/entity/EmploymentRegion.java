/*
 * Employment region with a code and description, served through CodeDescriptor, where the
 * description is looked up by code when blank.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import app.db.migration.RealmRepository;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;
import lombok.Setter;

@NoArgsConstructor
@AllArgsConstructor
@Setter
public class EmploymentRegion implements CodeDescriptor {
    String cod;
    String des;

    public EmploymentRegion(String cod) {
        this.cod = cod;
    }

    /**
     * Returns the code as stored; it can be null after the no-argument constructor.
     */
    @Override
    public String getCod() {
        return cod;
    }

    @Override
    public String getDes() {
        // without a description, look it up by code
        if (org.apache.commons.lang3.StringUtils.isBlank((CharSequence) des))
            return RealmRepository.getRegionScopeText(cod);
        else
            return des;
    }

    /**
     * Goes through getDes, so printing a region with a blank description performs the lookup.
     */
    @Override
    public String toString() {
        return "EmploymentRegion{cod='" + getCod() + "', des='" + getDes() + "'}";
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
