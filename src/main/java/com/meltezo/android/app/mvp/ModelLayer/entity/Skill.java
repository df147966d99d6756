/*
 * Holds a skill's id and name and builds it from JSON in two ways. Through CodeDescriptor it
 * exposes the id as code and the name as description. Lombok generates the accessors, the builder
 * and both constructors.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.JsonUtils;

import org.json.JSONException;
import org.json.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@Builder(toBuilder = true, setterPrefix = "set")
@NoArgsConstructor
@AllArgsConstructor
public class Skill implements CodeDescriptor {
    Integer id;
    String name;

    public static Skill init(JSONObject js) {
        Skill.SkillBuilder builder = Skill.builder();
        builder.setId(JsonUtils.getInt(js, "id"));
        builder.setName(JsonUtils.getString(js, "name"));
        return builder.build();
    }

    /**
     * Unlike init, getInt and getString throw JSONException when id or name is missing or cannot
     * be converted.
     */
    public static Skill fromJson(JSONObject j) throws JSONException {
        return new Skill(j.getInt("id"), j.getString("name"));
    }

    @Override
    public String getCod() {
        // Example: id 7 gives "7", and a null id gives null rather than the string "null".
        return id == null ? null : id.toString();
    }

    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }
}
