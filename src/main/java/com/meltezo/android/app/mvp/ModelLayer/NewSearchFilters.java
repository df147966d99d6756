/*
 * Holds a suggested search: a title and an AdvertisementListParamEntity built from JSON.
 * setParamEntity reads "title" and the "params" object and copies each key that is present into a
 * fresh entity. Any JSON error is logged rather than thrown, so callers always get whatever was
 * set before the failure.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.AdvertisementListParamEntity;
import com.meltezo.android.app.mvp.ModelLayer.entity.ContractType;
import com.meltezo.android.app.mvp.ModelLayer.entity.Field;
import com.meltezo.android.app.mvp.ModelLayer.entity.GenderType;
import com.meltezo.android.app.mvp.ModelLayer.entity.JobPosition;
import com.meltezo.android.app.mvp.ModelLayer.entity.Region;

import org.json.JSONException;
import org.json.JSONObject;

public class NewSearchFilters {

    private AdvertisementListParamEntity paramEntity;
    private String newSearchTitle;

    public String getNewSearchTitle() {
        return newSearchTitle;
    }

    public void setNewSearchTitle(String newSearchTitle) {
        this.newSearchTitle = newSearchTitle;
    }

    public NewSearchFilters() {
    }

    public AdvertisementListParamEntity getParamEntity() {
        return paramEntity;
    }

    /**
     * Each call replaces the entity with a new one, so values from a previous call never carry
     * over.
     */
    public void setParamEntity(JSONObject jsonObject) {
        paramEntity = new AdvertisementListParamEntity();
        try {

            // "title" and "params" are required. If either is missing, the JSONException is logged
            // and the entity stays empty, and newSearchTitle keeps its earlier value when "title"
            // is the key that is missing.
            newSearchTitle = jsonObject.getString("title");
            JSONObject paramJsonObject = jsonObject.getJSONObject("params");
            // Every params key is optional. query, field and gender accept any JSON type through
            // toString, while position and province must be numeric. The entities get an empty
            // name because the JSON carries only ids.
            if (paramJsonObject.has("query")) paramEntity.setSearchQuery(paramJsonObject.get("query").toString());
            if (paramJsonObject.has("field")) paramEntity.setField(new Field(paramJsonObject.get("field").toString()));
            if (paramJsonObject.has("position"))
                paramEntity.setJobPosition(new JobPosition(paramJsonObject.getInt("position"), ""));
            if (paramJsonObject.has("contract"))
                paramEntity.setContractType(new ContractType(paramJsonObject.getString("contract"), ""));
            if (paramJsonObject.has("gender"))
                paramEntity.setGenderType(new GenderType(paramJsonObject.get("gender").toString(), ""));
            // Province alone builds Region(province, "", province). Province plus city builds
            // Region(city, "", province, city), so {"province":8,"city":120} becomes Region(120,
            // "", 8, 120). City without province sets no region.
            if (paramJsonObject.has("province") && !paramJsonObject.has("city")) {
                Region region = new Region(paramJsonObject.getInt("province"), "",  paramJsonObject.getInt("province"));
                paramEntity.setRegion(region);
            } else if (paramJsonObject.has("province") && paramJsonObject.has("city")) {
                Region region = new Region(paramJsonObject.getInt("city"), "",  paramJsonObject.getInt("province"), paramJsonObject.getInt("city"));
                paramEntity.setRegion(region);
            }

        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
    }
}
