/*
 * Holds a user's portfolios parsed from a JSON array. fromJson makes an empty holder and calls
 * init, which builds one UserPortfolio per array element in array order and stores the list.
 * Because of the chained accessors, setters return the holder.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

@AllArgsConstructor
@NoArgsConstructor
@Accessors(chain = true)
@Setter
@Getter
@Parcel
public class PortfoliosInfo {

    public static PortfoliosInfo fromJson(JSONArray json){
        PortfoliosInfo portfoliosInfo = new PortfoliosInfo();
        portfoliosInfo.init(json);
        return portfoliosInfo;
    }

    Collection<UserPortfolio> userPortfolios;

    public void init(JSONArray json){
        List<UserPortfolio> list = new LinkedList<>();
        // On a JSONException the loop stops, the error is logged, and the items parsed so far are
        // still stored. For example, if element 1 of a three-element array is not an object, only
        // element 0 is kept. Any other exception skips the store below and leaves userPortfolios
        // unchanged.
        try {
            for(int i = 0, len = json.length() ; i < len ; i++){
                list.add(UserPortfolio.fromJson(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        // This replaces any earlier collection rather than adding to it.
        setUserPortfolios(list);
    }

}
