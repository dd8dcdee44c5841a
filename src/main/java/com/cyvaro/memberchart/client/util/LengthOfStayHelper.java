package com.cyvaro.memberchart.client.util;

import com.google.gwt.core.client.GWT;
import com.google.gwt.i18n.client.TimeZone;

import java.util.Date;

/**
 * Computes length of stay in whole days between admission and discharge dates.
 */
public class LengthOfStayHelper 
{
	static final long secondInMillis = 1000;
    static final long minuteInMillis = secondInMillis * 60;
    static final long hourInMillis = minuteInMillis * 60;
    /**
     * One day is 86,400,000 ms.
     */
    static final long dayInMillis = hourInMillis * 24;
    	
    /**
     * This method is used to calculate Length Of Stay on the basis of passed admissionFrom
     * and dischargeDate
     * @param admissionFrom
     * @param dischargeDate
     * @param oneDayLOS
     * @param includeDischargeDate
     * @return the length of stay in days, or null when a date is missing or dischargeDate is before admissionFrom
     */
    public static String calculateAdmissionActualLos(Date admissionFrom,Date dischargeDate,boolean oneDayLOS,boolean includeDischargeDate) 
    {
        if (admissionFrom != null && dischargeDate != null) 
        {
            // Both dates are reduced to local midnight so times of day do not affect the day
            // count.
            admissionFrom = truncateToDay(admissionFrom);
            dischargeDate = truncateToDay(dischargeDate);

            if (dischargeDate.getTime()-admissionFrom.getTime()<0)
            {
                return null;
            } 
            else 
            {
                int los = calculateLos(admissionFrom, dischargeDate,oneDayLOS,includeDischargeDate);
                return String.valueOf(los);
            }
        }

        return null;
    }
    
    /**
     * Method to calculate Length Of Stay on the basis of default flags passed
     * @param admissionFrom
     * @param dischargeDate
     * @param oneDayLOS
     * @param includeDischargeDate
     * @return the length of stay in days
     */
    private static int calculateLos(Date admissionFrom, Date dischargeDate,boolean oneDayLOS,boolean includeDischargeDate) 
    {
        // Day count before flags; e.g. admit 5th, discharge 8th gives 3, and 4 when
        // includeDischargeDate is set.
        int actualLOSdays = elapsedDays(admissionFrom, dischargeDate);
        //it means the stay was shorter than 24hours
        if (actualLOSdays == 0) 
        {
            if (oneDayLOS || includeDischargeDate) //select includeDischargeDate Date includes one day LOS
                actualLOSdays = 1;
            }

            // this condition will work only when its stay is appeared as higher
            // than 24 hours, on this condition we will increment a counter by one
            else 
            {
                if (includeDischargeDate) 	// add 1 day if this check box is checked
                {
                    actualLOSdays++;
                }
            }
        return actualLOSdays;
    }
    
    private static Date truncateToDay(Date date)
    {
    	
    	if(date != null)
    	{
    		// Rebuilds the date from local year, month and day, dropping the time of day.
    		return new Date(date.getYear(),date.getMonth(),date.getDate());
    	}
    	
    	return null;
    }
    
    private static int elapsedDays(Date admissionFrom, Date dischargeDate)
    {
    	long endTime = dischargeDate.getTime();
    	long  startTime = admissionFrom.getTime();
    	
    	// When the two dates have different zone offsets, as across a daylight saving change, one
    	// side is shifted an hour so a 23-hour day still divides to a whole day.
    	int startTimezoneComparedToEndTimezone = compareStartDateTimezoneWIthEndDateTimezone(admissionFrom, dischargeDate);
    	
    	long adjustedEndTime = endTime;
    	if(startTimezoneComparedToEndTimezone > 0)
    	{
    		adjustedEndTime = endTime+hourInMillis;
    	} 
    	
    	long adjustedStartTime = startTime;
    	if(startTimezoneComparedToEndTimezone  < 0)
    	{
    		adjustedStartTime = startTime+hourInMillis;
    	} 
    	
        // Integer division floors; e.g. 47 hours gives 1 day, which is why the one-hour shift
        // above matters.
        Long timeDiff = Math.abs(adjustedEndTime - adjustedStartTime) / (dayInMillis);
        
        return timeDiff.intValue();
    } 
    
    /**
     * @param startDate
     * @param endDate
     * @return 1 when endDate's timezone offset is lesser than startDate's timezone offset
     * 			(or startDate's offset is 0 and endDate's offset is 23)
     * 			0 when endDate's timezone offset is same as startDate's timezone offset
     * 			-1 otherwise
     */
    private static int compareStartDateTimezoneWIthEndDateTimezone(Date startDate, Date endDate)
    {
    	int result = 0;
    	// Offsets are turned into zone ids and the hour part after '+' or '-' is parsed back out;
    	// with no sign found the offset stays 0.
    	TimeZone whichTimeZoneIsEndIn = TimeZone.createTimeZone(endDate.getTimezoneOffset());
    	TimeZone whichTimeZoneIsStartIn = TimeZone.createTimeZone(startDate.getTimezoneOffset());
    	String endTimezoneId = whichTimeZoneIsEndIn.getID();
    	String startTimezoneId = whichTimeZoneIsStartIn.getID();
    	String endTimezoneOffsetStr = "0";
    	String startTimezoneOffsetStr = "0";
    	
    	String []endIdSplit = endTimezoneId.split("\\+");
    	if(endIdSplit.length > 1 && endIdSplit[1].trim().length() > 0)
    	{
    		endTimezoneOffsetStr = endIdSplit[1];
    		int colonAt = endTimezoneOffsetStr.indexOf(":");
    		if(colonAt > 0)
    		{
    			endTimezoneOffsetStr = endTimezoneOffsetStr.substring(0,colonAt);
    		}
    	}
    	else
    	{
    		endIdSplit = endTimezoneId.split("\\-");
    		if(endIdSplit.length > 1 && endIdSplit[1].trim().length() > 0)
        	{
    			endTimezoneOffsetStr = "-" + endIdSplit[1];
    			int colonAt = endTimezoneOffsetStr.indexOf(":");
	    		if(colonAt > 0)
	    		{
	    			endTimezoneOffsetStr = endTimezoneOffsetStr.substring(0,colonAt);
	    		}
        	} 		
    	}
    	
    	String []startIdSplit = startTimezoneId.split("\\+");
    	if(startIdSplit.length > 1 && startIdSplit[1].trim().length() > 0)
    	{
    		startTimezoneOffsetStr = startIdSplit[1];
    		int colonAt = startTimezoneOffsetStr.indexOf(":");
    		if(colonAt > 0)
    		{
    			startTimezoneOffsetStr = startTimezoneOffsetStr.substring(0,colonAt);
    		}
    	}
    	else
    	{
    		startIdSplit = startTimezoneId.split("\\-");
    		if(startIdSplit.length > 1 && startIdSplit[1].trim().length() > 0)
        	{
    			startTimezoneOffsetStr = "-" + startIdSplit[1];
    			int colonAt = startTimezoneOffsetStr.indexOf(":");
	    		if(colonAt > 0)
	    		{
	    			startTimezoneOffsetStr = startTimezoneOffsetStr.substring(0,colonAt);
	    		}
        	} 		
    	}

    	Integer endTimezoneOffset = 0;
    	Integer startTimezoneOffset = 0;
    	
    	try
    	{
    		endTimezoneOffset = Integer.parseInt(endTimezoneOffsetStr);
    		startTimezoneOffset = Integer.parseInt(startTimezoneOffsetStr);
    	}
    	catch(Exception e)
    	{
    		// On a parse failure both offsets keep whatever was parsed before the failure, or 0,
    		// and the comparison goes on.
    		GWT.log("could not parse timezones, end : " + endTimezoneOffset + ", start : " + startTimezoneOffset + ", exception : " + e);
    	}
    	// Compares Integer objects by reference, so equal values outside the small cached Integer
    	// range may not count as equal.
    	if(startTimezoneOffset == endTimezoneOffset)
		{
    		result = 0;
		}
		else
		{
			// The 0 and 23 pairs are handled before the plain comparison so a wrap across the hour
			// boundary gets the opposite result.
			if(startTimezoneOffset==0 && endTimezoneOffset==23)
			{
				// if the start timezone offset is 0
				// and the end timezone offset is 23
				// then the start timezone offset(0) is higher than end timezone offset
				// and hence the datetime to be used to compare would be end time (plus 1 hour),
				// and hence the result is 1
				
	    		result = 1;
			}
			else
			{
				if(startTimezoneOffset==23 && endTimezoneOffset==0)
				{
					// if the start timezone offset is 23
					// and the end timezone offset is 0
					// then the end timezone offset(0) is higher than start timezone offset
					// and hence the datetime to be used to compare would be start time (plus 1 hour),
					// and hence the result is -1
					
		    		result = -1;
				}
				else
				{
					// a comparison just of startTimezoneOffset and endTimezoneOffset

		    		if(startTimezoneOffset > endTimezoneOffset) 	
		    		{
		    			// if start tz offset is higher than end tz offset,
		    			// then the end time gets 1 hour added
		    			result = 1;
		    		}
		    		else
		    		{
		    			// if end tz offset is higher than start tz offset,
		    			// then the start time gets 1 hour added
		    			result = -1;
		    		}
				}
			}
		}
    	
    	return result;
    }
}
