/*
 * Wraps one code string that serves as both code and description. getLogo defers to
 * CodeDescriptors.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

public class Language implements CodeDescriptor {
    String cod;

    public Language() {
    }

    public Language(String cod) {
        this.cod = cod;
    }

    @Override
    public String getCod() {
        return cod;
    }

    @Override
    public String getDes() {
        return cod;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
