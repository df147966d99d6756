/*
 * Unchecked exception for a year value outside its allowed range.
 */
package com.meltezo.android.app.util.calendar;

public class YearOutOfRangeException extends RuntimeException {

    public YearOutOfRangeException() {
    }

    public YearOutOfRangeException(String message) {
        super(message);
    }
}
