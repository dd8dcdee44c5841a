/*
 * Wraps one event history entry as a grid record. The constructor copies the DTO's values into
 * named attributes, passing the date string and the date-time string through CalendarUtil to get a
 * Date and a time text. Each getter and setter then reads or writes one attribute under the key
 * constants, which EventHistoryDS also uses as its field names.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.events.EventHistoryDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Class to contain the event history records
 */
public class EventHistoryRecord extends ListGridRecord {
    /**
     * UI_LABEL, MODIFIED_BY, MODIFICATION_DATE, MODIFICATION_TIME and UPDATED_VALUE name
     * EventHistoryDS's columns; COLUMN_NAME is stored on the record but has no column there.
     */
    public static final String UI_LABEL = "ui_label";
 
    public static final String COLUMN_NAME = "column_name";
    public static final String MODIFIED_BY = "modified_by";
    public static final String MODIFICATION_DATE = "modification_date";
    public static final String MODIFICATION_TIME = "modification_time";
    public static final String UPDATED_VALUE = "updated_value";
   

    public EventHistoryRecord(EventHistoryDTO dto) {
	
	// Date and time are stored separately: the date as a Date for the DATE column, the time as
	// text for the TEXT column.
	setModificationDate(CalendarUtil.getDateFromMMddyyyyDateString(dto.getModificationDateAsString()));
	setModificationTime(CalendarUtil.getTime24StringFromMMddyyyyHHmmDateString(dto.getModificationDateTime24AsString()));
	setColumnName(dto.getColumnName());
	setModifiedBy(dto.getModifiedBy());
	setUpdatedValue(dto.getUpdatedValue());
    }


	public String getColumnName() {
		return getAttributeAsString(COLUMN_NAME);
	}

	public void setColumnName(String columnName) {
		setAttribute(COLUMN_NAME, columnName);
	}
	
	public String getModifiedBy() {
		return getAttributeAsString(MODIFIED_BY);
	}

	public void setModifiedBy(String mod) {
		setAttribute(MODIFIED_BY, mod);
	}

	public Date getModificationDate() {
		return getAttributeAsDate(MODIFICATION_DATE);
	}

	public void setModificationDate(Date md) {
		setAttribute(MODIFICATION_DATE, md);
	}

	public String getModificationTime() {
		return getAttributeAsString(MODIFICATION_TIME);
	}

	public void setModificationTime(String modificationTime) {
		setAttribute(MODIFICATION_TIME, modificationTime);
	}
	
	public String getUpdatedValue() {
		return getAttributeAsString(UPDATED_VALUE);
	}

	public void setUpdatedValue(String uv) {
		setAttribute(UPDATED_VALUE, uv);
	}
	
	/**
	 * Reads the attribute that the grid's Field column shows.
	 */
	public String getUiLabel() {
		return getAttributeAsString(UI_LABEL);
	}

	public void setUiLabel(String label) {
		setAttribute(UI_LABEL, label);
	}
}
