package com.meltezo.android.app.util.calendar;

import com.meltezo.android.app.util.AppUtils;
import com.meltezo.android.app.util.calendar.PersianDateUtils;

import java.util.Calendar;

import org.apache.commons.lang3.StringUtils;

import timber.log.Timber;
import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * PersianDateTime
 * This class is kind of POJO entity to store a persian date time object
 */
public class PersianDateTime {
	int year;
	int month;
	int day;
	int hour;
	int minute;
	int second;

	public Integer getYear() {
		return year;
	}

	public PersianDateTime setYear(Integer year) {
		this.year = year;
		return this;
	}

	public Integer getMonth() {
		return month;
	}

	public PersianDateTime setMonth(Integer month) {
		this.month = month;
		return this;
	}

	public Integer getDay() {
		return day;
	}

	public PersianDateTime setDay(Integer day) {
		this.day = day;
		return this;
	}

	public Integer getHour() {
		return hour;
	}

	public PersianDateTime setHour(Integer hour) {
		this.hour = hour;
		return this;
	}

	public Integer getMinute() {
		return minute;
	}

	public PersianDateTime setMinute(Integer minute) {
		this.minute = minute;
		return this;
	}

	public Integer getSecond() {
		return second;
	}

	public PersianDateTime setSecond(Integer second) {
		this.second = second;
		return this;
	}

	private static void fillDateValues(PersianDateTime persianDateTime, String[] dateValues) {
		persianDateTime.setYear(Integer.parseInt(dateValues[0]));
		persianDateTime.setMonth(Integer.parseInt(dateValues[1]));
		persianDateTime.setDay(Integer.parseInt(dateValues[2]));
	}

	private static void fillTimeValues(PersianDateTime persianDateTime, String[] timeValues) {
		persianDateTime.setHour(Integer.parseInt(timeValues[0]));
		persianDateTime.setMinute(Integer.parseInt(timeValues[1]));
		// timeValues[2] holds seconds and the hour part of the offset, e.g. "30+03", because the
		// offset's own ':' also split; indexOf("+") keeps "30".
		persianDateTime.setSecond(Integer.parseInt(timeValues[2].substring(0, timeValues[2].indexOf("+"))));
	}

	/**
	 * Creates a new instance of <code>PersianDateTime</code> using a given <code>String</code> object.
	 * The date parts may be separated by '/' or '-'; a time part, if present, must end with a '+' time zone offset, which is dropped.
	 * @param dateTime the date-time that is going to be parsed (format: ```[YYYY-MM-DD]T[HH:MM:SS+ZZ:ZZ]```)
	 * @return the parsed PersianDateTime object
	 */
	public static PersianDateTime newInstance(String dateTime) {
		// The seconds field must contain '+', which is cut off with everything after it:
		// "1394-11-10T12:45:30+03:30" gives 1394, 11, 10, 12, 45 and 30.
		PersianDateTime persianDateTime = new PersianDateTime();
		// The date separator is '/' when the string contains one anywhere, otherwise '-'; both are
		// literal when used as split patterns.
		String separator = "/";
		if (!dateTime.contains(separator))
			separator = "-";
		try {
			if (dateTime.contains("T")) {
				// Index 0 is the date, index 1 the time; only the first 'T'-separated pair is
				// read.
				String[] dates = dateTime.split("T");
				String[] dateValues = dates[0].split(separator);
				String[] timeValues = dates[1].split(":");
				fillDateValues(persianDateTime, dateValues);
				fillTimeValues(persianDateTime, timeValues);

			} else {
				String[] dateValue = dateTime.split(separator);
				fillDateValues(persianDateTime, dateValue);
			}
			return persianDateTime;
		} catch (Exception e) {
			// Any parse failure, such as a non-numeric field or too few parts, is reported with
			// the input and then rethrown unchanged to the caller.
			Timber.d(e, "dateTime = %s", dateTime);
			throw e;
		}
	}

	/**
	 * Creates a new instance of PersianDateTime using a given ```timeInMills``` value.
	 *
	 * @param timeInMillis the value of time to be translated into a ```PersianDateTime``` object.
	 * @return a ```PersianDateTime``` object that represents the ```timeInMills```
	 */
	public static PersianDateTime newInstance(long timeInMillis) {
		PersianDateTime persianDateTime = new PersianDateTime();
		Calendar calendar = new LocalCalendar();
		calendar.setTimeInMillis(timeInMillis);
		persianDateTime.setYear(calendar.get(Calendar.YEAR));
		// Calendar.MONTH is zero-based; adding 1 keeps months 1..12, matching the string parser
		// and getHumanDate's month-1 lookup.
		persianDateTime.setMonth(calendar.get(Calendar.MONTH) + 1);
		persianDateTime.setDay(calendar.get(Calendar.DAY_OF_MONTH));
		persianDateTime.setHour(calendar.get(Calendar.HOUR_OF_DAY));
		persianDateTime.setMinute(calendar.get(Calendar.MINUTE));
		persianDateTime.setSecond(calendar.get(Calendar.SECOND));
		return persianDateTime;
	}

	/**
	 * Creates a new instance of PersianDateTime with the current date-time.
	 * @return the instance containing the current date-time
	 */
	public static PersianDateTime now() {
		PersianDateTime persianDateTime = new PersianDateTime();
		Calendar calendar = new LocalCalendar();
		persianDateTime.setYear(calendar.get(Calendar.YEAR))
				.setMonth(calendar.get(Calendar.MONTH) + 1)
				.setDay(calendar.get(Calendar.DAY_OF_MONTH))
				.setHour(calendar.get(Calendar.HOUR_OF_DAY))
				.setMinute(calendar.get(Calendar.MINUTE))
				.setSecond(calendar.get(Calendar.SECOND));
		return persianDateTime;
	}

	/**
	 * Holds exactly when all six fields match, the same condition equals uses.
	 */
	public boolean areContentsTheSame(PersianDateTime persianDateTime) {
			return this.compare(persianDateTime) == 0;
	}

	/**
	 * Compares field by field from year down to second, so 1394-12-01 is after 1394-11-30; a null
	 * argument throws on o.getYear().
	 */
	public int compare(PersianDateTime o) {
		if (year > o.getYear())
			return 1;
		else if (year < o.getYear())
			return -1;
		else if (month > o.getMonth())
			return 1;
		else if (month < o.getMonth())
			return -1;
		else if (AppUtils.firstNonEmpty(day, 0) > AppUtils.firstNonEmpty(o.getDay(), 0))
			return 1;
		else if (AppUtils.firstNonEmpty(day, 0) < AppUtils.firstNonEmpty(o.getDay(), 0))
			return -1;
		else if (AppUtils.firstNonEmpty(hour, 0) > AppUtils.firstNonEmpty(o.getHour(), 0))
			return 1;
		else if (AppUtils.firstNonEmpty(hour, 0) < AppUtils.firstNonEmpty(o.getHour(), 0))
			return -1;
		else if (AppUtils.firstNonEmpty(minute, 0) > AppUtils.firstNonEmpty(o.getMinute(), 0))
			return 1;
		else if (AppUtils.firstNonEmpty(minute, 0) < AppUtils.firstNonEmpty(o.getMinute(), 0))
			return -1;
		else if (AppUtils.firstNonEmpty(second, 0) > AppUtils.firstNonEmpty(o.getSecond(), 0))
			return 1;
		else if (AppUtils.firstNonEmpty(second, 0) < AppUtils.firstNonEmpty(o.getSecond(), 0))
			return -1;
		else return 0;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o)
			return true;
		if (!(o instanceof PersianDateTime))
			return false;
		PersianDateTime other = (PersianDateTime) o;
		// equals and hashCode use the same six fields, so equal instances hash alike in sets and
		// maps.
		return new EqualsBuilder()
				.append(year, other.year)
				.append(month, other.month)
				.append(day, other.day)
				.append(hour, other.hour)
				.append(minute, other.minute)
				.append(second, other.second)
				.isEquals();
	}

	@Override
	public int hashCode() {
		return new HashCodeBuilder(17, 37)
				.append(year)
				.append(month)
				.append(day)
				.append(hour)
				.append(minute)
				.append(second)
				.toHashCode();
	}

	@Override
	public String toString() {
		return getDateTime();
	}

	/**
	 * Returns the date of the date-time in this format:YYYY'separator'MM'separator'DD</br>
	 * for example: 1394-11-10
	 *
	 * @param separator The string used for separating date values
	 */
	public String getDate(CharSequence separator) {
		// Only month and day are zero-padded; year 1394, month 1, day 5 with "-" gives
		// "1394-01-05".
		return new StringBuilder().append(year).append(separator).append(StringUtils.leftPad(String.valueOf(month), 2, '0'))
				.append(separator).append(StringUtils.leftPad(String.valueOf(day), 2, '0')).toString();
	}

	/**
	 * Returns the date of the date-time in this format:YYYY'separator'MM'separator'DD</br>
	 * for example: 1394-11-10
	 *
	 * @param separator The character used for separating date values
	 */
	public String getDate(Character separator) {
		return getDate(separator.toString());
	}

	public String getTime() {
		return getTime(":");
	}

	public String getTime(CharSequence timeSeparator) {
		return getTime(timeSeparator, 13);
	}

	/**
	 * transforms current persian date-time to a string matching this formatting<br />
	 * [HH:MM[:SS]]
	 *
	 * @param timeSeparator the time separator to be used on parts of time (':' character)
	 * @param timeParts     the parts to include ```HH``` (1) ```MM``` (4) ```SS``` (8). defaults to ```13``` (```1 + 4 + 8```) which means hours, minutes &amp; seconds.
	 */
	public String getTime(CharSequence timeSeparator, int timeParts) {
		// Flags 1, 4 and 8 select hour, minute and second; other bits are ignored.
		StringBuilder sb = new StringBuilder();
		if ((timeParts & 1) == 1) {
			sb.append(StringUtils.leftPad(String.valueOf(hour), 2, '0'));
		}
		if ((timeParts & 4) == 4) {
			// The separator goes before minute and second even without the hour, so timeParts 12
			// gives ":45:30".
			sb.append(timeSeparator).append(StringUtils.leftPad(String.valueOf(minute), 2, '0'));
		}
		if ((timeParts & 8) == 8) {
			sb.append(timeSeparator).append(StringUtils.leftPad(String.valueOf(second), 2, '0'));
		}
		return sb.toString();
	}

	/**
	 * This method returns the date time of the persian date time in this format:YYYY'dateSeparator'MM'dateSeparator'DD
	 * 'dateTimeSeparator'HH'timeSeparator'MM'timeSeparator'SS</br>
	 * for example: 1394-11-10 12:45:30 if dateSeparator,timeSeparator and dateTimeSeparator was '-',':' and a space, respectively
	 *
	 * @return the string of the date time
	 */

	public String getDateTime(Character dateSeparator, Character dateTimeSeparator, Character timeSeparator) {
		return getDate(dateSeparator) + dateTimeSeparator + getTime(timeSeparator.toString());
	}

	/**
	 * This method returns the date time of the persian date time in this format:YYYY-MM-DD,HH:MM:SS</br>
	 * for example: 1394-11-10,12:45:30
	 *
	 * @return the string of the date time
	 */
	public String getDateTime() {
		return getDateTime('-', ',', ':');
	}

	public int getNumericDate() {
		// With an empty separator the date becomes digits yyyyMMdd, e.g. 13941110, parsed as an
		// int.
		return Integer.parseInt(getDate(""));
	}

	/**
	 * Returns the human reading shape of the date.<br />
	 * This is how full date should be written, using algorithm:
	 * <code>[day] [month-name] [year]</code>
	 *
	 * @return human readable date in this format: [D] [Month-Name] [Y]
	 */
	public String getHumanDate() {
		try {
			StringBuilder sb = new StringBuilder();
			// days of month
			if (day != 0)
				sb.append(day).append(' ');
			// month names
			if (month != 0 && month >=1 && month <= 12)
				sb.append(PersianDateUtils.getMonthNames().get(month -1)).append(' ');
			// year number
			sb.append(year);
			return sb.toString();
		} catch (Exception e) {
			// Any failure while building the text returns an empty string instead of throwing.
			return "";
		}
	}
}
