/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.domain.utils.DomainServiceHelper, which cannot be had.
 */
package com.mckesson.mhs.cmp.domain.utils;

import com.mckesson.mhs.cmp.business.StandInDatabase;
import com.mckesson.mhs.cmp.business.exceptions.BusinessException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.apache.commons.lang.StringUtils;

/**
 * Date conversions, the database's clock and the cleaning and shortening of text.
 */
public final class DomainServiceHelper
{
	private DomainServiceHelper()
	{
	}

	/**
	 * The current time of the stand-in database.
	 */
	public static Date getDatabaseTime()
	{
		try
		{
			return (Date) StandInDatabase.queryOne("SELECT CURRENT_TIMESTAMP AS NOW").get("NOW");
		}
		catch (BusinessException e)
		{
			throw new IllegalStateException(e.getMessage(), e);
		}
	}

	/**
	 * e.g. 03/14/2016 13:05:09
	 */
	public static String convertDateToMMddyyyyhhmmssString(Date date)
	{
		return date == null ? null : new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(date);
	}

	/**
	 * e.g. 03/14/2016 01:05 PM
	 */
	public static String convertDateToMMddyyyyhhmmaString(Date date)
	{
		return date == null ? null : new SimpleDateFormat("MM/dd/yyyy hh:mm a").format(date);
	}

	/**
	 * The date of an MM/dd/yyyy string, or null for an empty one.
	 */
	public static Date getDateFromMMddyyyyDateString(String date)
	{
		if (date == null || date.trim().isEmpty())
		{
			return null;
		}
		SimpleDateFormat format = new SimpleDateFormat("MM/dd/yyyy");
		format.setLenient(false);
		try
		{
			return format.parse(date.trim());
		}
		catch (ParseException e)
		{
			throw new IllegalArgumentException("Not a MM/dd/yyyy date: " + date, e);
		}
	}

	/**
	 * The text without quotes, semicolons, backslashes and SQL comment marks.
	 */
	public static String removeIllegalSQLCharacters(String text)
	{
		return text == null ? null : text.replaceAll("--|/\\*|\\*/|['\";\\\\]", "");
	}

	/**
	 * The text cut to at most the length, the cut marked with "..."; null stays null.
	 */
	public static String abbreviateString(String text, int maxLength)
	{
		return StringUtils.abbreviate(text, maxLength);
	}
}
