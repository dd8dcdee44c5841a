/*
 * Supplies a client-only Smart GWT data source for the appeal lookup. It sends no server requests,
 * so its rows must be provided by the code that uses it. Field names match the attribute constants
 * of NoteAppealRecord, so its records display in the declared columns with the given widths.
 */
package com.cyvaro.memberchart.client.datasource;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;

/**
 * Client-only data source for Appeal Lookup
 */
public class NoteAppealDS extends DataSource {

	public NoteAppealDS() {
		// Hidden primary key, matching NoteAppealRecord.ID.
		DataSourceIntegerField pkField = new DataSourceIntegerField("id");
		pkField.setHidden(true);
		pkField.setPrimaryKey(true);

		DataSourceTextField notificationDateField = new DataSourceTextField(
				"notificationDate", "Notification Date", 130);

		DataSourceTextField appealTypeField = new DataSourceTextField(
				"appealType", "Appeal Type", 90);

		DataSourceTextField requestedByField = new DataSourceTextField(
				"requestedBy", "Requested By", 130);
		
		// Binds the authNumber attribute under the "Auth Number" title.
		DataSourceTextField requestedByNameField = new DataSourceTextField(
				"authNumber", "Auth Number", 130);
		
		DataSourceTextField appealSeqField = new DataSourceTextField(
				"appealSeq", "");
		appealSeqField.setHidden(true);
		
		DataSourceTextField eventSeqField = new DataSourceTextField(
				"eventSeq", "");
		eventSeqField.setHidden(true);

		// Hidden column for the combined text that NoteAppealRecord.setDisplay builds.
		DataSourceTextField displayField = new DataSourceTextField("display", "");
		displayField.setHidden(true);
		
		// Column order shown is notification date, requested by, auth number, then appeal type.
		this.setFields(pkField, notificationDateField, requestedByField, requestedByNameField, appealTypeField, eventSeqField, displayField);

		// Operations run against client-side data only.
		this.setClientOnly(true);
	}
}
