/*
 * Represents a field entry that Realm persists with cod as primary key, that Parceler copies
 * through its fields, and that is offered as a list item with a priority. It can be built from a
 * JSON object. Its accessors differ in how they treat missing values: some substitute an empty
 * string, some return the raw field, and getDes may fall back to a repository lookup.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.JsonUtils;

import app.db.migration.RealmRepository;

import com.tordeno.android.LovItem;

import io.realm.RealmObject;
import io.realm.annotations.Ignore;
import io.realm.annotations.PrimaryKey;

import lombok.Data;

import org.apache.commons.lang3.StringUtils;
import org.json.JSONObject;
import org.parceler.Parcel;

@Data
@Parcel(implementations = { Field.class }, value = Parcel.Serialization.FIELD, analyze = { Field.class })
public class Field extends RealmObject implements CodeDescriptor, LovItem {

    public static Field init(JSONObject jsonObject) {
        Field field = new Field();
        // The integer id becomes the code as text, so {"id": 42} yields cod "42".
        field.setCod(String.valueOf(JsonUtils.getInt(jsonObject, "id")));
        // A JSON null name stays null here, so getDes later falls back to the lookup by cod.
        String name = jsonObject.isNull("name") ? null : JsonUtils.getString(jsonObject, "name");
        field.setName(name);

        return field;
    }

    @PrimaryKey
    String cod;

    String name;

    // Excluded from Realm storage by @Ignore and not written by the parcel wrapper, so it lives
    // only in memory and resets to 0.
    @Ignore
    transient int priority = 0;

    public Field() {
    }

    public Field(String cod) {
        this.cod = cod;
    }

    public Field(String cod, String name) {
        this.cod = cod;
        this.name = name;
    }

    public Field(String cod, String name, int priority) {
        this.cod = cod;
        this.name = name;
        this.priority = priority;
    }

    @Override
    public String getCod() {
        return AppUtils.isEmpty(cod) ? "" : cod;
    }

    @Override
    public String getCode(){
        return this.cod;
    }

    public void setCod(String cod) {
        this.cod = cod;
    }

    public void setCode(String code) {
        this.cod = code;
    }
    @Override
    public String getDes() {
        // The name comes first, then a lookup by cod. The result is "" when StringUtils.isBlank holds
        // for both.
        if (StringUtils.isBlank(name)) {
            if (StringUtils.isBlank(cod))
                return "";
            else
                return RealmRepository.getFieldName(cod);
        } else {
            return name;
        }
    }

    public String getName() {
        return AppUtils.isEmpty(name) ? "" : name;
    }
    public void setDes(String des) {
        name = des;
    }
    public void setName(String name) {
        this.name = name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    @Override
    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority){
        this.priority = priority;
    }
}
