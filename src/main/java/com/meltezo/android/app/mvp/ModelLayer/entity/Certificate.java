/*
 * A certificate record that holds only a name. It is exposed through CodeDescriptor, and it can be
 * sent through a Parcel via the Parceler @Parcel annotation or turned into a JSON object. Equality
 * and hashing both depend only on the name.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.util.Log;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;
import org.parceler.Parcel;

/**
 * This class represents Certificate data record.
 */
@Parcel
public class Certificate implements CodeDescriptor {
    /**
     * Package-private so that Certificate$$Parcelable, in the same package, can read and set it
     * directly.
     */
    String name;

    /**
     * Certificate$$Parcelable.read needs this constructor: it creates an empty instance and then
     * fills in the name.
     */
    public Certificate() {
    }

    public Certificate(String name) {
        this.name = name;
    }

    /**
     * A certificate has no code, so callers always get an empty string.
     */
    @Override
    public String getCod() {
        return "";
    }

    /**
     * @return String name
     */
    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    /**
     * Returns the Certificate object after initializing its name field.
     *
     * @param name
     *            The name of the current Certificate
     */
    public Certificate setName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public boolean equals(Object o) {
        // Two certificates with the same name, including two null names, are equal, which keeps
        // this method consistent with hashCode below.
        if (this == o) {
            return true;
        }
        if (!(o instanceof Certificate)) {
            return false;
        }

        Certificate cert = (Certificate) o;

        return new EqualsBuilder()
                .append(name, cert.name)
                .isEquals();
    }

    @Override
    public int hashCode() {
        return new HashCodeBuilder(17, 37).
                append(name)
                .toHashCode();
    }

    /**
     * With a null name, JSONObject.put removes the key, so the result is an empty object. On a
     * JSONException the error is logged and the object built so far is returned.
     */
    public JSONObject getSerialized() {
        JSONObject json = new JSONObject();
        try {
            json.put("name", name);
        } catch (JSONException e) {
            Log.e(this.getClass().getSimpleName(), "getSerialized: ", e);
        }

        return json;
    }
}
