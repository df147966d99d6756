/*
 * Holds a city stored by Realm with cod as its primary key, exposed to code/description and list
 * interfaces as strings and built from JSON by init. Lombok supplies accessors, equality, toString
 * and a builder over the fields.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.ValueUtils;
import com.tordeno.android.LovItem;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONObject;

@Getter
@Setter
@EqualsAndHashCode
@ToString
@NoArgsConstructor
@AllArgsConstructor
@Builder
public class City extends RealmObject implements CodeDescriptor, LovItem {

    /**
     * Transient, so Lombok leaves it out of equals and hashCode, and the parcel wrapper never
     * writes it.
     */
    transient int priority;
    @PrimaryKey
    int cod;
    String name;
    Integer provinceCod;

    /**
     * Uses the same -1 as init for no province, with an empty name.
     */
    public City(int cod) {
        this.cod = cod;
        name = "";
        provinceCod = -1;
    }

    @Override
    public String getCod() {
        return String.valueOf(cod);
    }

    @Override
    public String getDes() {
        return name;
    }

    public void setDes(String des) {
        this.name = des;
    }

    public String getLogo(){
        return CodeDescriptors.describe(this);
    }

    @Override
    public String getCode() {
        return String.valueOf(cod);
    }

    /**
     * Integer.parseInt throws NumberFormatException for text that is not a decimal int, e.g.
     * "12a".
     */
    public void setCode(String code) {
        this.cod = Integer.parseInt(code);
    }

    public static City init(JSONObject city) {
        CityBuilder builder = City.builder();

        builder.cod(JsonUtils.getInt(city, "id"));
        builder.name(JsonUtils.getString(city, "name"));
        // a missing province id is stored as -1
        builder.provinceCod(ValueUtils.firstNonNull(JsonUtils.getIntOrNull(city, "province_id"), -1));
        return builder.build();
    }

}
