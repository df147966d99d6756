/*
 * Holds a year and a month, filled from a JSON object by init, and turns them into a display
 * string or a PersianDateTime. Lombok supplies the constructors, builder, accessors, equals and
 * hashCode, and the Parcel annotation lets the wrapper copy the two fields directly.
 */
package com.meltezo.android.app.mvp.ModelLayer.entity;

import com.meltezo.android.app.util.JsonUtils;
import com.meltezo.android.app.util.ValueUtils;
import com.meltezo.android.app.util.calendar.PersianDateTime;
import com.meltezo.android.app.util.calendar.PersianDateUtils;

import org.json.JSONObject;
import org.parceler.Parcel;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

@AllArgsConstructor
@NoArgsConstructor
@Builder(toBuilder = true)
@Data
@Parcel
public class PeriodDate {

    public static PeriodDate init(JSONObject json){
        return builder()
                .year(JsonUtils.getInt(json,"year"))
                .month(JsonUtils.getInt(json,"month"))
                .build();
    }

    int year;
    int month;

    public String getHumanDate(){
        // Months count from 1, so month 1 picks index 0 of the name list and a month of 0 gives
        // index -1, which List.get rejects. For example, year 1399 with month 3 gives "1399 "
        // followed by the third month name.
        return getYear() + " " + PersianDateUtils.getMonthNames().get(getMonth()-1);
    }

    public PersianDateTime getPersianDate(){
        return new PersianDateTime()
                .setYear(getYear())
                .setMonth(ValueUtils.textOrDefault(getMonth(), 1))
                ;
    }
}
