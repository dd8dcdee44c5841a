package com.cyvaro.common.client.mvp;

import com.smartgwt.client.types.ListGridEditEvent;
import com.smartgwt.client.types.RowEndEditAction;
import com.smartgwt.client.widgets.grid.events.RowEditorEnterHandler;
import com.smartgwt.client.widgets.grid.events.RowEditorExitHandler;

/**
 * Provides a base class for ListGrids which lets a user edit a page of data using the row editor component.
 */
public abstract class RowEditorListGrid extends ManagedListGrid implements RowEditorEnterHandler, RowEditorExitHandler {

	/**
	 * Creates a ListGrid which lets a user edit a page of data using the row editor component.
	 * 
	 * @param automationID the automation ID to assign to this ListGrid
	 */
	protected RowEditorListGrid(final String automationID) {
		// Order matters: the ID is set and auto-fetch switched off before row editing is
		// configured, so the grid never fetches on its own and callers must trigger loading.
		super();

		setID(automationID);
		setAutoFetchData(false);
		configEditByRow();
		preventReordering();
		setCanEdit(true);
	}

	/**
	 * implementations of this base class should specify the various fields to display in the ListGrid.
	 */
	public abstract void configFields();

	/**
	 * provides common row editing capabilities using the row editor component.
	 */
	protected void configEditByRow() {

		// The grid registers itself as handler for both editor events, so subclasses must
		// implement the enter and exit callbacks.
		addRowEditorExitHandler(this);
		addRowEditorEnterHandler(this);
		// A single click opens the whole row for editing, since cell-by-cell editing is turned off
		// on the next line.
		setEditEvent(ListGridEditEvent.CLICK);
		setEditByCell(false);
		// DONE ends editing at the last row instead of adding a new one.
		setListEndEditAction(RowEndEditAction.DONE);
		setHeaderHeight(24);
		setHeaderSpanHeight(24);
	}

	/**
	 * provides common logic to prevent sorting and grouping in the ListGrid.
	 */
	protected void preventReordering() {
		// Sorting and grouping stay off so row positions hold still while a row editor is open.
		setCanSort(false);
		setCanGroupBy(false);
	}
}
