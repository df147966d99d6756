/*
 * Holds a user's projects parsed from a JSON array. fromJson makes an empty holder and calls init,
 * which builds one UserProject per array element in array order. Setters return the holder for
 * chaining.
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
public class ProjectsInfo {
    public static ProjectsInfo fromJson(JSONArray json){
        ProjectsInfo projectsInfo = new ProjectsInfo();
        projectsInfo.init(json);
        return projectsInfo;
    }

    Collection<UserProject> userProjects;

    public void init(JSONArray json){
        List<UserProject> list = new LinkedList<>();
        // On a JSONException the loop stops, the error is logged, and the items parsed so far are
        // kept. For example, a failure at element 2 of a four-element array leaves elements 0 and
        // 1.
        try {
            for(int i = 0, len=json.length() ; i < len ; i++){
                list.add(UserProject.fromJson(json.getJSONObject(i)));
            }
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }finally {
            // Because this runs in finally, the partial list is stored even when an exception
            // other than JSONException escapes the loop, and it replaces any earlier collection.
            setUserProjects(list);
        }
    }
}
