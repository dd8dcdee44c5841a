/*
 * A drop-down for picking an event status: its pick list shows a description and a status type,
 * stores the hidden eventStatus value, and filters the fully cached option data on the client.
 */
package com.cyvaro.memberchart.client.widget;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.widgets.form.fields.SelectItem;
import com.smartgwt.client.widgets.grid.ListGridField;

public class CostSavingsStatusSelectItem extends SelectItem {
	private static final String STATUS = "Status Type";
	private static final String DESCRIPTION = "Description";


	public CostSavingsStatusSelectItem(String name, String title) {

		super(name, title);

		this.setShouldSaveValue(false);
		this.setAddUnknownValues(false);
		this.setAllowEmptyValue(false);
		this.setAutoFetchData(false);
		this.configurePicklist();
	}

	private void configurePicklist() {
		// Picklist setup
		ListGridField eventStatusField = new ListGridField("eventStatus");
		eventStatusField.setHidden(true);
		ListGridField caseStatusTypeField = new ListGridField("eventStatusType", STATUS);
		caseStatusTypeField.setWidth(90);
		ListGridField caseStatusDescriptionField = new ListGridField("description", DESCRIPTION); 
		caseStatusDescriptionField.setWidth("*");

		// The description column is placed before the type column although it is declared after
		// it. The hidden eventStatus column supplies the stored value.
		this.setPickListFields(new ListGridField[] {eventStatusField, caseStatusDescriptionField, caseStatusTypeField});
		this.setPickListWidth(300); 
		this.setValueField("eventStatus");
		this.setDisplayField("description");
		this.setFilterLocally(true);
	}

	@Override
	public void setOptionDataSource(DataSource dataSource) {
		// Caching all rows lets the local filtering set in configurePicklist work over the whole
		// list. A null source is passed on unchanged.
		if (dataSource != null) {
			dataSource.setCacheAllData(true);
		}
		super.setOptionDataSource(dataSource);
	}

	@Override
	public String getValueAsString() {      
		String statusId = super.getValueAsString();
		// The "Select..." placeholder text comes back as five spaces rather than as a status.
		if ((statusId != null) && (statusId.equals("Select..."))) return "     ";
		return statusId;
	}   
}
