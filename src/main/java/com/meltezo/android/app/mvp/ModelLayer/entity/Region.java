/*
 * Stores a region as a Realm object keyed by id, with a name and optional province and city ids.
 * As a CodeDescriptor, its code is the id as text and its description is the name. The static
 * areItemsTheSame and areContentsTheSame compare two regions by id alone or by id plus name. Both
 * treat two nulls as equal and a null against a non-null as different.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.builder.ToStringBuilder;

import io.realm.RealmObject;
import io.realm.annotations.PrimaryKey;

import lombok.Getter;
import lombok.NoArgsConstructor;

@Getter
@NoArgsConstructor
public class Region extends RealmObject implements CodeDescriptor {

    public void setId(Integer id) {
        this.id = id;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setProvinceId(Integer provinceId) {
        this.provinceId = provinceId;
    }

    public void setCityId(Integer cityId) {
        this.cityId = cityId;
    }

    /**
     * Returns this so the call can be chained. priority is transient, so Realm leaves it out of
     * storage.
     */
    public Region setPriority(int priority) {
        this.priority = priority;
        return this;
    }

    @PrimaryKey
    Integer id;

    String name;

    Integer provinceId;

    Integer cityId;

    transient int priority = 0;

    public Region(Integer id, String name, Integer provinceId, Integer cityId) {
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
        this.cityId = cityId;
    }

    public Region(Integer id, String name, Integer provinceId) {
        this.id = id;
        this.name = name;
        this.provinceId = provinceId;
    }

    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getCod() {
        return id.toString();
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    @Override
    public String toString() {
        // Only id and name appear in the text. provinceId, cityId and priority are left out.
        ToStringBuilder builder = new ToStringBuilder(this);
        builder.append("id", id);
        builder.append("name", name);
        return builder.toString();
    }

    public static boolean areItemsTheSame(Region oldItem, Region newItem) {
        if (oldItem == null)
            return newItem == null;
        if (newItem == null)
            return false;
        // Identity is the id alone, so a renamed region with the same id still counts as the same
        // item.
        return oldItem.getId().intValue() == newItem.getId().intValue();
    }

    public static boolean areContentsTheSame(Region oldItem, Region newItem) {
        if (oldItem == null)
            return newItem == null;
        if (newItem == null)
            return false;
        // StringUtils.compare treats two null names as equal and puts null before any other name.
        // So a null name against "North" reports different contents.
        return Integer.compare(oldItem.getId(), newItem.getId()) == 0
                && StringUtils.compare(oldItem.getName(), newItem.getName()) == 0;
    }
}
