/*
 * Describes an occupation by a numeric id and names in two languages, built from JSON or as a
 * dummy and exposed through CodeDescriptor.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import org.json.JSONObject;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

import static com.meltezo.android.app.util.JsonUtils.getInt;
import static com.meltezo.android.app.util.JsonUtils.getString;

@Builder(toBuilder = true)
@Data
@NoArgsConstructor
@AllArgsConstructor
public class Occupation implements CodeDescriptor {

    Integer id;
    String name;
    String nameEn;

    /**
     * The id doubles as the code, so a null id gives a null code rather than the text "null".
     */
    @Override
    public String getCod() {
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

    /**
     * A JSON null for name or name_en becomes a Java null before getString is called; the id is
     * used as getInt returns it.
     */
    public static Occupation init(JSONObject jsonObject) {
        return Occupation.builder()
                .id(getInt(jsonObject, "id"))
                .name(jsonObject.isNull("name") ? null : getString(jsonObject, "name"))
                .nameEn(jsonObject.isNull("name_en") ? null : getString(jsonObject, "name_en"))
                .build();
    }

    public static Occupation createDummy(String name) {
        return new Occupation(null, name, name);
    }

}
