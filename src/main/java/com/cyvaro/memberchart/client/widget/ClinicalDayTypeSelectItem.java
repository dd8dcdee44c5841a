/*
 * Lets the user choose a clinical day type from a pick list that shows its description and
 * approval type while storing its ID. The list is filtered on the client, and any option data
 * source given to it is told to cache all its data. A placeholder value is reported through
 * getValueAsString as five spaces.
 */
package com.cyvaro.memberchart.client.widget;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class ClinicalDayTypeSelectItem extends SelectItem {

	private static final String APPROVAL_TYPE = "Type";
	private static final String DESCRIPTION = "Description";
		
	public ClinicalDayTypeSelectItem() {
		super();
		// The value is not saved with the form, values not in the list are rejected, and no empty
		// choice is offered.
		this.setShouldSaveValue(false);
		this.setAddUnknownValues(false);
		this.setAllowEmptyValue(false);
		this.setAutoFetchData(false);
		configurePicklist();
		this.setShowDisabled(false);
	}

	private void configurePicklist() {
        ListGridField clinicalDayTypeIdField = new ListGridField("clinicalDayTypeId");
        clinicalDayTypeIdField.setHidden(true);
        ListGridField clinicalDayTypeActiveField = new ListGridField("clinicalDayTypeActiveCode");
        clinicalDayTypeActiveField.setHidden(true);
        ListGridField clinicalDayTypeApprovedField = new ListGridField("clinicalDayTypeApproved", APPROVAL_TYPE);
        clinicalDayTypeApprovedField.setWidth(90);
        ListGridField clinicalDayTypeDescriptionField = new ListGridField("clinicalDayTypeDescription", DESCRIPTION);
        clinicalDayTypeDescriptionField.setWidth("*");
		this.setPickListFields(clinicalDayTypeActiveField, clinicalDayTypeIdField, clinicalDayTypeDescriptionField, clinicalDayTypeApprovedField);
		this.setPickListWidth(300);
		this.setValueField("clinicalDayTypeId");
		this.setDisplayField("clinicalDayTypeDescription");
		this.setFilterLocally(true);
	}
	
	@Override
	public void setOptionDataSource(DataSource dataSource) {
		// A null data source is passed on unchanged; otherwise the cache-all setting is applied
		// before it is attached.
		if (dataSource != null) {
			dataSource.setCacheAllData(true);
		}
		super.setOptionDataSource(dataSource);
	}
	
	@Override
    public String getValueAsString() {
		// Values other than "Select..." pass through unchanged, including null.
		String statusId = super.getValueAsString();
		// the placeholder option is reported as a blank five-character value
		if (statusId != null && statusId.equals("Select...")) {
			return "     ";
		}
        return statusId;
	}
}
