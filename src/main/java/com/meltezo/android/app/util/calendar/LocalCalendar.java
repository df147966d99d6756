package com.meltezo.android.app.util.calendar;

import java.util.GregorianCalendar;

/**
 * A calendar of the device's time zone whose YEAR, MONTH (zero-based) and DAY_OF_MONTH are those
 * of the Persian (Jalali) calendar; the time of day is the same as in the Gregorian calendar.
 * Only reading the fields is supported (setTimeInMillis, then get).
 */
public class LocalCalendar extends GregorianCalendar {

    private static final int[] DAYS_BEFORE_MONTH = {0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334};

    @Override
    protected void computeFields() {
        super.computeFields();
        int[] jalali = toJalali(internalGet(YEAR), internalGet(MONTH) + 1, internalGet(DAY_OF_MONTH));
        fields[YEAR] = jalali[0];
        fields[MONTH] = jalali[1] - 1;
        fields[DAY_OF_MONTH] = jalali[2];
    }

    /**
     * Converts a Gregorian date (month 1..12) to the Jalali year, month (1..12) and day.
     */
    static int[] toJalali(int gy, int gm, int gd) {
        int gy2 = gm > 2 ? gy + 1 : gy;
        long days = 355666 + 365L * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400
                + gd + DAYS_BEFORE_MONTH[gm - 1];
        long jy = -1595 + 33 * (days / 12053);
        days %= 12053;
        jy += 4 * (days / 1461);
        days %= 1461;
        if (days > 365) {
            jy += (days - 1) / 365;
            days = (days - 1) % 365;
        }
        int jm;
        int jd;
        if (days < 186) {
            jm = 1 + (int) (days / 31);
            jd = 1 + (int) (days % 31);
        } else {
            jm = 7 + (int) ((days - 186) / 30);
            jd = 1 + (int) ((days - 186) % 30);
        }
        return new int[]{(int) jy, jm, jd};
    }
}
