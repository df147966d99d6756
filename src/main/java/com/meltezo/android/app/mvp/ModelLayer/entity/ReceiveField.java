/*
 * Holds a code and a name for a selectable item, exposed through CodeDescriptor and LovItem with
 * accessors that tolerate nulls. Lombok supplies the remaining getters, setters, equals, hashCode
 * and toString. init builds an instance from a JSON object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;

import app.db.migration.RealmRepository;

import com.tordeno.android.LovItem;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;

import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
public class ReceiveField implements CodeDescriptor, LovItem {

    String cod;
    
    String name;

    /**
     * The field is transient, so Lombok's equals and hashCode skip it. The Parcel wrapper does not
     * write it either, so it resets to 0 after a round trip.
     */
    transient int priority = 0;

    public void setName(final String name) {
        this.name = name;
    }

    public void setCod(final String cod) {
        this.cod = cod;
    }

    @Override
    public String getDes() {
        // Without a name, the description is looked up by the code
        if (StringUtils.isBlank(name)) {
            if (StringUtils.isBlank(cod)) {
                return "";
            }
            return RealmRepository.getFieldName(cod);
        }
        return name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    @Override
    public String getCod() {
        // Returns an empty string when AppUtils.isEmpty reports cod empty, unlike getCode, which
        // returns cod as stored and may return null.
        return AppUtils.isEmpty(cod) ? "" : cod;
    }

    @Override
    public String getCode() {
        return cod;
    }

    public void setCode(String code) {
        this.cod = code;
    }

    public void setDes(String des) {
        this.name = des;
    }

    public String getName() {
        return AppUtils.isEmpty(name) ? "" : name;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public int getPriority() {
        return this.priority;
    }

    public static ReceiveField init(JSONObject json) {
        ReceiveField lov = new ReceiveField();

        // The id is read as an int and stored as text, so an id of 42 becomes the code "42".
        lov.setCod(String.valueOf(JsonUtils.getInt(json, "id")));
        // JSONObject.isNull is true for a missing key and for an explicit JSON null. Either case
        // leaves name null, and getDes then looks the description up by code.
        lov.setName(!json.isNull("name") ? JsonUtils.getString(json, "name") : null);

        return lov;
    }

    public ReceiveField(String cod, String name, int priority) {
        this.cod = cod;
        this.name = name;
        this.priority = priority;
    }

    public ReceiveField(String cod, String name) {
        this.cod = cod;
        this.name = name;
    }

    public ReceiveField(String cod) {
        this.cod = cod;
    }

}
