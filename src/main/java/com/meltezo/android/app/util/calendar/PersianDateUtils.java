/*
 * Produces display text for dates. getMonthNames builds a table of twelve strings keyed 0 to 11 on
 * first use, and PersianDateTime.getHumanDate indexes it with month minus one. formatRelativeTime
 * turns the gap between two millisecond timestamps into text, choosing its form by whole days
 * elapsed. At 30 days or more it falls back to the calendar date from PersianDateTime.
 */
package com.meltezo.android.app.util.calendar;

import android.util.SparseArray;

import java.util.Calendar;
import java.util.GregorianCalendar;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;

public class PersianDateUtils extends org.apache.commons.lang3.time.DateUtils {

	/**
	 * Stays null until the first getMonthNames call, then is reused by every later call.
	 */
	private static SparseArray<String> monthNames;

	public static SparseArray<String> getMonthNames() {
		if (monthNames == null) {
			monthNames = new SparseArray<>();
			//initializations
			monthNames.put(0, "\u0641\u0631\u0648\u0631\u062f\u06cc\u0646");
			monthNames.put(1, "\u0627\u0631\u062f\u06cc\u0628\u0647\u0634\u062a");
			monthNames.put(2, "\u062e\u0631\u062f\u0627\u062f");
			monthNames.put(3, "\u062a\u06cc\u0631");
			monthNames.put(4, "\u0645\u0631\u062f\u0627\u062f");
			monthNames.put(5, "\u0634\u0647\u0631\u06cc\u0648\u0631");
			monthNames.put(6, "\u0645\u0647\u0631");
			monthNames.put(7, "\u0622\u0628\u0627\u0646");
			monthNames.put(8, "\u0622\u0630\u0631");
			monthNames.put(9, "\u062f\u06cc");
			monthNames.put(10, "\u0628\u0647\u0645\u0646");
			monthNames.put(11, "\u0627\u0633\u0641\u0646\u062f");
		}
		return monthNames;
	}


	public static String formatRelativeTime(long date, long currentDate) {
		StringBuilder myDateText = new StringBuilder();

		long timeDiff = currentDate - date;
		// Integer division truncates, so a gap of 47 hours gives daysDiff 1.
		int daysDiff = (int) (timeDiff / (24 * 60 * 60 * 1000));

		if (daysDiff == 0) {
			int hourDiff = (int) (timeDiff / (60 * 60 * 1000));
			// Takes the minutes left after whole hours: 90 minutes (5,400,000 ms) gives hourDiff 1
			// and minuteDiff 30.
			int minuteDiff = (int) ((timeDiff % (60 * 60 * 1000)) / (60 * 1000));

			// Under one minute, a fixed phrase replaces the counts.
			if (hourDiff == 0 && minuteDiff == 0) {
				myDateText.append("\u0686\u0646\u062f \u0644\u062d\u0638\u0647 \u0642\u0628\u0644");
			} else {
				if (hourDiff != 0)
					myDateText.append(hourDiff).append(" \u0633\u0627\u0639\u062a");
				if (minuteDiff != 0)
					myDateText.append(hourDiff == 0 ? "" : " \u0648 ").append(minuteDiff).append(" \u062f\u0642\u06cc\u0642\u0647");

				myDateText.append(" \u0642\u0628\u0644");
			}

		} else if (daysDiff == 1) {
			try {
				final Calendar time = new GregorianCalendar();
				time.setTimeInMillis(date);
				// The clock time comes from a GregorianCalendar in the default time zone,
				// zero-padded as HH:mm.
				myDateText.append("\u062f\u06cc\u0631\u0648\u0632 ").append(StringUtils.leftPad(String.valueOf(time.get(Calendar.HOUR_OF_DAY)),2, '0'))
						.append(":").append(StringUtils.leftPad(String.valueOf(time.get(Calendar.MINUTE)),2, '0'));
			} catch (Exception e) {
				// On failure the error is logged and any text appended so far is returned.
				Timber.e(e);
			}
		} else if (daysDiff == 2 || daysDiff == 3) {
			try {
				final Calendar time = new GregorianCalendar();
				time.setTimeInMillis(date);
				myDateText.append(daysDiff).append(" \u0631\u0648\u0632 \u0642\u0628\u0644 ")
						.append(StringUtils.leftPad(String.valueOf(time.get(Calendar.HOUR_OF_DAY)),2, '0'))
						.append(":").append(StringUtils.leftPad(String.valueOf(time.get(Calendar.MINUTE)),2, '0'));
			} catch (Exception e) {
				Timber.e(e);
			}
		} else if (daysDiff >= 30) {
			try {
				// The date is formatted as year, month and day joined by '-'.
				myDateText.append(PersianDateTime.newInstance(date).getDate('-'));
			} catch (Exception e) {
				Timber.e(e);
			}
		} else {
			try {
				final Calendar time = new GregorianCalendar();
				time.setTimeInMillis(date);
				myDateText.append(daysDiff).append(" \u0631\u0648\u0632 \u0642\u0628\u0644 ")
						.append(StringUtils.leftPad(String.valueOf(time.get(Calendar.HOUR_OF_DAY)),2, '0'))
						.append(":").append(StringUtils.leftPad(String.valueOf(time.get(Calendar.MINUTE)),2, '0'));
			} catch (Exception e) {
				Timber.e(e);
			}
		}

		return myDateText.toString();
	}


}
