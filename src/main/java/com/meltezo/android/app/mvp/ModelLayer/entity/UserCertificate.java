/*
 * Holds one user certificate: a name, an authority, a license number, a url, a description, a
 * value, a show order, and a start and end PeriodDate. fromJson builds it from a JSON object.
 * getSerialized turns it back into one, splitting each date into a year and a month. The
 * PersianDateTime setters keep only the year and month of a calendar value. Lombok supplies the
 * getters, the other setters and the builder, while equals and hashCode depend on the name alone.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import android.util.Log;

import com.meltezo.android.app.base.CodeDescriptor;
import com.meltezo.android.app.base.CodeDescriptors;
import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@AllArgsConstructor(access = AccessLevel.PACKAGE)
@NoArgsConstructor
@Builder(setterPrefix = "set")
public class UserCertificate implements CodeDescriptor {
    Integer id;
    String name;
    Integer value;
    String authority;
    String licenseNo;
    String url;
    PeriodDate startDate;
    PeriodDate endDate;
    String description;
    Integer showOrder;

    public static UserCertificate fromJson(JSONObject value) throws JSONException {
        UserCertificateBuilder builder = UserCertificate.builder();

        // getInt throws JSONException when id is missing, so the whole parse fails. The other
        // strings pass null as their default, and value and showOrder are not read here, so they
        // stay null.
        builder.setId(value.getInt("id"));
        builder.setName(JsonUtils.getStringOrDefault(value, "name", null));
        builder.setAuthority(JsonUtils.getStringOrDefault(value, "authority", null));
        builder.setLicenseNo(JsonUtils.getStringOrDefault(value, "licenseno", null));
        builder.setUrl(JsonUtils.getStringOrDefault(value, "url", null));
        builder.setStartDate(value.isNull("start_date") ? null : PeriodDate.init(value.getJSONObject("start_date")));
        // isNull is true for an absent or JSON-null key: a missing description becomes an empty
        // string, while a missing date becomes null.
        builder.setDescription(value.isNull("description") ? "" : value.getString("description"));
        builder.setEndDate(value.isNull("end_date") ? null : PeriodDate.init(value.getJSONObject("end_date")));

        return builder.build();
    }

    @Override
    public String getCod() {
        // Always the empty string, whatever the id.
        return "";
    }

    @Override
    public String getDes() {
        return name;
    }

    @Override
    public String getLogo() {
        return CodeDescriptors.describe(this);
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj)
            return true;

        if (!(obj instanceof UserCertificate))
            return false;

        // Two certificates with the same name compare equal whatever their ids or dates, and
        // hashCode uses the same single field, so they count as one entry in a HashSet.
        EqualsBuilder builder = new EqualsBuilder();

        builder.append(this.name, ((UserCertificate) obj).name);

        return builder.isEquals();
    }

    @Override
    public int hashCode() {
        HashCodeBuilder builder = new HashCodeBuilder(17, 37);

        builder.append(this.name);

        return builder.toHashCode();
    }

    public UserCertificate setName(String name) {
        this.name = name;
        return this;
    }

    public UserCertificate setStartDate(PeriodDate startDate) {
        this.startDate = startDate;
        return this;
    }

    public UserCertificate setEndDate(PeriodDate endDate) {
        this.endDate = endDate;
        return this;
    }

    /**
     * Only getYear and getMonth are taken from the value, and a null value clears the date.
     */
    public UserCertificate setStartDate(PersianDateTime value) {
        if (value == null) {
            this.startDate = null;
        } else {
            this.setStartDate(new PeriodDate(value.getYear(), value.getMonth()));
        }

        return this;
    }

    public UserCertificate setEndDate(PersianDateTime value) {
        if (value == null) {
            this.endDate = null;
        } else {
            this.setEndDate(new PeriodDate(value.getYear(), value.getMonth()));
        }

        return this;
    }

    public JSONObject getSerialized() {
        JSONObject res = new JSONObject();

        try {
            // A null id is left out of the JSON entirely.
            if (this.getId() != null) res.put("id", this.id);
            res.put("name", this.name);
            res.put("authority", this.authority);
            res.put("licenseno", this.licenseNo);
            res.put("url", this.url);
            res.put("description", this.description);
            if (this.startDate != null) {
                res.put("start_year", this.startDate.getYear());
                res.put("start_month", this.startDate.getMonth());
            } else {
                // JSONObject.put with a null value removes the key, so a missing date leaves out
                // both of its keys instead of sending nulls; the same holds for the null strings
                // above.
                res.put("start_year", null);
                res.put("start_month", null);
            }
            if (this.endDate != null) {
                res.put("end_year", this.endDate.getYear());
                res.put("end_month", this.endDate.getMonth());
            } else {
                res.put("end_year", null);
                res.put("end_month", null);
            }

        } catch (JSONException err) {
            // A JSONException is only logged, and the object filled so far is still returned.
            Log.e(UserCertificate.class.getSimpleName(),"getSerialized: ",err);
        }

        return res;
    }
}
