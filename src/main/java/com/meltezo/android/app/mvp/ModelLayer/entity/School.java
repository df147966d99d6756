/*
 * Holds one school record decoded from JSON, with Lombok generating accessors, equality, toString,
 * constructors and a builder. init maps the snake_case JSON keys onto the fields through the
 * builder, and the CodeDescriptor methods expose the school as a code/description pair taken from
 * id and name.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.util.JsonUtils;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.EqualsAndHashCode;
import lombok.NoArgsConstructor;
import lombok.ToString;

import org.json.JSONObject;

@Data
@Builder(toBuilder = true)
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor

@ToString
public class School implements CodeDescriptor {

    Integer id;

    String name;

    String nameEn;

    String type;

    UniversityType universityType;

    Integer countryId;

    Integer provinceId;

    Integer cityId;

    String phone;

    String website;

    String address;

    String addressEn;

    String description;

    String descriptionEn;

    String img;

    String logo;

    public static School init(JSONObject object) {
        // id and the three location ids are read as nullable Integers, and name, nameEn and type
        // are read with getString. The contact, address, description and image fields use
        // getStringOrDefault with null as the default. universityType is always a new
        // UniversityType wrapping the "university_type" string, so it is non-null after init.
        return School.builder()
                .id(JsonUtils.getIntOrNull(object, "id"))
                .name(JsonUtils.getString(object, "name"))
                .nameEn(JsonUtils.getString(object, "name_en"))
                .type(JsonUtils.getString(object, "type"))
                .universityType(new UniversityType(JsonUtils.getString(object, "university_type")))
                .countryId(JsonUtils.getIntOrNull(object, "country_id"))
                .provinceId(JsonUtils.getIntOrNull(object, "province_id"))
                .cityId(JsonUtils.getIntOrNull(object, "city_id"))
                .phone(JsonUtils.getStringOrDefault(object, "phone", null))
                .website(JsonUtils.getStringOrDefault(object, "website", null))
                .address(JsonUtils.getStringOrDefault(object, "address", null))
                .addressEn(JsonUtils.getStringOrDefault(object, "address_en", null))
                .description(JsonUtils.getStringOrDefault(object, "description", null))
                .descriptionEn(JsonUtils.getStringOrDefault(object, "description_en", null))
                .img(JsonUtils.getStringOrDefault(object, "img", null))
                .logo(JsonUtils.getStringOrDefault(object, "logo", null))
                .build();
    }

    @Override
    public String getDes() {
        // Falls back to nameEn only when name is null; an empty name is still returned.
        return name == null ? nameEn : name;
    }

    @Override
    public String getCod() {
        // An id of 7 gives "7"; a null id gives null rather than the text "null".
        return id == null ? null : id.toString();
    }

}
