package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import android.util.Log;

import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveField;

import org.json.JSONObject;

public class ReceiveFieldFactory {

    /**
     * Needs "id" and "name". A null json or any parse failure gives null.
     */
    public static ReceiveField parseReceiveField(JSONObject json){
        if(json== null)
            return null;
        ReceiveField field = new ReceiveField();
        try {
            field.setCod(json.getString("id"));
            field.setName(json.getString("name"));
        } catch (Exception e){
            Log.e("FieldFactory","deSerializeForuserProfile: ",e);
            return null;
        }
        return field;
    }
}
