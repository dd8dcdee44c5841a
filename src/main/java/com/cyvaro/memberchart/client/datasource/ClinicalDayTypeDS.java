/*
 * Holds clinical day type lookup values in a client-only SmartGWT data source. Each public loader
 * turns a list of ClinicalDayTypeLookupDTO into ClinicalDayTypeRecord objects, with one extra
 * entry at index 0 ahead of the list items. setData and setClinicalDayTypeList both install the
 * records as test data with a blank first entry. setDataCache installs them as cache data with a
 * "Select..." first entry, and it also returns the array.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.data.ClinicalDayTypeRecord;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalDayTypeLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

public class ClinicalDayTypeDS extends DataSource {
	
	private static final String ACTIVE = "Active";
	private static final String ID = "Id";
	private static final String DESCRIPTION = "Description";
	private static final String APPROVAL = "Approval";

	public ClinicalDayTypeDS() {
		DataSourceTextField clinicalDayTypeActiveField = new DataSourceTextField("clinicalDayTypeActiveCode", ACTIVE);
		DataSourceTextField clinicalDayTypeIdField = new DataSourceTextField("clinicalDayTypeId", ID);
		DataSourceTextField clinicalDayTypeDescriptionField = new DataSourceTextField("clinicalDayTypeDescription", DESCRIPTION);
		DataSourceTextField clinicalDayTypeApprovalField = new DataSourceTextField("clinicalDayTypeApproved", APPROVAL);

		setFields(clinicalDayTypeActiveField, clinicalDayTypeIdField, clinicalDayTypeDescriptionField, clinicalDayTypeApprovalField);
		// Because the source is client-only, fetches are answered from the records loaded below
		// and not from a server.
		setClientOnly(true);
	}

	public void setData(ArrayList<ClinicalDayTypeLookupDTO> eventStatusData) {
	  setTestData(toRecords(eventStatusData));
	}

	public void setClinicalDayTypeList(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList) {
		setTestData(toDataClassArray(clinicalDayTypeList));
	}

	private Record[] toRecords(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList) {
		return toDataClassArray(clinicalDayTypeList);
	}
	
	/**
	 * The array is one slot longer than the list so that slot 0 can hold the blank entry.
	 */
	private Record[] toDataClassArray(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList)
	{
		int count = clinicalDayTypeList.size();
		ClinicalDayTypeRecord[] records = new ClinicalDayTypeRecord[count + 1];

		ClinicalDayTypeLookupDTO blankClinicalDayTypeDto = new ClinicalDayTypeLookupDTO();
		blankClinicalDayTypeDto.setId("");
		blankClinicalDayTypeDto.setDescription("");

		records[0] = new ClinicalDayTypeRecord(blankClinicalDayTypeDto);

		// For a list of three DTOs the array has four slots: index 0 is the blank record and the
		// DTOs fill indexes 1 to 3.
		buildRecords(clinicalDayTypeList, 0, count, records);
		return records;
	}

	/**
	 * Sets the client-side cache to the lookup records, preceded by an empty "Select..." record.
	 */
	@SuppressWarnings("deprecation")
	public ListGridRecord[] setDataCache(final ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList) {
		ClinicalDayTypeRecord[] records = new ClinicalDayTypeRecord[clinicalDayTypeList
				.size() + 1];

		ClinicalDayTypeRecord emptyRecord = getEmptyClinicalDayTypeRecord();
		records[0] = emptyRecord;
		buildRecords(clinicalDayTypeList, 0, clinicalDayTypeList.size(), records);
		setCacheData(records);

		return records;
	}	
	
	/**
	 * count is an exclusive end index into the list, not a length. Each DTO at list index i is
	 * written to records[i + 1].
	 */
	private void buildRecords(ArrayList<ClinicalDayTypeLookupDTO> clinicalDayTypeList, int start, int count,
			ClinicalDayTypeRecord[] records) {
		//create records starting with index 1, as the zero (0) entry in the array holds the blank record
		for (int i = start; i < count; i++) {
			ClinicalDayTypeLookupDTO dto = clinicalDayTypeList.get(i);
			records[i + 1] = new ClinicalDayTypeRecord(dto);
		}
	}

	private ClinicalDayTypeRecord getEmptyClinicalDayTypeRecord() {
		ClinicalDayTypeLookupDTO emptyDTO = new ClinicalDayTypeLookupDTO();
		// placeholder entry; its Id is blank spaces rather than empty
		emptyDTO.setId("     ");
		emptyDTO.setClinicalDayApproved(null);
		emptyDTO.setDescription("Select...");
		ClinicalDayTypeRecord emptyRecord = new ClinicalDayTypeRecord(emptyDTO);
		return emptyRecord;
	}
}
