/*
 * Unchecked exception for a day value outside its allowed range.
 */
package com.meltezo.android.app.util.calendar;

public class DayOutOfRangeException extends RuntimeException {

    public DayOutOfRangeException() {
    }

    public DayOutOfRangeException(String message) {
        super(message);
    }
}
