/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.util.DateUtil, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.util;

import java.util.Date;

/**
 * Date helpers.
 */
public final class DateUtil
{
	private DateUtil()
	{
	}

	/**
	 * True when the date is at midnight, i.e. carries no time of day.
	 */
	@SuppressWarnings("deprecation")
	public static boolean isDateTimeless(Date date)
	{
		return date != null && date.getHours() == 0 && date.getMinutes() == 0 && date.getSeconds() == 0;
	}
}
