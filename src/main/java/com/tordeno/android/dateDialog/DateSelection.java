package com.tordeno.android.dateDialog;

/**
 * A Persian (solar hijri) year and month picked in a DateDialog, or handed to it to start from.
 */
public class DateSelection {

    private Integer year;
    private Integer month;

    public Integer getYear() {
        return year;
    }

    public void setYear(Integer year) {
        this.year = year;
    }

    public Integer getMonth() {
        return month;
    }

    public void setMonth(Integer month) {
        this.month = month;
    }
}
