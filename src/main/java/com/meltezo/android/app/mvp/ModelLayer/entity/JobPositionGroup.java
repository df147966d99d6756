/*
 * Stores a group of job positions as a Realm object and exposes it to LovMultiselect as a
 * Selectable. fromJson builds a group from an id and a name, with no jobs attached.
 * getMultiSelectItems hands the group's jobs to the multiselect. priority and deleted carry
 * selection state that equals and hashCode leave out.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.util.JsonUtils;

import io.realm.RealmList;
import io.realm.RealmObject;
import io.realm.internal.RealmObjectProxy;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class JobPositionGroup extends RealmObject implements LovMultiselect.Selectable {
    int cod;
    String des;
    RealmList<JobPosition> jobs;
    /**
     * Marked transient, unlike cod, des and jobs; equals and hashCode ignore both of these fields.
     */
    transient int priority;
    transient boolean deleted;

    public JobPositionGroup() {
        // A managed proxy binds itself to its Realm context here.
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    /**
     * Maps id to cod and name to des and marks the group not deleted; jobs stays null. Any
     * exception, such as setDes receiving null, is logged and turns into a null result.
     */
    public static JobPositionGroup fromJson(JSONObject json) {
        if (json == null) return null;
        try {
            JobPositionGroup obj = new JobPositionGroup();
            obj.setCod(JsonUtils.getInt(json, "id"));
            obj.setDes(JsonUtils.getString(json, "name"));
            obj.setDeleted(false);
            return obj;
        } catch (Exception e) {
            timber.log.Timber.d(e, "json = %s", json);
        }
        return null;
    }

    @Override
    public List<LovMultiselect.MultiSelectItem> getMultiSelectItems() {
        if (realmGet$jobs() == null) {
            return new ArrayList<>();
        }
        return new ArrayList<>(realmGet$jobs());
    }

    protected boolean canEqual(Object other) {
        return other instanceof JobPositionGroup;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JobPositionGroup)) {
            return false;
        }
        JobPositionGroup other = (JobPositionGroup) o;
        // Also asks the other object's canEqual, so equality holds only when both sides accept
        // each other as a JobPositionGroup.
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCod() != other.getCod()) {
            return false;
        }
        String des = getDes();
        String otherDes = other.getDes();
        if (des == null ? otherDes != null : !des.equals(otherDes)) {
            return false;
        }
        RealmList<JobPosition> jobPositions = getJobPositions();
        RealmList<JobPosition> otherJobPositions = other.getJobPositions();
        if (jobPositions == null ? otherJobPositions != null : !jobPositions.equals(otherJobPositions)) {
            return false;
        }
        return true;
    }

    @Override
    public int getCod() {
        return realmGet$cod();
    }

    @Override
    public String getDes() {
        return realmGet$des();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int hashCode() {
        // Mixes cod, des and jobs using factor 59, with 43 standing for null. With cod 1, a null
        // des and null jobs, the steps are 60, then 60*59+43=3583, then 3583*59+43=211440.
        int result = getCod() + 59;
        String des = getDes();
        result = result * 59 + (des == null ? 43 : des.hashCode());
        RealmList<JobPosition> jobPositions = getJobPositions();
        return result * 59 + (jobPositions != null ? jobPositions.hashCode() : 43);
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public void setCod(int cod) {
        realmSet$cod(cod);
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    /**
     * Stores des.toString(), so a null argument throws NullPointerException.
     */
    public void setDes(CharSequence des) {
        realmSet$des(des.toString());
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "JobPositionGroup(cod=" + getCod() + ", des=" + getDes() + ", jobs=" + getJobPositions() + ", priority="
                + getPriority() + ", deleted=" + isDeleted() + ")";
    }

    public RealmList<JobPosition> getJobPositions() {
        return realmGet$jobs();
    }

    /**
     * Replaces any existing list with a new RealmList holding the given elements, so later changes
     * to the caller's list are not seen here.
     */
    public void setJobPositions(List<JobPosition> jobPositions) {
        realmSet$jobs(new RealmList<>());
        realmGet$jobs().addAll(jobPositions);
    }

    public void realmSet$jobs(RealmList jobs) {
        this.jobs = jobs;
    }

    public RealmList realmGet$jobs() {
        return jobs;
    }

    public int realmGet$cod() {
        return cod;
    }

    public String realmGet$des() {
        return des;
    }

    public void realmSet$cod(int cod) {
        this.cod = cod;
    }

    public void realmSet$des(String des) {
        this.des = des;
    }
}
