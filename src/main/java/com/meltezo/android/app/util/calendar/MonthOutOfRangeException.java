/*
 * Unchecked exception for a month value outside its allowed range.
 */
package com.meltezo.android.app.util.calendar;

public class MonthOutOfRangeException extends RuntimeException {

    public MonthOutOfRangeException() {
    }

    public MonthOutOfRangeException(String message) {
        super(message);
    }
}
