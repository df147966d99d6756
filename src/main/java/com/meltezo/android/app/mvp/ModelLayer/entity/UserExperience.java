/*
 * Holds one work-experience entry: employer, either a free-text position or a chosen occupation,
 * start and end months, and a description. fromJson builds an entry from a JSON object, and toJson
 * produces the outgoing object, which uses a different date shape. The setters return this so
 * calls can be chained, and the position and occupation setters clear each other. equals and
 * hashCode look only at employer, position, dates and description, so two entries that differ only
 * in id or occupation count as equal.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.calendar.PersianDateTime;

import java.io.Serializable;

import logging.errors.ErrorLogger;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

public class UserExperience implements Serializable {
    Occupation occupation;
    PeriodDate endDate;
    String employerName;
    String description;
    PeriodDate startDate;
    String jobPosition;
    Integer occupationId;
    Integer id;

    public UserExperience() {
    }

    public UserExperience(Integer id, String employerName, String jobPosition, PeriodDate startDate, PeriodDate endDate,
            Integer occupationId, String description) {
        this.id = id;
        this.employerName = employerName;
        this.jobPosition = jobPosition;
        this.startDate = startDate;
        this.endDate = endDate;
        this.occupationId = occupationId;
        this.description = description;
    }

    /**
     * If "id" or "company" is missing, or a nested object is malformed, a JSONException is thrown,
     * logged and swallowed. The entry is still returned, holding only what the setters set before
     * the failure.
     */
    public static UserExperience fromJson(JSONObject o) {
        UserExperience exp = new UserExperience();
        try {
            // Order matters here. setJobPosition runs before setOccupation, so when both
            // "position" and "occupation_id" are present the occupation wins and jobPosition ends
            // up null. The "occupation" object is read only when "occupation_id" is not null.
            exp.setId(o.getInt("id"))
                    .setJobPosition(o.isNull("position") ? null : o.getString("position"))
                    .setOccupationId(o.isNull("occupation_id") ? null : o.getInt("occupation_id"))
                    .setOccupation(o.isNull("occupation_id") ? null : Occupation.init(o.getJSONObject("occupation")))
                    .setEmployerName(o.getString("company"))
                    .setDescription(o.isNull("description") ? null : o.getString("description"))
                    .setStartDate(o.isNull("start_date") ? null : PeriodDate.init(o.getJSONObject("start_date")))
                    .setEndDate(o.isNull("end_date") ? null : PeriodDate.init(o.getJSONObject("end_date")));
        } catch (JSONException e) {
            ErrorLogger.log(e, o.toString());
        }
        return exp;
    }

    /**
     * Compares the same five fields that hashCode uses, which keeps the two consistent for
     * hash-based collections.
     */
    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof UserExperience)) return false;
        UserExperience obj1 = (UserExperience) obj;
        EqualsBuilder eb = new EqualsBuilder();
        eb.append(this.employerName, obj1.employerName);
        eb.append(this.jobPosition, obj1.jobPosition);
        eb.append(this.startDate, obj1.startDate);
        eb.append(this.endDate, obj1.endDate);
        eb.append(this.description, obj1.description);
        return eb.isEquals();
    }

    public String getDescription() {
        return description;
    }

    public String getEmployerName() {
        return employerName;
    }

    public PeriodDate getEndDate() {
        return endDate;
    }

    public Integer getId() {
        return id;
    }

    public String getJobPosition() {
        return jobPosition;
    }

    public Occupation getOccupation() {
        return occupation;
    }

    public Integer getOccupationId() {
        return occupationId;
    }

    /**
     * Returns the free-text position if there is one, otherwise the occupation's name, and null
     * when neither is set.
     */
    public String getPosition() {
        if (getJobPosition() == null) {
            return getOccupation() == null ? null : getOccupation().getName();
        } else {
            return getJobPosition();
        }
    }

    public PeriodDate getStartDate() {
        return startDate;
    }

    @Override
    public int hashCode() {
        HashCodeBuilder eb = new HashCodeBuilder(17, 37);
        eb.append(this.employerName);
        eb.append(this.jobPosition);
        eb.append(this.startDate);
        eb.append(this.endDate);
        eb.append(this.description);
        return eb.toHashCode();
    }

    public UserExperience setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserExperience setEmployerName(String employerName) {
        this.employerName = employerName;
        return this;
    }

    public UserExperience setEndDate(PeriodDate endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Only the year and month of the Persian date are kept; the day is dropped. A null argument
     * clears the end date, which toJson then sends as an ongoing job.
     */
    public UserExperience setEndDate(PersianDateTime endDate) {
        if (endDate == null) {
            this.endDate = null;
            return this;
        }
        return setEndDate(new PeriodDate(endDate.getYear(), endDate.getMonth()));
    }

    public UserExperience setId(Integer id) {
        this.id = id;
        return this;
    }

    // A free-text position and a chosen occupation exclude each other.
    public UserExperience setJobPosition(String jobPosition) {
        this.jobPosition = jobPosition;
        if (jobPosition != null) {
            this.occupationId = null;
            this.occupation = null;
        }
        return this;
    }

    /**
     * A non-null occupation also takes its id into occupationId and clears the free-text position.
     * Null clears occupationId but leaves jobPosition as it was.
     */
    public UserExperience setOccupation(Occupation occupation) {
        this.occupation = occupation;
        if (occupation != null) {
            this.occupationId = occupation.getId();
            this.jobPosition = null;
        } else {
            this.occupationId = null;
        }
        return this;
    }

    /**
     * Changes only the id; the occupation object and jobPosition keep their values.
     */
    public UserExperience setOccupationId(Integer occupationId) {
        this.occupationId = occupationId;
        return this;
    }

    public UserExperience setStartDate(PeriodDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public UserExperience setStartDate(PersianDateTime startDate) {
        if (startDate == null) {
            this.startDate = null;
            return this;
        }
        return setStartDate(new PeriodDate(startDate.getYear(), startDate.getMonth()));
    }

    /**
     * Dates are sent as separate year and month keys, not as the nested start_date and end_date
     * objects that fromJson reads. id is sent only when present. Position, occupation_id and
     * description are put even when null, and org.json treats a null value as removing the key.
     */
    public JSONObject toJson() {
        JSONObject jo = new JSONObject();
        try {
            if (id != null)
                jo.put("id", id);
            jo.put("position", jobPosition);
            jo.put("occupation_id", occupationId);

            jo.put("company", employerName);

            // Without a start date, both start keys are left out.
            if (startDate != null) {
                jo.put("start_year", startDate.getYear());
                jo.put("start_month", startDate.getMonth());
            }

            if (endDate != null) {
                jo.put("end_year", endDate.getYear());
                jo.put("end_month", endDate.getMonth());
            } else {
                jo.put("end_year", "");
                jo.put("end_month", "");
                jo.put("present", "yes");
            }

            jo.put("description", description);
        } catch (JSONException ex) {
            // The exception is only logged, and the fields put so far are still returned.
            ErrorLogger.logThrowable(ex);
        }

        return jo;
    }
}
