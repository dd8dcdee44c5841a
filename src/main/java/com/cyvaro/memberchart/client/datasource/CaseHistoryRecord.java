/*
 * Turns one CaseHistoryDTO into a grid row keyed by the column names that CaseHistoryDS declares.
 * The constructor splits the modification timestamp into two values, both via CalendarUtil: a Date
 * parsed from the date string, and a 24-hour time string taken from the date-time string. It also
 * copies the column name, the modifier and the new value.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class CaseHistoryRecord extends ListGridRecord {
		
	/**
	 * Keys must equal the CaseHistoryDS field names for values to show in the matching grid
	 * columns.
	 */
	public static final String UI_LABEL = "ui_label"; //$NON-NLS-1$
	public static final String COLUMN_NAME = "column_name"; //$NON-NLS-1$
	public static final String MODIFIED_BY = "modified_by"; //$NON-NLS-1$
	public static final String MODIFICATION_DATE = "modification_date"; //$NON-NLS-1$
	public static final String UPDATED_VALUE = "updated_value"; //$NON-NLS-1$
	public static final String MODIFICATION_TIME = "modification_time"; //$NON-NLS-1$
	
	public CaseHistoryRecord(CaseHistoryDTO dto) {
		setModificationDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getModificationDateAsString()));
		// The time is kept as text, not as a Date, and fills the separate Time column.
		setModificationTime(CalendarUtil.getTime24StringFromMMddyyyyHHmmDateString(dto.getModificationDateTime24AsString()));
		setColumnName(dto.getColumnName());
		setModifiedBy(dto.getModifiedBy());
		setUpdatedValue(dto.getUpdatedValue());
	}

	public String getColumnName() {
		return getAttributeAsString(COLUMN_NAME);
	}

	public void setColumnName(String columnName) {
		this.setAttribute(COLUMN_NAME, columnName);;
		
	}

	public String getModifiedBy() {
		return this.getAttributeAsString(MODIFIED_BY);
	}

	public void setModifiedBy(String mod) {
		this.setAttribute(MODIFIED_BY, mod);
	}

	public Date getModificationDate() {
		return getAttributeAsDate(MODIFICATION_DATE);
	}

	public void setModificationDate(Date md) {
		setAttribute(MODIFICATION_DATE, md);
		
	}

	public String getUpdatedValue() {
		return getAttributeAsString(UPDATED_VALUE);
	}

	public void setUpdatedValue(String uv) {
		setAttribute(UPDATED_VALUE, uv);
		
	}

	public String getUiLabel() {
		return getAttributeAsString(UI_LABEL);
	}

	/**
	 * Fills the Field column's attribute; the constructor never sets it, so callers must do so.
	 */
	public void setUiLabel(String label) {
		setAttribute(UI_LABEL, label);
		
	}
	
	public String getModificationTime() {
		return getAttributeAsString(MODIFICATION_TIME);
	}

	public void setModificationTime(String modificationTime) {
		setAttribute(MODIFICATION_TIME, modificationTime);
	}

}
