/*
 * Models a marital status stored in Realm as a code and an optional description. getDes(Context)
 * gives a label for display, and equality and hashing use both fields.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.content.Context;

import com.meltezo.android.app.R;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

import io.realm.RealmObject;
import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import static org.apache.commons.lang3.StringUtils.isEmpty;

@NoArgsConstructor
@AllArgsConstructor
@Setter
public class Marriage extends RealmObject {

    /**
     * Only cod gets a plain getter; des is read through getDes(Context), while the class-level
     * setters cover both fields.
     */
    @Getter
    String cod;
    String des;

    public Marriage(String cod) {
        this.cod = cod;
    }

    // Without a description, a localized label is derived from the code
    public String getDes(Context context) {
        // isEmpty treats null and "" alike. With no des, an empty cod gives the non label, "yes"
        // gives married, and any other code, such as "no", gives single.
        return isEmpty(des) ?
                isEmpty(cod) ?
                        context.getString(R.string.non) :
                        cod.contentEquals("yes") ? context.getString(R.string.married) : context.getString(R.string.single)
                : des;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Marriage)) {
            return false;
        }
        Marriage marriage = (Marriage) o;
        return new EqualsBuilder()
                .append(cod, marriage.cod)
                .append(des, marriage.des)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37)
                .append(cod)
                .append(des)
                .toHashCode();
    }

}
