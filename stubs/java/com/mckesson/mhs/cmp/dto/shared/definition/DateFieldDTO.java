/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.definition.DateFieldDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.definition;

import java.util.ArrayList;
import java.util.Date;

/**
 * A date field: whether past or future dates are allowed (null leaves it open), the fields it must
 * not come before or after, and the field whose raw value it shows formatted.
 */
public class DateFieldDTO extends FieldDTO<Date>
{
	private Boolean allowPastDate;
	private Boolean allowFutureDate;
	private ArrayList<String> mustBeAfterFieldList = new ArrayList<String>();
	private ArrayList<String> mustBeBeforeFieldList = new ArrayList<String>();
	private String formatDate;

	public DateFieldDTO()
	{
	}

	public DateFieldDTO(String name, String label)
	{
		super(name, label);
	}

	public Boolean allowPastDate()
	{
		return allowPastDate;
	}

	public void setAllowPastDate(Boolean allowPastDate)
	{
		this.allowPastDate = allowPastDate;
	}

	public Boolean allowFutureDate()
	{
		return allowFutureDate;
	}

	public void setAllowFutureDate(Boolean allowFutureDate)
	{
		this.allowFutureDate = allowFutureDate;
	}

	public ArrayList<String> getMustBeAfterFieldList()
	{
		return mustBeAfterFieldList;
	}

	public void setMustBeAfterFieldList(ArrayList<String> mustBeAfterFieldList)
	{
		this.mustBeAfterFieldList = mustBeAfterFieldList;
	}

	public ArrayList<String> getMustBeBeforeFieldList()
	{
		return mustBeBeforeFieldList;
	}

	public void setMustBeBeforeFieldList(ArrayList<String> mustBeBeforeFieldList)
	{
		this.mustBeBeforeFieldList = mustBeBeforeFieldList;
	}

	public String getFormatDate()
	{
		return formatDate;
	}

	public DateFieldDTO setFormatDate(String formatDate)
	{
		this.formatDate = formatDate;
		return this;
	}
}
