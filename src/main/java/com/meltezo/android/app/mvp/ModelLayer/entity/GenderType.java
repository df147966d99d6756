/*
 * Holds a gender type as a code and description pair copied by Parceler field by field; getDes
 * returns des as stored, including null, with no lookup.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import org.parceler.Parcel;

@Parcel
@NoArgsConstructor
@AllArgsConstructor
public class GenderType implements CodeDescriptor {
    String cod;
    String des;

    @Override
    public String getCod() {
        return cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    @Override
    public String getDes() {
        return des;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
