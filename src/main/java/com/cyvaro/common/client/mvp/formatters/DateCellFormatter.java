/*
 * Formats a grid cell's date as text through CalendarUtil, taking it from the cell value or from a
 * named record field.
 */
package com.cyvaro.common.client.mvp.formatters;

import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class DateCellFormatter implements CellFormatter
{
	private final String _field;

	public DateCellFormatter()
	{
		this(null);
	}

	public DateCellFormatter(String field)
	{
		_field = field;
	}
	
	public String format(Object value, ListGridRecord record, int rowNum, int colNum)
	{
		// A named field takes precedence: the cell value is ignored and the record attribute is
		// read as a date.
		if(_field != null)
			return CalendarUtil.convertDateToMMddyyyyString(record.getAttributeAsDate(_field));
		return CalendarUtil.convertDateToMMddyyyyString((Date) value);
	}
}
