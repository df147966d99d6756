/*
 * Builds a Province from a JSON object's integer id and name, logging any failure, including a
 * null object, and returning null.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import android.util.Log;

import com.meltezo.android.app.mvp.ModelLayer.entity.Province;

import org.json.JSONObject;

public class ProvinceFactory {

    public static Province parseProvince(JSONObject json){
        Province province = new Province();
        try {
            province.setCod(json.getInt("id"));
            province.setName(json.getString("name"));
        } catch (Exception e){
            Log.e("ProvinceFactory","deserializeForUserProfile: ",e);
            return null;
        }
        return province;
    }
}
