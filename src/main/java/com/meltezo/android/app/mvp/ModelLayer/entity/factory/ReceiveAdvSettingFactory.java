/*
 * Turns a settings JSON object into a ReceiveAdvSetting: the fields on offer, the chosen field id,
 * several on/off flags and the chosen job positions. Unlike the sibling factories it throws
 * JSONException rather than returning null. So selected_field, auto_send_cv and each of the ads
 * flags must be present and of the right type. Position codes are matched against the job position
 * list the caller passes in.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity.factory;

import com.meltezo.android.app.mvp.ModelLayer.JobPositionFinder;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveAdvSetting;
import com.meltezo.android.app.mvp.ModelLayer.entity.ReceiveField;
import com.meltezo.android.app.util.JsonUtils;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReceiveAdvSettingFactory {

    public static ReceiveAdvSetting parseReceiveAdvSetting(JSONObject json, List<JobPosition> jobPositions) throws JSONException {
        ReceiveAdvSetting receiveAdvSetting = new ReceiveAdvSetting();
        JSONObject jsonObject = new JSONObject(json.toString());
        List<ReceiveField> fields = new ArrayList<>();
        if (JsonUtils.hasNonEmptyArray(json, "fields")) {
            JSONArray jsonArray = json.getJSONArray("fields");
            int fieldsCount = jsonArray.length();
            for(int i=0;i<fieldsCount; i++) {
                // Each element is read as a string and parsed again, so an element that is not an
                // object throws out of the whole method, while an object lacking id or name is
                // only skipped.
                ReceiveField field = ReceiveFieldFactory.parseReceiveField(new JSONObject(jsonArray.getString(i)));
                if(field != null)
                    fields.add(field);
            }
        }
        // The list is set even when empty, for example when the fields key is absent.
        receiveAdvSetting.setMyFields(fields);
        receiveAdvSetting.setReceivedFieldId(jsonObject.getInt("selected_field"));
        receiveAdvSetting.setReceiveField(jsonObject.getBoolean("field_ads"));
        receiveAdvSetting.setReceiveSpecials(jsonObject.getBoolean("special_ads"));
        receiveAdvSetting.setReceiveJobPosition(jsonObject.getBoolean("keyword_ads"));
        receiveAdvSetting.setAutoSendCv(jsonObject.getBoolean("auto_send_cv"));
        // When positions is absent or empty, setJobPositions is never called, so the setting keeps
        // its own default for that list.
        if(JsonUtils.hasNonEmptyArray(jsonObject,"positions")){
            JSONArray jsonArray = jsonObject.getJSONArray("positions");
            if(jsonArray != null){
                int jpCount = jsonArray.length();
                if(jpCount >0 ){
                    // "positions" holds codes, resolved against the given job positions
                    List<JobPosition> jobPositionList = new LinkedList<>();
                    for (int i=0;i< jpCount ; i++){
                        // A non-numeric entry makes getInt throw, which fails the whole parse;
                        // entries keep their array order.
                        int code = jsonArray.getInt(i);
                        JobPosition jp = JobPositionFinder.findByCode(jobPositions, code);
                        jobPositionList.add(jp);
                    }
                    receiveAdvSetting.setJobPositions(jobPositionList);
                }
            }
        }
        // The four location flags are required too, and are read only after the positions step
        // succeeds.
        receiveAdvSetting.setReceiveMyCity(jsonObject.getBoolean("city_ads"));
        receiveAdvSetting.setReceiveMyProvince(jsonObject.getBoolean("province_ads"));
        receiveAdvSetting.setReceiveMyCountry(jsonObject.getBoolean("country_ads"));
        receiveAdvSetting.setReceiveForeignCountries(jsonObject.getBoolean("foreign_ads"));
        return receiveAdvSetting;
    }
}
