/*
 * Describes a kind of portfolio by id, name, logo and a regex kept both as source text and as a
 * compiled Pattern. init builds one from a JSON object, and as a CodeDescriptor it gives its name
 * as the description and its id as text for the code.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.util.JsonUtils;

import java.util.regex.Pattern;

import org.json.JSONObject;
import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
@Data
@Parcel
public class PortfolioType implements CodeDescriptor {

    public static PortfolioType init(JSONObject json){
        return builder()
                .id(JsonUtils.getInt(json,"id"))
                .name(JsonUtils.getString(json,"name"))
                .logo(JsonUtils.getString(json,"logo"))
                .pattern(JsonUtils.getString(json,"regex"))
                .regex(Pattern.compile(JsonUtils.getString(json,"regex")))
                .build();
    }



    Integer id;
    String name;
    String logo;
    // raw source of the regex below
    String pattern;
    Pattern regex;

    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getCod() {
        // id must be non-null here, or toString throws a NullPointerException.
        return id.toString();
    }
}
