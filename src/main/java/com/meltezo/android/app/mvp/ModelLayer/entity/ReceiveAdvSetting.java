/*
 * Settings holder with receive flags, a ReceiveField list, an optional field id, job positions and
 * a time in milliseconds. Lombok supplies the accessors, equality and a builder.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import java.io.Serializable;
import java.util.Collection;
import java.util.GregorianCalendar;
import java.util.List;

import lombok.AccessLevel;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor(access = AccessLevel.PRIVATE)
public class ReceiveAdvSetting implements Serializable {
    private final transient String TAG = "ReceiveAdvSetting";

    List<ReceiveField> myFields;
    Integer receivedFieldId;

    boolean receiveField, receiveSpecials, receiveJobPosition;
    Collection<JobPosition> jobPositions;
    boolean receiveMyCity, autoSendCv, receiveMyProvince, receiveMyCountry, receiveForeignCountries, empty;
    long time;

    /**
     * Stamps time with the current epoch milliseconds. The builder goes through the all-args
     * constructor instead, so a built instance has time 0 unless time is set.
     */
    public ReceiveAdvSetting() {
        time = new GregorianCalendar().getTimeInMillis();
    }

    /**
     * Returns a fresh instance with empty set to true and the current time.
     */
    public static ReceiveAdvSetting EMPTY() {
        ReceiveAdvSetting ret = new ReceiveAdvSetting();
        ret.setEmpty(true);
        return ret;
    }
}
