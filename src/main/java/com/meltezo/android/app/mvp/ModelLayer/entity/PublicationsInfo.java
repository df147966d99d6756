/*
 * Holds a user's publications, built from a JSON array by turning each element into a
 * UserPublication.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.NoArgsConstructor;

import org.json.JSONArray;
import org.json.JSONException;

@NoArgsConstructor
@AllArgsConstructor
public class PublicationsInfo {

    Collection<UserPublication> userPublications;

    public static PublicationsInfo fromJson(JSONArray publications) {
        PublicationsInfo ret = new PublicationsInfo();
        ret.init(publications);
        return ret;
    }

    /**
     * Returns the stored collection itself, not a copy made here.
     */
    public Collection<UserPublication> getUserPublication() {
        return userPublications;
    }

    public PublicationsInfo setUserPublication(Collection<UserPublication> publications) {
        this.userPublications = publications;
        return this;
    }

    /**
     * Builds a new list on each call and replaces any earlier collection. If getJSONObject throws
     * at index 1 of three entries, the error is logged and only entry 0 is kept, because the list
     * is stored after the catch. A null array throws NullPointerException from length(), and that
     * is not caught.
     */
    public void init(JSONArray publications) {
        List<UserPublication> temp = new LinkedList<>();
        try {
            for (int i = 0, n = publications.length(); i < n; i++) {
                temp.add(UserPublication.fromJson(publications.getJSONObject(i)));
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }
        setUserPublication(temp);

    }
}
