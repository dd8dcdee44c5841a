/*
 * Defines a client-only SmartGWT data source for case descriptions. Its fields are a hidden
 * integer id key, a reference ID column 50 wide, a description column 470 wide and a hidden
 * display field with an empty title.
 */
package com.cyvaro.memberchart.client.datasource;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceIntegerField;
import com.smartgwt.client.data.fields.DataSourceTextField;

public class CaseDescriptionDS extends DataSource {
	
	public CaseDescriptionDS() {
		final DataSourceIntegerField pkField = new DataSourceIntegerField("id"); //$NON-NLS-1$
		pkField.setHidden(true);
		pkField.setPrimaryKey(true);
		DataSourceIntegerField caseReferenceIdField = new DataSourceIntegerField("caseReferenceId", "Reference ID", 50);        //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		DataSourceTextField caseDescriptionField = new DataSourceTextField("caseDescription","Description", 470);				 //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
		DataSourceTextField displayField = new DataSourceTextField("display", ""); //$NON-NLS-1$ //$NON-NLS-2$
		displayField.setHidden(true);
		setFields(pkField, caseReferenceIdField,caseDescriptionField,displayField);
		// Client-only mode keeps all records in the browser, so fetches and edits never reach a
		// server.
		setClientOnly(true);
	}

	
}
