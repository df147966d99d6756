/*
 * A course entry with an id, name, optional start and end periods and a description, built from a
 * JSON object by fromJson and written back into one by toJson. The chained setters let fromJson
 * fill fields in one pass, and the PersianDateTime overloads reduce a calendar date to a
 * year-and-month PeriodDate. Lombok's @Getter supplies the getters that toJson uses, and equals
 * and hashCode work over the same five fields so the two stay consistent.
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
public class UserCourse implements Serializable {
    Integer id;
    String name;
    PeriodDate startDate;
    PeriodDate endDate;
    String description;

    /**
     * Leaves every field null; UserCourse$$Parcelable.read uses it and then assigns the fields
     * directly.
     */
    public UserCourse() {
    }


    public UserCourse(Integer id, String name, PeriodDate startDate, PeriodDate endDate, String description) {
        this.id = id;
        this.name = name;
        this.startDate = startDate;
        this.endDate = endDate;
        this.description = description;
    }

    public static UserCourse fromJson(JSONObject jsonObject) {
        UserCourse uc = new UserCourse();
        try {
            // id and name have no null guard: if either key is absent or of the wrong type, getInt
            // or getString throws and every later field is skipped.
            uc.setId(jsonObject.getInt("id"));
            uc.setName(jsonObject.getString("name"));
            // isNull is true both for an absent key and for an explicit JSON null, so either gives
            // a null date, and a missing description becomes "" rather than null.
            uc.setStartDate(jsonObject.isNull("start_date") ? null : PeriodDate.init(jsonObject.getJSONObject("start_date")));
            uc.setEndDate(jsonObject.isNull("end_date") ? null : PeriodDate.init(jsonObject.getJSONObject("end_date")));
            uc.setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
        } catch (JSONException e) {
            // Fields set before the failure keep their values and the rest stay null; the object
            // is still returned, not null.
            timber.log.Timber.d(e, jsonObject.toString());
        }

        return uc;
    }

    public UserCourse setId(Integer id) {
        this.id = id;
        return this;
    }

    public UserCourse setName(String name) {
        this.name = name;
        return this;
    }

    public UserCourse setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserCourse setStartDate(PeriodDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public UserCourse setEndDate(PeriodDate endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Only year and month are kept, so any day or time in the PersianDateTime is dropped, and null
     * clears the field.
     */
    public UserCourse setStartDate(PersianDateTime startPeriod) {
        if (startPeriod == null) {
            this.startDate = null;
        } else {
            this.setStartDate(new PeriodDate(startPeriod.getYear(), startPeriod.getMonth()));
        }
        return this;
    }

    public UserCourse setEndDate(PersianDateTime endPeriod) {
        if (endPeriod == null) {
            this.endDate = null;
        } else {
            this.setEndDate(new PeriodDate(endPeriod.getYear(), endPeriod.getMonth()));
        }
        return this;
    }

    /**
     * The output is flat, with start_year, start_month, end_year and end_month keys, unlike the
     * nested start_date and end_date objects that fromJson reads.
     */
    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            // The id key is left out entirely when id is null, while both date branches call put
            // for their keys in either case.
            if (this.getId() != null) json.put("id", this.getId());
            json.put("name", this.getName());
            if (this.startDate != null) {
                json.put("start_year", this.startDate.getYear());
                json.put("start_month", this.startDate.getMonth());
            } else {
                json.put("start_year", null);
                json.put("start_month", null);
            }

            if (this.endDate != null) {
                json.put("end_year", this.endDate.getYear());
                json.put("end_month", this.endDate.getMonth());
            } else {
                json.put("end_year", null);
                json.put("end_month", null);

            }
            json.put("description", this.getDescription());
        } catch (JSONException e) {
            timber.log.Timber.e(e);
        }

        return json;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof UserCourse)) return false;
        UserCourse other = (UserCourse) o;
        EqualsBuilder equalsBuilder = new EqualsBuilder();
        equalsBuilder.append(id, other.id);
        equalsBuilder.append(name, other.name);
        equalsBuilder.append(startDate, other.startDate);
        equalsBuilder.append(endDate, other.endDate);
        equalsBuilder.append(description, other.description);
        return equalsBuilder.isEquals();
    }

    @Override
    public int hashCode() {
        // 17 and 37 are the builder's odd starting value and multiplier; the fields appended match
        // those compared in equals.
        HashCodeBuilder hashCodeBuilder = new HashCodeBuilder(17, 37);
        hashCodeBuilder.append(id);
        hashCodeBuilder.append(name);
        hashCodeBuilder.append(startDate);
        hashCodeBuilder.append(endDate);
        hashCodeBuilder.append(description);
        return hashCodeBuilder.toHashCode();
    }
}
