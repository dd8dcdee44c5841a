package com.cyvaro.common.client.data;

import com.mckesson.mhs.cmp.dto.shared.lookups.StateLookupDTO;
import com.smartgwt.client.data.DataSource;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * Client-only list of states for StateSelectItem: "stateId" is the state code, "description" its
 * name.
 */
public class StateDS
		extends DataSource
{
	public static final String STATE_ID = "stateId";
	public static final String DESCRIPTION = "description";

	public StateDS() {
		DataSourceTextField stateIdField = new DataSourceTextField(STATE_ID, STATE_ID);
		// stateId is the primary key, so each state code should appear once in the list.
		stateIdField.setPrimaryKey(true);
		DataSourceTextField descriptionField = new DataSourceTextField(DESCRIPTION, DESCRIPTION);

		setFields(new DataSourceField[]{stateIdField, descriptionField});
		// Client only: rows come only from setDataCache, never from a server fetch.
		setClientOnly(true);
	}

	/**
	 * Replaces the cached states. The first entry is the "Select..." choice, which
	 * StateSelectItem turns into a blank value.
	 */
	public void setDataCache(ArrayList<StateLookupDTO> stateList) {
		// There is one slot more than the number of states, for the leading "Select..." row. An
		// empty list gives just that row.
		ListGridRecord[] records = new ListGridRecord[stateList.size() + 1];
		// Here the id is "Select..." and the description is empty, the reverse of the state rows
		// below.
		records[0] = buildRecord("Select...", "");
		for (int i = 0; i < stateList.size(); i++) {
			records[i + 1] = buildRecord(stateList.get(i).getId(), stateList.get(i).getDescription());
		}
		// The new records replace whatever setDataCache cached before.
		setCacheData(records);
	}

	private ListGridRecord buildRecord(String stateId, String description) {
		ListGridRecord record = new ListGridRecord();
		record.setAttribute(STATE_ID, stateId);
		record.setAttribute(DESCRIPTION, description);
		return record;
	}
}
