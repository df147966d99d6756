/*
 * Realm-stored province record with an integer code and a display name. The CodeDescriptor
 * accessors expose both as strings.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import org.json.JSONObject;

@Data
@NoArgsConstructor
@Builder
@AllArgsConstructor
public class Province extends RealmObject implements CodeDescriptor {

    int cod;
    String name;

    /**
     * Sets name to an empty string instead of leaving it null.
     */
    public Province(int cod) {
        super();
        setCod(cod);
        setName("");
    }

    /**
     * Maps the JSON key id to cod and the key name to name. For example, {"id":5,"name":"X"} gives
     * cod 5 and name X.
     */
    public static Province init(JSONObject j) {
        return Province.builder()
                .cod(JsonUtils.getInt(j, "id"))
                .name(JsonUtils.getString(j, "name"))
                .build();

    }

    @Override
    public String getDes() {
        return getName();
    }

    @Override
    public String getCod() {
        // Returns the code as text, so cod 5 becomes "5".
        return String.valueOf(cod);
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
