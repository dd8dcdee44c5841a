/*
 * Loads lookup DTOs into a client-only data source as records that carry an id, a description and
 * an active code. setData and setServiceTypeList both convert the list into one record per DTO and
 * install it as test data. setDataCache instead puts a Select... placeholder in front of the
 * records and installs the result as cache data.
 */
package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.LookupBaseDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.List;

public class SelectItemWithActiveCodeDS 
		extends DataSource 
{
	public static final String ID = "id";
	public static final String DESCRIPTION = "description";
	public static final String ACTIVE_CODE = "activeCode";

	/**
	 * constructor for select item with active code DS
	 */
	public SelectItemWithActiveCodeDS() {
		DataSourceTextField field = new DataSourceTextField(ACTIVE_CODE, ACTIVE_CODE);

		DataSourceTextField field2 = new DataSourceTextField(ID, ID);

		DataSourceTextField field3 = new DataSourceTextField(DESCRIPTION, DESCRIPTION);

		setFields(new DataSourceField[]{field, field2, field3});
		setClientOnly(true);
	}

	public void setData(List<? extends LookupBaseDTO> lookupList){
		setTestData(toRecords(lookupList));
	}
	public void setServiceTypeList(List<? extends LookupBaseDTO> lookupList) {
		setTestData(toDataClassArray(lookupList));
	}

	/**
	 * Delegates unchanged to toDataClassArray, so both public loaders build identical arrays.
	 */
	private Record[] toRecords(List<? extends LookupBaseDTO> lookupList){
		return toDataClassArray(lookupList);
	}

	/**
	 * The list must not be null, since its size is read first; a DTO with a null id yields a
	 * record with no attributes, because the record constructor returns early.
	 */
	private Record[] toDataClassArray(List<? extends LookupBaseDTO> lookupList){
		int count = lookupList.size();

		SelectItemWithActiveCodeRecord[] records = new SelectItemWithActiveCodeRecord[count];

		buildRecords(lookupList, count, records);

		return records;
	}

	/**
	 * set the client side cache
	 * @param lookupList to load
	 * @return the records that represent a Select.../empty + lookups
	 */
	public ListGridRecord[] setDataCache(List<? extends LookupBaseDTO> lookupList) {
		// With three lookups the array has four slots: the placeholder at index 0 and the lookups
		// at 1 to 3. An empty list gives only the placeholder.
		int count = lookupList.size();

		SelectItemWithActiveCodeRecord[] records = new SelectItemWithActiveCodeRecord[count +1];

		//add in the empty record for the cache
		SelectItemWithActiveCodeRecord emptyRec = getEmptyServiceTypeRecord();
		records[0] = emptyRec;

		//add the rest of the records
		for(int i = 0; i < lookupList.size(); i++){
			records[i +1] = new SelectItemWithActiveCodeRecord<>
				(lookupList.get(i));
		}

		this.setCacheData(records);
		return records;
	}

	/**
	 * @return No selection option
	 */
	private SelectItemWithActiveCodeRecord getEmptyServiceTypeRecord(){
		LookupBaseDTO dto = new LookupBaseDTO();
		// The blank id and active code Y make the placeholder an active entry with a non-null id,
		// which the record constructor requires before it copies any value.
		dto.setId("     ");
		dto.setDescription("Select...");
		dto.setActiveCode("Y");
		
		SelectItemWithActiveCodeRecord emptyRecord = 
			new SelectItemWithActiveCodeRecord<>(dto);
		
		return emptyRecord;
	}
	
	private void buildRecords(List<? extends LookupBaseDTO> lookupList, int count,
			SelectItemWithActiveCodeRecord[] records) {
		LookupBaseDTO lookup = null;

		for(int i = 0; i < count; i++){
			lookup = lookupList.get(i);

			records[i] = new SelectItemWithActiveCodeRecord<>
				(lookup);
		}
	}
}
