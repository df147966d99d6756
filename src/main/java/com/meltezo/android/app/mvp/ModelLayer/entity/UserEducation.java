/*
 * Holds one education entry of a user profile and converts it to and from JSON. init reads a
 * server object, building the Field from either a nested e_field or a bare field_id and then
 * possibly renaming it from field plus major. toJson writes a flat object of codes and ids instead
 * of nested objects. Lombok supplies the builder, with a "set" prefix, plus accessors, equals,
 * hashCode and toString, while the handwritten date setters take a PersianDateTime and keep only
 * its year and month. getUniversityType prefers the school's type whenever a school is set.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.meltezo.android.app.util.JsonUtils;

import logging.errors.ErrorLogger;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;
import lombok.ToString;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The no-argument constructor lets the Parcel reader create an empty instance and set fields
 * directly; the package-private all-arguments constructor serves the builder.
 */
@ToString
@Getter
@Setter
@Builder(setterPrefix = "set")
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor(access = AccessLevel.PACKAGE)
public class UserEducation {

    /**
     * May be null, in which case toJson leaves out the "id" key and the Parcel form writes the -1
     * marker.
     */
    Integer id;
    String schoolLang;
    EducationLevel educationLevel;
    UniversityType universityType;
    String universityName;
    Field field;
    /**
     * Boxed so a JSON null "gpa" can stay null instead of becoming 0.
     */
    Float grade;
    PeriodDate startDate;
    PeriodDate endDate;
    School school;
    String description;
    String selected;

    /**
     * The field starts as an empty Field, so init never sets a null field even when the JSON has
     * no field data. For example, e_field {"id":12,"field_major":" Math "} gives cod "12" and name
     * "Math". Throws JSONException when "selected" is absent or a nested value has the wrong type.
     */
    public static UserEducation init(JSONObject jsonObject) throws JSONException {
        Field field = new Field();
        if (!jsonObject.isNull("e_field")) {
            JSONObject fieldObj = jsonObject.getJSONObject("e_field");
            field = new Field();
            field.setCod(String.valueOf(fieldObj.getInt("id")));
            field.setName(fieldObj.getString("field_major").trim());
        } else if (!jsonObject.isNull("field_id")) {
            field = new Field();
            field.setCod(String.valueOf(jsonObject.getInt("field_id")));
        }
        // A non-empty "field" replaces any name from e_field; for example, field "Computer" with
        // major "Software" gives the name "Computer Software", and the major is ignored when field
        // is empty.
        if (!jsonObject.isNull("field") && !jsonObject.getString("field").isEmpty()) {
            StringBuilder fieldName = new StringBuilder();
            fieldName.append(jsonObject.getString("field"));
            if (!jsonObject.isNull("major")) {
                fieldName.append(" ").append(jsonObject.get("major"));
            }
            field.setName(fieldName.toString().trim());
        }
        // Optional strings become null when empty or missing, but description falls back to "" and
        // selected is required through getString.
        return UserEducation.builder()
                .setId(JsonUtils.getInt(jsonObject, "id"))
                .setEducationLevel(JsonUtils.hasNonEmptyValue(jsonObject, "degree_level") ? new EducationLevel(jsonObject.getString("degree_level")) : null)
                .setUniversityName(JsonUtils.hasNonEmptyValue(jsonObject, "university") ? jsonObject.getString("university") : null)
                .setUniversityType(JsonUtils.hasNonEmptyValue(jsonObject, "university_type") ? new UniversityType(jsonObject.getString("university_type")) : null)
                .setField(field)
                .setStartDate(jsonObject.isNull("start_date") ? null : PeriodDate.init(jsonObject.getJSONObject("start_date")))
                .setEndDate(jsonObject.isNull("end_date") ? null : PeriodDate.init(jsonObject.getJSONObject("end_date")))
                .setSchool(jsonObject.isNull("school") ? null : School.init(jsonObject.getJSONObject("school")))
                .setSchoolLang(jsonObject.isNull("school_lang") ? null : jsonObject.getString("school_lang"))
                .setSelected(jsonObject.getString("selected"))
                .setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"))
                .setGrade(jsonObject.isNull("gpa")?null:(float)jsonObject.getDouble("gpa"))
                .build();
    }

    /**
     * Keeps only the year and month, dropping the day and time, and then hands off to the
     * PeriodDate overload so both paths set the field the same way; null clears it.
     */
    public UserEducation setStartDate(PersianDateTime startDate) {
        if (startDate == null) {
            this.startDate = null;
            return this;
        }
        return setStartDate(
                new PeriodDate(
                        startDate.getYear(),
                        startDate.getMonth()
                )
        );
    }

    public UserEducation setEndDate(PersianDateTime endDate) {
        if (endDate == null) {
            this.endDate = null;
            return this;
        }
        return setEndDate(
                new PeriodDate(
                        endDate.getYear(),
                        endDate.getMonth()
                )
        );
    }

    /**
     * Chained setter that returns this; it is also what the PersianDateTime overload calls.
     */
    public UserEducation setStartDate(PeriodDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public UserEducation setEndDate(PeriodDate endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * A level description "Bachelor" with field name "Physics" gives "Bachelor Physics". With only
     * a level, the trim removes the trailing space.
     */
    public String getTitle() {
        StringBuilder title = new StringBuilder();
        if (getEducationLevel() != null) {
            title.append(getEducationLevel().getDes()).append(" ");
        }
        if (getField() != null) {
            title.append(getField().getName());
        }
        return title.toString().trim();
    }

    public UniversityType getUniversityType() {
        // When a school is present, its type is returned even if that type is null, and the stored
        // universityType is ignored.
        return getSchool() == null ? universityType : getSchool().getUniversityType();
    }

    /**
     * Under org.json, putting a null value removes the key, so null optional values are left out.
     * The grade goes out under both "grade" and "gpa". A JSONException is logged, and whatever was
     * already added is still returned.
     */
    public JSONObject toJson() {
        JSONObject jsonObject = new JSONObject();
        try {
            if (id != null) {
                jsonObject.put("id", id);
            }
            jsonObject.put("degree_level", educationLevel.getCod());
            jsonObject.put("university_type", universityType == null ? null : universityType.getCod());
            jsonObject.put("university_name", universityName);
            jsonObject.put("grade", grade);
            jsonObject.put("school_id", this.getSchool() == null ? null : this.getSchool().getId());
            jsonObject.put("field_id", this.getField() == null ? null : this.getField().getCod());
            jsonObject.put("field", this.getField() == null ? null : this.getField().getName());
            jsonObject.put("gpa", this.getGrade());
            // Unlike null optional fields, a missing date is sent as empty strings for both year
            // and month, so those keys are always present.
            if (startDate != null) {
                jsonObject.put("start_year", startDate.getYear());
                jsonObject.put("start_month", startDate.getMonth());
            } else {
                jsonObject.put("start_year", "");
                jsonObject.put("start_month", "");
            }
            if (endDate != null) {
                jsonObject.put("end_year", endDate.getYear());
                jsonObject.put("end_month", endDate.getMonth());
            } else {
                jsonObject.put("end_year", "");
                jsonObject.put("end_month", "");
            }
            jsonObject.put("description", description);
        } catch (JSONException e) {
            ErrorLogger.logError(e);
        }
        return jsonObject;
    }
}
