/*
 * Holds one page of advertisement search results plus optional suggested search filters.
 * setNewSearchFilters parses a JSON object into a NewSearchFilters and marks hasNearSearchFilters
 * true. The no-argument constructor starts that flag at false, while the list constructor leaves
 * it null.
 */
package com.meltezo.android.app.mvp.ModelLayer;

import com.meltezo.android.app.mvp.ModelLayer.entity.Advertisement;

import java.util.List;

import org.json.JSONObject;

public class AdvertisementsResult {


    /**
     * Package-private, and AdvertisementsResult$$Parcelable reads and writes it directly.
     */
    List<Advertisement> advertisements;
    private Boolean hasNearSearchFilters;
    private NewSearchFilters newSearchFilters;

    public AdvertisementsResult() {
        hasNearSearchFilters = false;
    }

    public AdvertisementsResult(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public List<Advertisement> getAdvertisements() {
        return advertisements;
    }

    public void setAdvertisements(List<Advertisement> advertisements) {
        this.advertisements = advertisements;
    }

    public Boolean getHasNearSearchFilters() {
        return hasNearSearchFilters;
    }

    public void setNewSearchFilters(JSONObject jsonObject) {
        // The flag turns true before parsing, and setParamEntity logs JSON errors instead of
        // throwing, so the flag stays true even when the filters are only partly filled.
        hasNearSearchFilters = true;
        newSearchFilters = new NewSearchFilters();
        newSearchFilters.setParamEntity(jsonObject);
    }

    public NewSearchFilters getNewSearchFilters() {
        return newSearchFilters;
    }
}
