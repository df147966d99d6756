/*
 * Models a military service status stored in Realm as a code and an optional description, and
 * exposes it through the CodeDescriptor contract. getDes falls back to a localized label chosen
 * from the code. That label is fetched through the application singleton, so the singleton
 * instance must exist when getDes runs. Equality and hashing compare both fields.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.R;
import com.meltezo.android.app.application.MyApplication;
import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import static org.apache.commons.lang3.StringUtils.isEmpty;

@Getter
@Setter
@NoArgsConstructor
@AllArgsConstructor
public class MilitaryService extends RealmObject implements CodeDescriptor {

    String cod;
    String des;

    public MilitaryService(String cod) {
        this.cod = cod;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    // Without a description, a localized label is derived from the code
    @Override
    public String getDes() {
        if (isEmpty(des)) {
            // A null code is mapped to "" because switching on a null String throws
            // NullPointerException; "" matches no case and falls through to the non label.
            switch (cod == null ? "" : cod) {
                case "not":
                    return MyApplication.getInstance().getString(R.string.military_not);
                case "done":
                    return MyApplication.getInstance().getString(R.string.military_done);
                case "medical_exemption":
                    return MyApplication.getInstance().getString(R.string.medical_exemption);
                case "exemption":
                    return MyApplication.getInstance().getString(R.string.exemption);
            }
            // Reached for a null, empty or unrecognized code, for example "deferred", since no
            // case above returned.
            return MyApplication.getInstance().getString(R.string.non);
        }
        return des;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MilitaryService)) {
            return false;
        }
        MilitaryService service = (MilitaryService) o;
        return new EqualsBuilder()
                .append(cod, service.cod)
                .append(des, service.des)
                .isEquals();
    }

    @Override
    public int hashCode() {
        // Uses the same two fields as equals, so equal instances give equal hash codes.
        return new HashCodeBuilder(17, 37)
                .append(cod)
                .append(des)
                .toHashCode();
    }

}
