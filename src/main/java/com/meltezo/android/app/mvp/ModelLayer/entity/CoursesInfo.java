/*
 * Holds a collection of user courses parsed from a JSON array, one UserCourse per array element.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.util.Collection;
import java.util.LinkedList;

import lombok.AllArgsConstructor;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.experimental.Accessors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@NoArgsConstructor
@AllArgsConstructor
@Setter
@Accessors(chain = true)
@Getter
public class CoursesInfo {

    Collection<UserCourse> userCourses;

    public static CoursesInfo fromJson(JSONArray jCourses) {
        CoursesInfo coursesInfo = new CoursesInfo();
        coursesInfo.init(jCourses);
        return coursesInfo;
    }

    public void init(JSONArray jCourses) {
        Collection<UserCourse> userCourses = new LinkedList<>();

        // A JSONException is logged with Timber and stops the loop, so courses parsed before the
        // bad element are kept, e.g. a failure at index 2 leaves two courses.
        try {
            for (int i = 0, n = jCourses.length(); i < n; i++) {
                JSONObject jUserCourse = jCourses.getJSONObject(i);
                userCourses.add(UserCourse.fromJson(jUserCourse));
            }
        } catch (JSONException ex) {
            timber.log.Timber.e(ex);
        }

        // Replaces any earlier list, even when parsing failed partway.
        setUserCourses(userCourses);
    }
}
