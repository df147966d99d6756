/*
 * Builds a City from a JSON object's id, name and optional province_id, logging and returning null
 * when anything fails, including a null object.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import android.util.Log;

import com.meltezo.android.app.mvp.ModelLayer.entity.City;

import org.json.JSONObject;

public class CityFactory {

    public static City parseCity(JSONObject json){
        City city = new City();
        try {
            city.setCod(json.getInt("id"));
            city.setName(json.getString("name"));
            // isNull is true for both an absent key and a JSON null, so either case leaves the
            // province code null.
            city.setProvinceCod(json.isNull("province_id")?null: json.getInt("province_id"));
        } catch (Exception e){
            Log.e("CityFactory","deserializeForUserProfile: ",e);
            return null;
        }
        return city;
    }
}
