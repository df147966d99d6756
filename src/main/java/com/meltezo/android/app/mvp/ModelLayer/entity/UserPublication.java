/*
 * A publication entry with name, publisher, url, description and an optional year-month publish
 * date, converted to and from org.json. fromJson reads a nested "publish_date" object, while
 * toJson splits the date into "publish_year" and "publish_month". The date can be set from a
 * PeriodDate or a PersianDateTime, which keeps only year and month. equals and hashCode cover all
 * six fields.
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
public class UserPublication implements Serializable {

    Integer id;
    String name;
    PeriodDate publishDate;
    String publisher;
    String url;
    String description;

    public UserPublication() {
    }

    /**
     * Keys are read in order id, name, url, publisher, publish_date, description. A JSONException
     * is logged at debug level and the partial object is returned. For example, a missing
     * "publisher" leaves publisher, publishDate and description null.
     */
    public static UserPublication fromJson(final JSONObject jsonObject) {
        final UserPublication userPublication = new UserPublication();
        try {
            userPublication.setId(jsonObject.getInt("id"));
            userPublication.setName(jsonObject.getString("name"));
            userPublication.setUrl(jsonObject.getString("url"));
            userPublication.setPublisher(jsonObject.getString("publisher"));
            // isNull covers both an absent key and JSON null, giving a null date rather than an
            // exception.
            userPublication.setPublishDate(jsonObject.isNull("publish_date") ? null : PeriodDate.init(jsonObject.getJSONObject("publish_date")));
            // A missing or null description becomes "", never null.
            userPublication.setDescription(jsonObject.isNull("description") ? "" : jsonObject.getString("description"));
        } catch (JSONException e) {
            timber.log.Timber.d(e, jsonObject.toString());
        }
        return userPublication;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserPublication)) {
            return false;
        } else {
            UserPublication publication = (UserPublication) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, publication.id);
            builder.append(this.name, publication.name);
            builder.append(this.publishDate, publication.publishDate);
            builder.append(this.publisher, publication.publisher);
            builder.append(this.url, publication.url);
            builder.append(this.description, publication.description);
            return builder.isEquals();
        }
    }

    @Override
    public int hashCode() {
        // hashCode appends the same six fields equals compares, so equal publications hash alike.
        HashCodeBuilder hcb = new HashCodeBuilder(17, 37);
        hcb.append(this.id);
        hcb.append(this.name);
        hcb.append(this.publishDate);
        hcb.append(this.publisher);
        hcb.append(this.url);
        hcb.append(this.description);
        return hcb.toHashCode();
    }

    public UserPublication setDescription(String description) {
        this.description = description;
        return this;
    }

    public UserPublication setId(Integer id) {
        this.id = id;
        return this;
    }

    public UserPublication setName(String name) {
        this.name = name;
        return this;
    }

    public UserPublication setPublisher(String publisher) {
        this.publisher = publisher;
        return this;
    }

    public UserPublication setUrl(String url) {
        this.url = url;
        return this;
    }

    /**
     * The parameters run id, name, date, publisher, url, description, which differs from the field
     * order; the publish date must be passed third.
     */
    public UserPublication(Integer id, String name, PeriodDate sdate, String publisher, String url, String description) {
        this.id = id;
        this.name = name;
        this.url = url;
        this.publisher = publisher;
        this.publishDate = sdate;
        this.description = description;
    }

    public UserPublication setPublishDate(PeriodDate publishDate) {
        this.publishDate = publishDate;
        return this;
    }

    /**
     * A null argument clears the date. Otherwise only year and month become a new PeriodDate, and
     * any day or time is lost.
     */
    public UserPublication setPublishDate(PersianDateTime persianDateTime) {
        if (persianDateTime == null) {
            this.publishDate = null;
            return this;
        }
        setPublishDate(new PeriodDate(persianDateTime.getYear(), persianDateTime.getMonth()));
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
            // id is included only when set; otherwise the JSON has no "id" key.
            if (getId() != null)
                jsonObject.put("id", getId());
            jsonObject.put("name", getName());
            jsonObject.put("url", getUrl());
            jsonObject.put("publisher", getPublisher());
            // A set publish date is sent as two integer keys rather than one nested object.
            if (publishDate != null) {
                jsonObject.put("publish_year", publishDate.getYear());
                jsonObject.put("publish_month", publishDate.getMonth());
            } else {
                // put with null removes the key, so a publication without a date sends neither
                // publish key.
                jsonObject.put("publish_year", null);
                jsonObject.put("publish_month", null);
            }
            // Any JSONException in the puts above is logged at error level, and the partly built
            // object is still returned.
            jsonObject.put("description", getDescription());
        } catch (JSONException err) {
            timber.log.Timber.e(err);
        }
        return jsonObject;
    }
}
