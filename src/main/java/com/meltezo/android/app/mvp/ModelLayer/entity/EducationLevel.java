/*
 * Education level held as a code and text pair behind CodeDescriptor, with the code looked up from
 * the text when it is unset.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import app.db.migration.RealmRepository;

import lombok.AccessLevel;
import lombok.Data;
import lombok.Getter;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class EducationLevel implements CodeDescriptor {
    /**
     * Lombok's int getter is turned off so getCod can return the String form.
     */
    @Getter(AccessLevel.NONE)
    int cod = 0;

    String text;

    public EducationLevel(String text) {
        this.text = text;
    }

    public EducationLevel(int cod, String text) {
        this.cod = cod;
        this.text = text;
    }

    /**
     * Mutates cod: the looked-up value is stored, so later calls skip the lookup unless the stored
     * value is again zero or below.
     */
    @Override
    public String getCod() {
        // resolve the code from the text when none was set
        if (cod <= 0)
            cod = RealmRepository.getEducationLevelCode(text);

        return String.valueOf(cod);
    }

    @Override
    public String getDes() {
        return String.valueOf(this.text);
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
