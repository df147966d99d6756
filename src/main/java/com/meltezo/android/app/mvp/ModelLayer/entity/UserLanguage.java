/*
 * A language the user knows, with an integer grade and a display order. It also serves as a
 * CodeDescriptor whose code and description are both the language name. fromJson reads the JSON
 * shape and getSerialized writes it, using the same "name" and "value" keys that the Gson
 * annotations name; Lombok adds the getters.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.util.Log;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.Getter;
import lombok.NoArgsConstructor;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

@NoArgsConstructor
@Getter
public class UserLanguage implements CodeDescriptor, Serializable {
    Integer id;
    @SerializedName(value = "name")
    String name;
    @SerializedName(value = "value")
    int grade;
    int showOrder;

    /**
     * A missing or mistyped key is not caught here; the JSONException reaches the caller. All four
     * keys, including "show_order", are required.
     */
    public static UserLanguage fromJson(JSONObject jo) throws JSONException {
        return new UserLanguage()
                .setId(jo.getInt("id"))
                .setName(jo.getString("name"))
                .setGrade(jo.getInt("value"))
                .setShowOrder(jo.getInt("show_order"))
                ;
    }

    public UserLanguage(Integer id, String name, int grade) {
        this.id = id;
        this.name = name;
        this.grade = grade;
    }

    public UserLanguage(Integer id, String name, int grade, int showOrder) {
        this(id, name, grade);
        this.showOrder = showOrder;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserLanguage)) return false;
        UserLanguage obj1 = (UserLanguage) obj;
        EqualsBuilder eb = new EqualsBuilder();
        // Only grade and name decide equality, matching hashCode. id and showOrder are ignored, so
        // the same language at the same grade is equal whatever its id.
        eb.append(this.grade, obj1.grade);
        eb.append(this.name, obj1.name);
        return eb.isEquals();
    }

    @Override
    public String getCod() {
        return name;
    }

    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    /**
     * show_order is not sent, and id is included only when it is not null, so an entry without an
     * id goes out with no id key.
     */
    public JSONObject getSerialized() {
        JSONObject jo = new JSONObject();
        try {
            if (id != null)
                jo.put("id", id);
            jo.put("name", name);
            jo.put("value", grade);
        } catch (JSONException e) {
            Log.e(UserLanguage.class.getSimpleName(), "getSerialized: ", e);
        }

        return jo;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder eb = new HashCodeBuilder(17, 37);
        eb.append(this.name);
        eb.append(this.grade);
        return eb.toHashCode();
    }

    public UserLanguage setGrade(int grade) {
        this.grade = grade;
        return this;
    }

    /**
     * Takes a primitive int, so id cannot be set back to null through this setter.
     */
    public UserLanguage setId(int id) {
        this.id = id;
        return this;
    }

    public UserLanguage setName(String name) {
        this.name = name;
        return this;
    }

    public UserLanguage setShowOrder(int showOrder) {
        this.showOrder = showOrder;
        return this;
    }
}
