/*
 * Represents a job position that has an integer code, a name and a checked flag, all read and
 * written through realmGet$ and realmSet$ accessors. It also holds in-memory-only priority,
 * emptyKey, deleted and groupId. It serves as a selectable item in multi-select lists through
 * toggle and setChecked, and as a LovItem whose code is the integer code as text. Instances come
 * from the constructors, from fromJson, or from Empty(), which flags an empty-key placeholder.
 * equals and hashCode look only at code, name and checked, so two positions that differ only in
 * the transient fields are equal.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.mvp.listObservable.LovMultiselect;
import com.meltezo.android.app.util.JsonUtils;
import com.tordeno.android.LovItem;

import io.realm.RealmObject;
import io.realm.JobPositionRealmProxyInterface;
import io.realm.internal.RealmObjectProxy;

import logging.errors.ErrorLogger;

import org.json.JSONObject;

public class JobPosition extends RealmObject implements LovMultiselect.MultiSelectItem, LovItem, JobPositionRealmProxyInterface {
    /**
     * The code, name and checked flag are always reached through the realmGet$ and realmSet$
     * accessors, never read directly by other members.
     */
    int cod;

    String name;
    boolean checked;
    /**
     * The transient fields are left out of Java serialization, and the parcel wrapper does not
     * carry them.
     */
    transient int priority;

    transient boolean emptyKey;

    transient boolean deleted;

    transient int groupId;



    /**
     * Calls toString on the argument, so a null CharSequence throws NullPointerException. The
     * String overload below stores null as it is.
     */
    public void setDes(CharSequence des) {
        realmSet$name(des.toString());
    }

    public int getGroupId() {
        return groupId;
    }

    /**
     * Integer.parseInt turns "12" into code 12 and throws NumberFormatException for text that is
     * not a number, such as "" or "a1".
     */
    public void setCode(String code) {
        realmSet$cod(Integer.parseInt(code));
    }

    @Override
    public String getCode() {
        return String.valueOf(realmGet$cod());
    }

    public JobPosition(int cod, String name, boolean checked, int priority, boolean emptyKey, boolean deleted, int groupId) {
        // managed Realm proxies need their object context set up before use
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cod(cod);
        realmSet$name(name);
        realmSet$checked(checked);
        this.priority = priority;
        this.emptyKey = emptyKey;
        this.deleted = deleted;
        this.groupId = groupId;
    }

    public JobPosition() {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
    }

    public JobPosition(int cod, String name) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cod(cod);
        realmSet$name(name);
    }

    public JobPosition(int cod, String name, boolean checked) {
        if (this instanceof RealmObjectProxy) {
            ((RealmObjectProxy) this).realm$injectObjectContext();
        }
        realmSet$cod(cod);
        realmSet$name(name);
        realmSet$checked(checked);
    }

    /**
     * The placeholder has code 0, a null name, is unchecked, and has emptyKey set to true.
     */
    public static JobPosition Empty() {
        JobPosition jobPosition = new JobPosition();
        jobPosition.emptyKey = true;
        return jobPosition;
    }

    /**
     * Maps "id" to the code, "name" to the name and "group_id" to the group, and marks the result
     * as not deleted. Any exception while reading is logged with the JSON and gives null, so
     * callers must handle a null result.
     */
    public static JobPosition fromJson(JSONObject json) {
        try {
            JobPosition jobPosition = new JobPosition();
            jobPosition.setCod(JsonUtils.getInt(json, "id"));
            jobPosition.setName(JsonUtils.getString(json, "name"));
            jobPosition.setGroupId(JsonUtils.getInt(json, "group_id"));
            jobPosition.setDeleted(false);
            return jobPosition;
        } catch (Exception e) {
            ErrorLogger.logError(e, "json = %s", json);
            return null;
        }
    }

    /**
     * Lets a subclass refuse to be equal to a plain JobPosition. equals asks the other object, so
     * the relation stays symmetric.
     */
    protected boolean canEqual(Object other) {
        return other instanceof JobPosition;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (!(o instanceof JobPosition)) {
            return false;
        }
        JobPosition other = (JobPosition) o;
        if (!other.canEqual(this)) {
            return false;
        }
        if (getCod() != other.getCod()) {
            return false;
        }
        String thisName = getName();
        String otherName = other.getName();
        // Two null names count as equal. A null name and a non-null name do not.
        if (thisName == null ? otherName != null : !thisName.equals(otherName)) {
            return false;
        }
        return isChecked() == other.isChecked();
    }

    @Override
    public int getCod() {
        return realmGet$cod();
    }

    @Override
    public String getDes() {
        return realmGet$name();
    }

    public String getName() {
        return realmGet$name();
    }

    @Override
    public int getPriority() {
        return priority;
    }

    @Override
    public int hashCode() {
        // For example, code 3 with a null name, unchecked: result = 62, then (62*59+43)*59+97 =
        // 3701*59+97 = 218456. Large codes wrap silently in int arithmetic.
        int result = getCod() + 59;
        String thisName = getName();
        return (result * 59 + (thisName == null ? 43 : thisName.hashCode())) * 59 + (isChecked() ? 79 : 97);
    }

    @Override
    public boolean isChecked() {
        return realmGet$checked();
    }

    @Override
    public boolean isDeleted() {
        return deleted;
    }

    public boolean isEmptyKey() {
        return emptyKey;
    }

    @Override
    public void setChecked(boolean checked) {
        realmSet$checked(checked);
    }

    public void setCod(int cod) {
        realmSet$cod(cod);
    }

    @Override
    public void setDeleted(boolean deleted) {
        this.deleted = deleted;
    }

    public void setDes(String des) {
        realmSet$name(des);
    }

    public void setEmptyKey(boolean emptyKey) {
        this.emptyKey = emptyKey;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    public void setName(String name) {
        realmSet$name(name);
    }

    @Override
    public void setPriority(int priority) {
        this.priority = priority;
    }

    @Override
    public String toString() {
        return "JobPosition(cod=" + getCod() + ", name=" + getName() + ", checked=" + isChecked() + ", priority="
                + getPriority() + ", emptyKey=" + isEmptyKey() + ", deleted=" + isDeleted() + ", groupId="
                + getGroupId() + ")";
    }

    @Override
    public void toggle() {
        // Flips the flag through the accessors, so any override of them sees the change.
        realmSet$checked(!realmGet$checked());
    }

    /**
     * Every other member reads and writes code, name and checked only through these six accessors.
     */
    @Override
    public boolean realmGet$checked() {
        return checked;
    }

    @Override
    public int realmGet$cod() {
        return cod;
    }

    @Override
    public String realmGet$name() {
        return name;
    }

    @Override
    public void realmSet$checked(boolean checked) {
        this.checked = checked;
    }

    @Override
    public void realmSet$cod(int cod) {
        this.cod = cod;
    }

    @Override
    public void realmSet$name(String name) {
        this.name = name;
    }

}
