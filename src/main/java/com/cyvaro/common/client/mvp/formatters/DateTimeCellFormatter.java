/*
 * Formats a cell as date-and-time text through CalendarUtil, always reading the named record field
 * as a date and ignoring the cell value passed in.
 */
package com.cyvaro.common.client.mvp.formatters;

import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.grid.CellFormatter;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public class DateTimeCellFormatter implements CellFormatter
{
	private final String _field;
	
	public DateTimeCellFormatter(String field)
	{
		_field = field;
	}
	
	public String format(Object value, ListGridRecord record, int rowNum, int colNum)
	{
		return CalendarUtil.convertDateToMMddyyyyhhmmaString(record.getAttributeAsDate(_field));
	}
}
