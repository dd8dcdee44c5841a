/*
 * Provides a client-only data source of code/description options for selection widgets. It
 * declares three fields: id as the primary key, description and active code. Subclasses supply the
 * rows through getOptions. A fetch returns all of them as a single page, optionally led by a blank
 * entry. Adds, removes and updates do nothing.
 */
package com.cyvaro.common.client.core.data;

import com.cyvaro.common.client.event.EventBus;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.data.DataSourceField;
import com.smartgwt.client.data.fields.DataSourceTextField;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.ArrayList;

/**
 * DataSource for code/description
 * 
 */
public abstract class OptionsDataSource extends GwtRpcDataSource {

	public static final String ACTIVE_CODE = "activecode";
	public static final String DESCRIPTION = "description";
	public static final String ID = "id";

	/**
	 * Set only by includeEmptySelection, which has to be called before a fetch for the blank entry
	 * to appear.
	 */
	protected boolean addEmptySelection = false;

	public OptionsDataSource() {
		super();
		DataSourceTextField idField = new DataSourceTextField(ID);
		idField.setPrimaryKey(true);
		DataSourceTextField descriptionField = new DataSourceTextField(DESCRIPTION);
		DataSourceTextField activeCodeField = new DataSourceTextField(ACTIVE_CODE);

		setFields(new DataSourceField[]{idField, descriptionField, activeCodeField});

		setClientOnly(true);
	}

	public void includeEmptySelection() {
		addEmptySelection = true;
	}

	protected abstract ArrayList<ListGridRecord> getOptions();

	/**
	 * Builds one option row using the same attribute names as the fields declared in the
	 * constructor.
	 */
	protected final ListGridRecord buildOption(String id, String description, String activeCode) {
		ListGridRecord options = new ListGridRecord();
		options.setAttribute(ID, id);
		options.setAttribute(DESCRIPTION, description);
		options.setAttribute(ACTIVE_CODE, activeCode);
		return options;
	}

	@Override
	protected final void executeFetch(String requestId, DSRequest request, DSResponse response) throws DataException {
		// The list from getOptions is changed in place by the insert below, so a list reused
		// across fetches would gain another blank entry on each fetch.
		ArrayList<ListGridRecord> options = getOptions();
		if (addEmptySelection) {
			// The blank entry has a null id and active code "Y", and it always sits at index 0.
			options.add(0,buildOption(null, " Select...", "Y"));
		}
		// Every option goes back in one page covering rows 0 to size. For example, three options
		// plus the blank entry give a start of 0, an end of 4 and a total of 4.
		response.setTotalRows(options.size());
		response.setStartRow(0);
		response.setEndRow(options.size());
		response.setData(options.toArray(new ListGridRecord[options.size()]));
		processResponse(requestId, response);
	}

	/**
	 * The write operations are final and empty, so subclasses cannot turn this into an editable
	 * source.
	 */
	@Override
	protected final void executeAdd(String requestId, DSRequest request, DSResponse response)
			throws DataException {

	}

	@Override
	protected final void executeRemove(String requestId, DSRequest request, DSResponse response)
			throws DataException {

	}

	@Override
    protected final void executeUpdate(String requestId, DSRequest request, DSResponse response)
            throws DataException {

    }

	@Override
	protected final EventBus getEventBus() {
		return null;
	}

}
