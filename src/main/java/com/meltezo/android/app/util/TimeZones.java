/*
 * Holds a single TimeZone for Asia/Tehran, resolved once when the class loads.
 */
package com.meltezo.android.app.util;

import java.util.TimeZone;

public class TimeZones {

    public static final TimeZone tehranTimeZone = TimeZone.getTimeZone("Asia/Tehran");

}
