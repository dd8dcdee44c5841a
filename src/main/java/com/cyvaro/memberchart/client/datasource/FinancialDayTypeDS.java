/*
 * Holds financial day type lookup entries in the browser. The constructor declares three text
 * fields (activeCode, id, description) and marks the data source client-only, so its operations
 * run against in-memory data instead of a server. Callers load it with setData or
 * setFinancialDayTypeList, which both replace the test data with one FinancialDayTypeRecord per
 * lookup entry. setDataCache instead puts the records into the cache data and also returns them
 * for direct use. All three paths build their records through buildRecords.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.data.FinancialDayTypeRecord;
import com.mckesson.mhs.cmp.dto.shared.lookups.FinancialDayTypeLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * This class represents the client-only data source for financial day types.
 */
public class FinancialDayTypeDS extends DataSource {
	/**
	 * These are the titles shown for the fields, not the field names.
	 */
	private static final String ACTIVE = "Active";
	private static final String ID = "Id";
	private static final String DESCRIPTION = "Description";

	public FinancialDayTypeDS() {
		super();

		DataSourceTextField financialDayTypeActiveField = new DataSourceTextField(
				"activeCode", ACTIVE);
		DataSourceTextField financialDayTypeIdField = new DataSourceTextField(
				"id", ID);
		DataSourceTextField financialDayTypeDescriptionField = new DataSourceTextField(
				"description", DESCRIPTION);
		
		setFields(financialDayTypeActiveField, financialDayTypeIdField, financialDayTypeDescriptionField);
		setClientOnly(true);
	}
	
	/**
	 * Gives the same result as setFinancialDayTypeList; toRecords only forwards to
	 * toDataClassArray.
	 */
	public void setData(ArrayList<FinancialDayTypeLookupDTO> eventStatusData) {
		setTestData(toRecords(eventStatusData));
	}

	public void setFinancialDayTypeList(
			ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList) {
		setTestData(toDataClassArray(financialDayTypeList));

	}

	private Record[] toRecords(ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList) {
		Record[] records = toDataClassArray(financialDayTypeList);

		return records;
	}
	
	/**
	 * Assemble structure to populate data field
	 *
	 * @param financialDayTypeList the lookup entries to convert
	 * @return one record per lookup entry
	 */
	private Record[] toDataClassArray(
			ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList) {

		// A null list throws NullPointerException here, and an empty list gives an empty array.
		int count = financialDayTypeList.size();
		FinancialDayTypeRecord[] records = new FinancialDayTypeRecord[count];
		buildRecords(financialDayTypeList, count, records);

		return records;
	}

	/**
	 * The array has one slot per list entry, and every slot is filled.
	 */
	public ListGridRecord[] setDataCache( ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList){
		// The records go to the cache data rather than the test data, and the array just built is
		// also returned to the caller.
		FinancialDayTypeRecord[] records = new FinancialDayTypeRecord[financialDayTypeList.size()];


		buildRecords(financialDayTypeList, financialDayTypeList.size(), records);
		setCacheData(records);

		return records;
	}

	private void buildRecords(ArrayList<FinancialDayTypeLookupDTO> financialDayTypeList, int count,
			FinancialDayTypeRecord[] records) {
		FinancialDayTypeLookupDTO dto = null;
		// Slots are filled by index, so the records keep the list order; count must not exceed the
		// list size or get throws.
		for (int i = 0; i < count; i++) {

			dto = financialDayTypeList.get(i);
			records[i] = new FinancialDayTypeRecord(dto);
		}
	}
}
