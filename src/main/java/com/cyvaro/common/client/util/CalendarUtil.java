package com.cyvaro.common.client.util;

import com.google.gwt.i18n.client.DateTimeFormat;
import com.smartgwt.client.util.DateUtil;
import com.smartgwt.client.widgets.form.fields.DateItem;
import com.smartgwt.client.widgets.form.fields.RelativeDateItem;

import java.util.Date;

public class CalendarUtil {

	public static final String DATE_FORMAT = "MM/dd/yyyy";
	public static final String TIME_FORMAT = "hh:mma";
    public static final String TIME_FORMAT24 = "HH:mm";
    public static final String DATE_TIME_FORMAT = DATE_FORMAT + " " + TIME_FORMAT;
    public static final String DATE_TIME_FORMAT24 = DATE_FORMAT + " " + TIME_FORMAT24;

    private CalendarUtil() {
        // Suppress default constructor for noninstantiability
    }

    /**
     * Return only the time-of-day part of the given date, i.e. the given
     * date minus the start of its day, as a {@code Date} counted from the epoch.
     *
     * @param date
     * @return the time-of-day part of the date, or null if the date is null
     */
    public static Date truncateToTime(Date date) {
        if (date != null) {
            // The result depends on the local zone because the start of day comes from local
            // fields; 13:30 gives 13.5 hours after the epoch.
            return new Date(date.getTime() - truncateToDay(date).getTime());
        }
        return null;
    }

    /**
     * Initialize the hours, minutes, seconds and milliseconds of the given
     * {@code Date} object with zeros and return the resultant date.<br>
     * <i>Example: if the input is 2008-09-18 13:47:09,335, this method returns
     * 2008-09-18 00:00:00,000.</i>
     *
     * @param date
     * @return {@link #truncateToDay(Date)}
     */
    @SuppressWarnings("deprecation")
    public static Date truncateToDay(Date date) {
        if (date != null) {
            return new Date(date.getYear(), date.getMonth(), date.getDate());
        }
        return null;
    }

    /**
     * Initialize the hours, minutes, seconds and milliseconds of the given
     * {@code Date} object with zeros, reset the day of month to 1, and return
     * the resultant date.<br>
     * <i>Example: if the input is 2008-09-18 13:47:09,335, this method returns
     * 2008-09-01 00:00:00,000.</i>
     *
     * @param date
     * @return {@link #truncateToMonth(Date)}
     */
    @SuppressWarnings("deprecation")
    public static Date truncateToMonth(Date date) {
        if (date != null) {
            // Moves back (day of month - 1) days; for the 18th that is 17 days, landing on the
            // 1st.
            return addDays(truncateToDay(date), 1 - date.getDate());
        }
        return null;
    }

    /**
     * Initialize the hours, minutes, seconds and milliseconds of the given
     * {@code Date} object with zeros, reset the day of month to 1, reset
     * month to 0, and return the resultant date.<br>
     * <i>Example: if the input is 2008-09-18 13:47:09,335, this method returns
     * 2008-01-01 00:00:00,000.</i>
     *
     * @param date
     * @return {@link #truncateToYear(Date)}
     */
    @SuppressWarnings("deprecation")
    public static Date truncateToYear(Date date) {
        if (date != null) {
            // The returned date is a fresh object, so setting its month does not change the
            // caller's date.
            date = truncateToMonth(date);
            date.setMonth(0);
            return date;
        }
        return null;
    }

    /**
     * Add given number of days to the date.<br>
     *
     * @param date
     * @param days
     * @return {@link #addDays(Date, int)}
     */
    @SuppressWarnings("deprecation")
    public static Date addDays(Date date, int days) {
        if (date != null) {
            Date newDate = new Date(date.getTime());
            // setDate rolls past month ends, so adding 5 days to Jan 30 yields Feb 4 and negative
            // counts move backward.
            newDate.setDate(date.getDate() + days);
            return newDate;
        }
        return null;
    }

    /**
     * Substract given number of days from the date.<br>
     *
     * @param date
     * @param days
     * @return the new date, or null if the date is null
     */
    @SuppressWarnings("deprecation")
    public static Date substractDays(Date date, int days) {
        if (date != null) {
            Date newDate = new Date(date.getTime());
            newDate.setDate(date.getDate() - days);
            return newDate;
        }
        return null;
    }

    /**
     * Add given number of months to the date.<br>
     * <i>Each month added moves the date forward by the number of days in the
     * month of the current date.<br>
     * If the input date is 2008-09-18 and the number of months is 1,
     * then the result is 2008-10-18.
     * If the input date is 2008-08-30 and the number of months is 1,
     * then the result is 2008-09-30.</i>
     * <p>
     * <b>NOTE: The behavior of this method is incorrect in numerous edge cases;
     * don't use it unless you are in a trivial case.</b>
     * </p>
     *
     * @param date
     * @param months
     * @return {@link #addMonths(Date, int)}
     */
    // TODO: ENHANCE THE BEHAVIOR OF THIS METHOD
    public static Date addMonths(Date date, int months) {
        if (date != null) {
            while (months < 0) {
                Date roundedPriorMonth = addDays(CalendarUtil.truncateToMonth(date), -1);
                // Steps back by the length of the previous month so the day of month is kept where
                // possible; Mar 31 minus one month moves back 29 days in a leap year, giving Mar
                // 2.
                date = CalendarUtil.addDays(date, -(CalendarUtil.getDaysInMonth(roundedPriorMonth)));
                ++months;
            }
            while (months > 0) {
                // Adds the length of the current month, so Jan 31 plus one month adds 31 days and
                // lands on Mar 2 or Mar 3.
                date = addDays(date, getDaysInMonth(date));
                --months;
            }
            return date;
        }
        return null;
    }

    /**
     * Get the number of days in the month of the given date.<br>
     * <i>The rule of thumb to remember the number of days in a month is:
     * 4, 6, 9, and 11 have 30 days; February has 28 (except in leap years, when it has 29);
     * and all other months have 31.</i>
     *
     * @param date
     * @return {@link #getDaysInMonth(int, int)}
     */
    public static int getDaysInMonth(Date date) {
        if (date != null) {
            // Deprecated getYear counts from 1900, so 108 becomes 2008.
            return getDaysInMonth(1900 + date.getYear(), date.getMonth());
        }
        return 0;
    }

    /**
     * Get the number of days in the month.<br>
     * <i>The rule of thumb to remember the number of days in a month is:
     * 4, 6, 9, and 11 have 30 days; February has 28 (except in leap years, when it has 29);
     * and all other months have 31.</i>
     *
     * @param year
     * @param month zero-based month (0 = January)
     * @return {@link #getDaysInMonth(int, int)}
     */
    public static int getDaysInMonth(int year, int month) {
        switch (month) {
            case 0:  // January
            case 2:  // March
            case 4:  // May
            case 6:  // July
            case 7:  // August
            case 9:  // October
            case 11: // December
                return 31;
            case 3:  // April
            case 5:  // June
            case 8:  // September
            case 10: // November
                return 30;
            case 1:  // February
                // Gregorian rule: 2000 and 2024 have 29 days, 1900 has 28.
                return (year % 4 == 0) && ( !(year % 100 == 0)) || (year % 400 == 0) ? 29
                        : 28;
            // Out-of-range months are not rejected and get 31.
            default : return 31;
        }
    }

    /**
     * Get the signed number of calendar days between two dates.<br>
     *
     * @param endDate the end date
     * @param startDate the start date
     * @return the number of days from startDate to endDate, or 0 if one of the given arguments is null
     */
    public static int dayDiff(Date endDate, Date startDate) {
        if (endDate != null && startDate != null) {
            Date startUTC0 = copyDate(startDate);
            resetTime(startUTC0);
            Date endUTC0 = copyDate(endDate);
            resetTime(endUTC0);
            long aTime = startUTC0.getTime();
            long bTime = endUTC0.getTime();
            long adjust = MS_PER_HOUR; // by default, in case of DST
            adjust = (bTime > aTime) ? adjust : -adjust;
            // Noon times plus one hour of slack in the direction of travel absorb a 23 or 25 hour
            // DST day before integer division. Example: start noon Mar 1, end noon Mar 3 across a
            // short day gives 47 hours plus 1, which divides to 2 days.
            return (int) ((bTime - aTime + adjust) / MS_PER_DAY);
        }
        return 0;
    }

    /**
     * Get a copy of the specified date
     *
     * @param date
     * @return {@link #copyDate(Date)}
     */
    public static Date copyDate(Date date) {
        if (date == null) {
            return null;
        }
        Date newDate = new Date();
        newDate.setTime(date.getTime());
        return newDate;
    }

    /**
     * Set the time of the given date to 12:00:00.000 noon.
     *
     * @param date
     */
    private static void resetTime(Date date) {
        long msec = date.getTime();
        // Drops the milliseconds so the two normalized times differ only by whole days plus any
        // DST shift.
        msec = (msec / MS_PER_SEC) * MS_PER_SEC;
        date.setTime(msec);
        date.setHours(12);
        date.setMinutes(0);
        date.setSeconds(0);
    }

    public static int deltaCalendarDays(Date endDate, Date startDate) {
        if (endDate != null && startDate != null) {
            long secondsDiff = (endDate.getTime() - startDate.getTime());
            // Truncates elapsed milliseconds toward zero, so 47 hours gives 1 and a DST-shortened
            // day can lose one, unlike dayDiff.
            long days = (secondsDiff / MS_PER_DAY);
            return (int) days;
        }
        return 0;
    }

    /**
     * Calculate the age on base of date of Birth and today.
     *
     * @param dateOfBirth
     * @return age
     */
    public static int getAge(Date dateOfBirth) {
        return getAge(dateOfBirth, null);
    }

    /**
     * Calculate the age on base of date of Birth and today.
     *
     * @param dateOfBirth
     * @param dateEnd
     * @return age
     */
    @SuppressWarnings("deprecation")
    public static int getAge(Date dateOfBirth, Date dateEnd) {
        if (dateOfBirth == null) {
            return 0;
        }

        Date today = new Date();

        if (dateEnd != null) {
            today = dateEnd;
        }

        // Both years count from 1900, so the offset cancels; the age drops by one until the
        // birthday month and day are reached.
        int age = today.getYear() - dateOfBirth.getYear();
        if (today.getMonth() < dateOfBirth.getMonth()) {
            age--;
        } else if (today.getMonth() == dateOfBirth.getMonth() && today.getDate() < dateOfBirth.getDate()) {
            age--;
        }
        return age;
    }

    /**
     * Set time on given date ignoring time there.
     *
     * @param date
     * @param time (eg. 12:00am)
     * @return new date
     */
    @SuppressWarnings("deprecation")
    public static Date setTime(Date date, String time) {
        if (date != null) {
            Date result = new Date(date.getTime());
            // A null or blank time returns an unchanged copy of the date.
            if (time != null && time.trim().length() > 0) {
                // The suffix is stripped only when it follows at least one character, so "am"
                // alone stays in place and fails to parse, which resets to midnight.
                int am = time.toLowerCase().indexOf("am");
                if (am > 0) {
                    time = time.substring(0, am);
                }
                int pm = time.toLowerCase().indexOf("pm");
                if (pm > 0) {
                    time = time.substring(0, pm);
                }

                String[] timeFields = time.split(":");
                int hr = 0;
                int min = 0;
                int sec = 0;
                try {
                    if (timeFields.length > 0) {
                        hr = Integer.parseInt(timeFields[0]);
                        // Converts 12-hour input: 1pm becomes 13, 12pm stays 12, and 12am becomes
                        // 0.
                        if (pm > 0 && hr != 12) {
                            hr += 12;
                        } else if (am > 0 && hr == 12) {
                            hr = 0;
                        }
                    }
                    if (timeFields.length > 1) {
                        min = Integer.parseInt(timeFields[1]);
                    }
                    if (timeFields.length > 2) {
                        sec = Integer.parseInt(timeFields[2]);
                    }
                } catch (NumberFormatException e) {
                    // Any unparsable field resets the whole time to midnight rather than keeping a
                    // partial value.
                    hr = min = sec = 0;
                }
                result.setHours(hr);
                result.setMinutes(min);
                result.setSeconds(sec);
            }
            return result;
        }
        return null;
    }

    public static Date getDateFromDateWithDayString (String date) {
        Date newDate = getDateFromMMddyyyyDateString (date);
        if (newDate == null)
            newDate = getDateFromMMddyyyyhhmmaDateString (date);
        return newDate;
    }



    public static Date getDateFromDateString (String date) {
        Date newDate = getDateFromMMddyyyyDateString (date);

        if ( newDate == null)
            newDate = getDateFromMMddyyyyhhmmaDateString (date);

        return newDate;
    }

    public static Date getDateFromMMddyyyyDateString (String date) {

    	try {
	        if ( date != null )
	            return DateTimeFormat.getFormat( DATE_FORMAT ).parse(date);
    	} catch (IllegalArgumentException e) {
    		return null;
    	}

        return null;
    }

    public static String convertDateToMMddyyyyString ( Date date ) {

        if (date != null)
            return DateTimeFormat.getFormat (DATE_FORMAT).format (date);
        else
            return null;
    }

    public static String convertDateToMMddyyyyhhmmaString ( Date date ) {

        if (date != null)
            return DateTimeFormat.getFormat ( DATE_TIME_FORMAT ).format (date).toLowerCase();
        else
            return null;
    }

    public static String convertDateToMMddyyyyhhmmssString ( Date date ) {

        if (date != null)
            return DateTimeFormat.getFormat ( "MM/dd/yyyy hh:mm:ssa" ).format (date).toLowerCase();
        else
            return null;
    }

    public static String convertDateTohhmmaString ( Date date ) {

        if (date != null)
            return DateTimeFormat.getFormat ( CalendarUtil.TIME_FORMAT ).format (date).toLowerCase();
        else
            return null;
    }

    public static String convertDateToHHmmString ( Date date ) {

        if (date != null)
            return DateTimeFormat.getFormat ( CalendarUtil.TIME_FORMAT24 ).format (date);
        else
            return null;
    }

    public static Date addCurrentTimeToDate (Date date ) {
        if ( date != null ) {
            // Current time passes through the hh:mma format, so seconds are dropped and the result
            // is minute-precise.
            String currentTime = convertDateTohhmmaString (new Date());
            return CalendarUtil.setTime (date, currentTime);
        }
        return null;
    }

    public static Boolean setDateItemValue ( DateItem item, Date date ) {

        // Any exception from setValue is swallowed and reported only as FALSE.
        Boolean retVal = Boolean.FALSE;
        try {
            item.setValue( date );
            retVal = Boolean.TRUE;
        }
        catch ( Exception ex ) {
        }
        return retVal;
    }

    public static Date getDateItemValue ( DateItem item ) {

        try {
            return item.getValueAsDate();
        }
        catch ( Exception ex ) {
            return null;
        }
    }

    public static Date getRelativeDateItemValue ( RelativeDateItem item ) {

        try {
            // The cast is inside the try, so a non-Date value also produces null.
            return ( Date ) item.getValue();
        }
        catch ( Exception ex ) {
            return null;
        }
    }

    public static Boolean setRelativeDateItemValue ( RelativeDateItem item, Date date ) {

        Boolean retVal = Boolean.FALSE;
        try {
            item.setValue( date );
            retVal = Boolean.TRUE;
        }
        catch ( Exception ex ) {
        }
        return retVal;
    }

    private static final long MS_PER_SEC = 1000;
    private static final long MS_PER_MIN =   MS_PER_SEC * 60;
    private static final long MS_PER_HOUR =  MS_PER_MIN * 60;
    private static final long MS_PER_DAY =   MS_PER_HOUR * 24;
    private static final long MS_PER_YEAR =  MS_PER_DAY * 365;

    private static Date _startUsaDaylightSavingsTimeWWIIDate = null;
    private static Date _endUsaDaylightSavingsTimeWWIIDate = null;

    /**
     * Return a new date, adjusted by + 1 hour if it lies within the US WWII Daylight Savings Time
     * period. The new date may be the same as the input date.
     */
    public static Date jsCorrectedDate (Date date) {
        if (date == null)
            return date;
        
        // Initialize the start and end dates of the WWII Daylight Savings Time period
        if ( _startUsaDaylightSavingsTimeWWIIDate == null ) {
            // Parsed once and kept in static fields; later calls reuse them.
            _startUsaDaylightSavingsTimeWWIIDate = DateUtil.parseInput ("02/09/1942");
            _endUsaDaylightSavingsTimeWWIIDate = DateUtil.parseInput ("09/30/1945");
        }

        // Dates strictly between Feb. 9, 1942 and Sept. 30, 1945 are moved forward by one hour.
        Date correctedDate = date;
        if ( _startUsaDaylightSavingsTimeWWIIDate != null && _endUsaDaylightSavingsTimeWWIIDate != null ) {
            // Both bounds are exclusive, so the exact start and end instants are not shifted.
            if ( _endUsaDaylightSavingsTimeWWIIDate.after (date) && _startUsaDaylightSavingsTimeWWIIDate.before (date) ) {
                correctedDate = new Date (date.getTime() + MS_PER_HOUR);
            }
        }

        return correctedDate;
    }

    public static Date getDateFromMMddyyyyhhmmaDateString (String dateTimeString) {
        
        if(StringUtil.isNotEmpty(dateTimeString)) {
            try {
                final DateTimeFormat dateTimeFormatMm = DateTimeFormat.getFormat(DATE_TIME_FORMAT);
                Date fullDate = dateTimeFormatMm.parse(dateTimeString);
                if (fullDate == null)
                    return null;

                // getTimelessDate clears the hours, minutes and seconds on the parsed object
                // itself.
                return getTimelessDate(fullDate);
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static Date getDateWithTimeFromMMddyyyyhhmmaDateString (String dateTimeString) {

        if(StringUtil.isNotEmpty(dateTimeString)) {
            try {
                final DateTimeFormat dateTimeFormatMm = DateTimeFormat.getFormat(DATE_TIME_FORMAT);
                Date fullDate = dateTimeFormatMm.parse(dateTimeString);

                return fullDate;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static String getTimeStringFromMMddyyyyhhmmaDateString (String anMMddyyyyhhmmaDateString) {
        
        if(StringUtil.isNotEmpty(anMMddyyyyhhmmaDateString)) {
            try {
                final DateTimeFormat dateTimeFormatMm = DateTimeFormat.getFormat(DATE_TIME_FORMAT);
                Date fullDate = dateTimeFormatMm.parse(anMMddyyyyhhmmaDateString);
                if (fullDate == null)
                    return null;
    
                String timeString = convertDateTohhmmaString(fullDate);
                return timeString;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static String getTime24StringFromMMddyyyyHHmmDateString (String MMddyyyyHHmmDateString) {

        if(StringUtil.isNotEmpty(MMddyyyyHHmmDateString)) {
            try {
                final DateTimeFormat dateTimeFormatMm = DateTimeFormat.getFormat(DATE_TIME_FORMAT24);
                Date fullDate = dateTimeFormatMm.parse(MMddyyyyHHmmDateString);
                if (fullDate == null)
                    return null;

                String timeString = convertDateToHHmmString(fullDate);
                return timeString;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }

    public static String getDateStringFromMMddyyyyhhmmaDateString (String anMMddyyyyhhmmaDateString) {
        
        if(StringUtil.isNotEmpty(anMMddyyyyhhmmaDateString)) {
            try {
                final DateTimeFormat dateTimeFormatMm = DateTimeFormat.getFormat(DATE_TIME_FORMAT);
                Date fullDate = dateTimeFormatMm.parse(anMMddyyyyhhmmaDateString);
                if (fullDate == null)
                    return null;
    
                String dateAsString = convertDateToMMddyyyyString(fullDate);
                return dateAsString;
            } catch (IllegalArgumentException e) {
                return null;
            }
        }
        return null;
    }
    
    public static String convertDateAndTimeToMMddyyyyhhmmaString (Date date, String timeAsString) {
    		
        String dateAsString = convertDateToMMddyyyyString(date);
        // A null date gives the text "null" followed by the time.
        return dateAsString + " " + timeAsString;
    }

    public static Date getTimelessDate (Date dateWithTime) {
        Date result = null;
        if (dateWithTime != null) {
            // Modifies and returns the caller's date, not a copy; milliseconds are left as they
            // are.
            result = dateWithTime;
            result.setHours(0);
            result.setMinutes(0);
            result.setSeconds(0);
        }
        return result;
    }

    public static boolean isDateTimeless (Date date) {
        
        if (date == null)
            return false;
        
        if (date.getHours() == 0 && date.getMinutes() == 0 && date.getSeconds() == 0)
            return true;
        
        return false;
    }
    
    // Set the current date to have the time-less-ness, i.e. no hours, minutes or seconds, of the original
    public static Date getDateBasedOnOriginalTime (boolean wasOriginalDateTimeless, Date date, String dateAsString) {

        if (date == null)
            return null;
        
        if (wasOriginalDateTimeless) {
            // Reparses the date-only string, so a timeless original gives midnight and any parse
            // failure gives null.
            return getDateFromMMddyyyyDateString(dateAsString);
        } else {
            return date;
        }
    }
    
    public static boolean beforeToTheSecond (Date compareDate, Date beforeDate) {
        
        if (compareDate != null && beforeDate != null) {
            
            // Whole-second precision; dates within the same second are not considered before each
            // other.
            long baseTime = compareDate.getTime() / MS_PER_SEC;
            long beforeTime = beforeDate.getTime() / MS_PER_SEC;
            
            return beforeTime < baseTime;
        }
        
        // Unlike the other helpers here, null input throws instead of returning a default.
        throw new IllegalArgumentException("Can't compare the dates, at least one of them is null");
    }
}
