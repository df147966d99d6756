/*
 * Mutable state for the multi-step sign-up form: one data model per step plus a tab index. Fluent
 * setters return this, so calls can be chained. Fields are package-private so the parcel wrapper
 * in this package reads and writes them directly. equals and hashCode cover all four fields, so
 * two instances match only when every model and the tab index agree.
 */
package com.meltezo.android.app.mvp.signup;

import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp0DataModel;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp1DataModel;
import com.meltezo.android.app.mvp.ModelLayer.entity.SignUp2DataModel;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

public class SignUpUiData {
    SignUp0DataModel signUp0DataModel;
    SignUp1DataModel signUp1DataModel;
    SignUp2DataModel signUp2DataModel;
    /**
     * No range check is applied to this index anywhere here.
     */
    int tabIndex;

    @Override
    public boolean equals(Object obj) {
        if(this == obj)
            return true;
        // Check if the other object is of the same type
        if(!(obj instanceof SignUpUiData))
            return false;
        // OK.  We are dealing with the same type so let's cast the reference
        SignUpUiData that = (SignUpUiData)obj;
        // Compare all fields of both objects
        EqualsBuilder eb = new EqualsBuilder();
        // EqualsBuilder defers to each model's equals, and a null field matches only a null field.
        eb.append(tabIndex, that.tabIndex);
        eb.append(signUp0DataModel, that.signUp0DataModel);
        eb.append(signUp1DataModel, that.signUp1DataModel);
        eb.append(signUp2DataModel, that.signUp2DataModel);
        return eb.isEquals();
    }


    public SignUp0DataModel getSignUp0DataModel() {
        return signUp0DataModel;
    }

    public SignUp1DataModel getSignUp1DataModel() {
        return signUp1DataModel;
    }

    public SignUp2DataModel getSignUp2DataModel() {
        return signUp2DataModel;
    }

    public int getTabIndex() {
        return tabIndex;
    }


    @Override
    public int hashCode() {
        // 17 is the seed and 37 the multiplier; hashing the same four fields as equals keeps the
        // two consistent.
        HashCodeBuilder hcb = new HashCodeBuilder(17, 37);
        hcb.append(signUp0DataModel);
        hcb.append(signUp1DataModel);
        hcb.append(signUp2DataModel);
        hcb.append(tabIndex);
        return hcb.toHashCode();

    }

    public SignUpUiData setSignUp0DataModel(SignUp0DataModel signUp0DataModel) {
        this.signUp0DataModel = signUp0DataModel;
        return this;
    }

    public SignUpUiData setSignUp1DataModel(SignUp1DataModel signUp1DataModel) {
        this.signUp1DataModel = signUp1DataModel;
        return this;
    }

    public SignUpUiData setSignUp2DataModel(SignUp2DataModel signUp2DataModel) {
        this.signUp2DataModel = signUp2DataModel;
        return this;
    }

    public SignUpUiData setTabIndex(int tabIndex) {
        this.tabIndex = tabIndex;
        return this;
    }
}
