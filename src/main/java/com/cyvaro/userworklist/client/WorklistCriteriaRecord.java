package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.util.CalendarUtil;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

/**
 * Row of the worklist search builder criteria grids: the criteria type and its name, and for a
 * selected criteria the chosen value and date range. Available and selected, inclusion and
 * exclusion grids all use the same attribute names.
 */
public class WorklistCriteriaRecord extends ListGridRecord {
	/**
	 * These names start with "inclusion" even on exclusion grids, and every criteria grid's fields
	 * must use them.
	 */
	public static final String CRITERIA_ID = "inclusionCriteriaId";
	public static final String CRITERIA_NAME = "inclusionCriteriaName";
	public static final String CRITERIA_VALUE = "inclusionCriteriaValue";
	public static final String FROM_DATE = "inclusionCriteriaFromDate";
	public static final String TO_DATE = "inclusionCriteriaToDate";

	public WorklistCriteriaRecord(String criteriaId, String criteriaName) {
		super();
		setAttribute(CRITERIA_ID, criteriaId);
		setAttribute(CRITERIA_NAME, criteriaName);
	}

	/**
	 * The dates come as MM/dd/yyyy text, as a saved search filter holds them.
	 */
	public WorklistCriteriaRecord(String criteriaId, String criteriaName, String criteriaValue, String fromDate, String toDate) {
		this(criteriaId, criteriaName);
		setAttribute(CRITERIA_VALUE, criteriaValue);
		// Stored as Date objects rather than text, so getFromDate and getToDate can read them
		// back.
		setAttribute(FROM_DATE, CalendarUtil.getDateFromMMddyyyyDateString(fromDate));
		setAttribute(TO_DATE, CalendarUtil.getDateFromMMddyyyyDateString(toDate));
	}

	public String getCriteriaId() {
		return getAttributeAsString(CRITERIA_ID);
	}

	public String getCriteriaValue() {
		return getAttributeAsString(CRITERIA_VALUE);
	}

	public Date getFromDate() {
		return getAttributeAsDate(FROM_DATE);
	}

	public Date getToDate() {
		return getAttributeAsDate(TO_DATE);
	}

	/**
	 * A new record with the same criteria, value and dates, so that the same criteria can be added
	 * to a grid more than once. (GWT's Object has no clone, so this is no override there.)
	 */
	public WorklistCriteriaRecord clone() {
		// Only these five attributes are copied; any other attribute set on the record is not
		// carried over.
		WorklistCriteriaRecord copy = new WorklistCriteriaRecord(getCriteriaId(), getAttributeAsString(CRITERIA_NAME));
		copy.setAttribute(CRITERIA_VALUE, getCriteriaValue());
		copy.setAttribute(FROM_DATE, getFromDate());
		copy.setAttribute(TO_DATE, getToDate());
		return copy;
	}
}
