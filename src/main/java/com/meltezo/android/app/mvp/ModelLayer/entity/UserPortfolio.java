/*
 * Holds one portfolio entry: id, url, display order and type. It converts to and from org.json
 * objects, Lombok's @Getter supplies the getters, and the fluent setters return this so calls can
 * be chained. fromJson reads a nested "portfolio_type" object, while toJson sends only the type's
 * id under "portfolio_type_id". equals and hashCode use the same four fields, so equal portfolios
 * hash alike.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;

import lombok.Getter;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.json.JSONException;
import org.json.JSONObject;

@Getter
public class UserPortfolio implements  Serializable {

    Integer id;
    String url;
    Integer showOrder;
    PortfolioType portfolioType;

    /**
     * fromJson and the parcel reader both start from this empty instance and then fill in its
     * fields.
     */
    public UserPortfolio() {
    }

    /**
     * Keys are read in order id, url, portfolio_type, show_order. getInt, getString and
     * getJSONObject throw JSONException for a missing or mistyped key, and the catch only logs at
     * debug level before the partly filled object is returned. For example, with no
     * "portfolio_type" key the result keeps id and url, but its type and showOrder stay null.
     */
    public static UserPortfolio fromJson(final JSONObject jsonObject) {
        final UserPortfolio userPortfolio = new UserPortfolio();
        try {
            userPortfolio.setId(jsonObject.getInt("id"));
            userPortfolio.setUrl(jsonObject.getString("url"));
            userPortfolio.setPortfolioType(PortfolioType.init(jsonObject.getJSONObject("portfolio_type")));
            userPortfolio.setShowOrder(jsonObject.getInt("show_order"));
        } catch (JSONException e) {
            timber.log.Timber.d(e, jsonObject.toString());
        }
        return userPortfolio;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (!(obj instanceof UserPortfolio)) {
            return false;
        } else {
            UserPortfolio edu = (UserPortfolio) obj;
            EqualsBuilder builder = new EqualsBuilder();
            builder.append(this.id, edu.id);
            builder.append(this.url, edu.url);
            builder.append(this.showOrder, edu.showOrder);
            builder.append(this.portfolioType, edu.portfolioType);
            return builder.isEquals();
        }
    }

    @Override
    public int hashCode() {
        // The builder requires an odd seed and an odd multiplier; changing 17 or 37 changes every
        // hash but not equality.
        HashCodeBuilder hcb = new HashCodeBuilder(17, 37);
        hcb.append(this.id);
        hcb.append(this.url);
        hcb.append(this.showOrder);
        hcb.append(this.portfolioType);
        return hcb.toHashCode();
    }

    public UserPortfolio setId(Integer id) {
        this.id = id;
        return this;
    }

    public UserPortfolio setPortfolioType(PortfolioType portfolioType) {
        this.portfolioType = portfolioType;
        return this;
    }

    public UserPortfolio setShowOrder(Integer showOrder) {
        this.showOrder = showOrder;
        return this;
    }

    public UserPortfolio setUrl(String url) {
        this.url = url;
        return this;
    }

    public UserPortfolio(Integer id, String url, Integer showOrder, PortfolioType portfolioType) {
        this.id = id;
        this.url = url;
        this.showOrder = showOrder;
        this.portfolioType = portfolioType;
    }

    /**
     * JsonPut
     *
     * @return @{@link JSONObject}
     */
    public JSONObject toJson() {
        final JSONObject jsonObject = new JSONObject();
        try {
            // id is put only when set, so a portfolio without one yields JSON that has no "id" key
            // at all.
            if (getId() != null)
                jsonObject.put("id", getId());
            // url and show_order are boxed values, so they resolve to put(String, Object); a null
            // there removes the key instead of writing JSON null.
            jsonObject.put("url",getUrl());
            jsonObject.put("portfolio_type_id",getPortfolioType().getId());
            jsonObject.put("show_order",getShowOrder());
        } catch (JSONException err) {
            // A JSONException is logged at error level, and whatever keys were already put are
            // still returned.
            timber.log.Timber.e(err);
        }
        return jsonObject;
    }
}
