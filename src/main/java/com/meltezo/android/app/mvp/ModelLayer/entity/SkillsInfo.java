/*
 * Holds a user's IcdlSkill and their UserSkill collection, and fills the collection from a JSON
 * array of skill objects. The list getters copy the collection into a new LinkedList, so adding to
 * or removing from a returned list leaves the stored collection as it was.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import com.meltezo.android.app.base.ExtendedCodeDescriptor;

import logging.errors.ErrorLogger;

import org.json.JSONArray;
import org.json.JSONException;

public class SkillsInfo implements Serializable {
    IcdlSkill icdl;
    Collection<UserSkill> userSkills;

    public static SkillsInfo fromJson(JSONArray value) {
        SkillsInfo res = new SkillsInfo();
        res.init(value);
        return res;
    }

    public IcdlSkill getIcdl() {
        return icdl;
    }

    public List<UserSkill> getUserSkills() {
        return userSkills != null ? new LinkedList<>(userSkills) : null;
    }

    public List<ExtendedCodeDescriptor> getUserSkillsListItemProficiencies(){
        // Returns null, not an empty list, when userSkills is null or empty.
        if (userSkills != null && userSkills.size() > 0){
            List<ExtendedCodeDescriptor> list = new LinkedList<>();
            list.addAll(userSkills);
            return list;
        }
        return null;
    }

    public void init(JSONArray json) {
        List<UserSkill> val = new LinkedList<>();
        try {
            for (int i = 0, cnt = json.length(); i < cnt; ++i) {
                val.add(UserSkill.fromJson(json.getJSONObject(i)));
            }
        } catch (JSONException err) {
            // A bad element stops the loop, and the finally block still stores the skills parsed
            // so far. For example, three objects with the second malformed leave a list of one.
            ErrorLogger.logError(err);
        } finally {
            setUserSkills(val);
        }
    }

    public void setIcdl(IcdlSkill icdl) {
        this.icdl = icdl;
    }

    public SkillsInfo setUserSkills(Collection<UserSkill> userSkills) {
        this.userSkills = userSkills;
        return this;
    }
}
