/*
 * Defines a client-only SmartGWT data source for select lists, with a hidden id primary key, a
 * visible description and a hidden sortDescription field, matching the attribute names that
 * SelectItemRecord writes.
 */
package com.cyvaro.common.client.data;

import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.types.FieldType;
import com.smartgwt.client.util.SC;

public class SelectItemDS 
		extends DataSource 
{
	/**
	 * constructor for select item DS
	 */
	public SelectItemDS() {
		// A generated ID keeps each instance distinct.
		setID(SC.generateID());

		DataSourceField field = new DataSourceField("id", 
				FieldType.TEXT, "id");
		field.setHidden(true);
		field.setPrimaryKey(true);

		DataSourceField field2 = new DataSourceField("description", 
				FieldType.TEXT, "description");

		DataSourceField field3 = new DataSourceField("sortDescription", 
				FieldType.TEXT, "sortDescription");
		field3.setHidden(true);

		setFields(field, field2, field3);
		setClientOnly(true);
	}
}
