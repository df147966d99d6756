/*
 * A portfolio project entry with id, name, url, description and optional start and end
 * PeriodDates, converted to and from org.json. fromJson expects nested "start_date" and "end_date"
 * objects, while toJson flattens each date into separate year and month keys. Dates can be set
 * from a PeriodDate or from a PersianDateTime, and the latter keeps only year and month. equals
 * and hashCode use the same six fields, keeping their contract aligned.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.calendar.PersianDateTime;

import java.io.Serializable;

import lombok.Getter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

@Getter
public class UserProject implements Serializable {

    Integer id;
    String name;
    String url;
    String description;
    PeriodDate startDate;
    PeriodDate endDate;

    public UserProject() {
    }

    /**
     * Keys are read in order id, name, url, start_date, description, end_date. A JSONException is
     * logged at debug level and the partial object is returned. For example, a missing "url"
     * leaves startDate, description and endDate unset, so description is null there rather than
     * "".
     */
    public static UserProject fromJson(final JSONObject jsonObject) {
        final UserProject userProject = new UserProject();
        try {
            userProject.setId(jsonObject.getInt("id"));
            userProject.setName(jsonObject.getString("name"));
            userProject.setUrl(jsonObject.getString("url"));
            // isNull is true both for a missing key and for JSON null, so a project without a
            // start date gets null instead of an exception.
            userProject.setStartDate(jsonObject.isNull("start_date") ? null : PeriodDate.init(jsonObject.getJSONObject("start_date")));
            // An absent or null description becomes the empty string, not null.
            userProject.setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
            userProject.setEndDate(jsonObject.isNull("end_date") ? null : PeriodDate.init(jsonObject.getJSONObject("end_date")));
        } catch (JSONException e) {
            timber.log.Timber.d(e, jsonObject.toString());
        }
        return userProject;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserProject)) {
            return false;
        } else {
            UserProject proj = (UserProject) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, proj.id);
            builder.append(this.name, proj.name);
            builder.append(this.url, proj.url);
            builder.append(this.startDate, proj.startDate);
            builder.append(this.endDate, proj.endDate);
            builder.append(this.description, proj.description);
            return builder.isEquals();
        }
    }

    @Override
    public int hashCode() {
        // Same odd seed and multiplier as the other entities; hashCode covers exactly the fields
        // equals compares.
        HashCodeBuilder hcb = new HashCodeBuilder(17, 37);
        hcb.append(this.id);
        hcb.append(this.name);
        hcb.append(this.url);
        hcb.append(this.startDate);
        hcb.append(this.endDate);
        hcb.append(this.description);
        return hcb.toHashCode();
    }

    public UserProject setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserProject setId(Integer id) {
        this.id = id;
        return this;
    }

    public UserProject setName(String name) {
        this.name = name;
        return this;
    }

    public UserProject setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * Parameter order is id, name, url, start, end, description; the two dates are not checked
     * against each other.
     */
    public UserProject(Integer id, String name, String url, PeriodDate startDate, PeriodDate endDate, String description) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
    }

    public UserProject setStartDate(PeriodDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public UserProject setEndDate(PeriodDate endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * A null argument clears the start date. Otherwise a new PeriodDate is built from year and
     * month alone, so any day or time in persianDateTime is dropped.
     */
    public UserProject setStartDate(PersianDateTime persianDateTime) {
        if (persianDateTime == null) {
            this.startDate = null;
            return this;
        }
        setStartDate(new PeriodDate(persianDateTime.getYear(), persianDateTime.getMonth()));
        return this;
    }

    /**
     * Same conversion for the end date: null clears it, otherwise only year and month are kept.
     */
    public UserProject setEndDate(PersianDateTime persianDateTime) {
        if (persianDateTime == null) {
            this.endDate = null;
            return this;
        }
        setEndDate(new PeriodDate(persianDateTime.getYear(), persianDateTime.getMonth()));
        return this;
    }

    /**
     * JsonPut
     *
     * @return @{@link JSONObject}
     */
    public JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // id is only sent once set, so a project without an id produces no "id" key.
            if (getId() != null)
                jsonObject.put("id", getId());
            jsonObject.put("name", getName());
            jsonObject.put("url", getUrl());
            // A set start date is sent as two separate integer keys, start_year and start_month.
            if (startDate != null) {
                jsonObject.put("start_year", startDate.getYear());
                jsonObject.put("start_month", startDate.getMonth());
            } else {
                // Putting null removes the mapping, so with no start date neither start key
                // appears in the output; the end date behaves the same way.
                jsonObject.put("start_year", null);
                jsonObject.put("start_month", null);
            }
            if (endDate != null) {
                jsonObject.put("end_year", endDate.getYear());
                jsonObject.put("end_month", endDate.getMonth());
            } else {
                jsonObject.put("end_year", null);
                jsonObject.put("end_month", null);
            }
            // description may be the "" that fromJson substitutes for a missing value.
            jsonObject.put("description", getDescription());
        } catch (JSONException err) {
            timber.log.Timber.e(err);
        }
        return jsonObject;
    }
}
