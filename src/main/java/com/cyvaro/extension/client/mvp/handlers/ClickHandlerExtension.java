package com.cyvaro.extension.client.mvp.handlers;

import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.grid.ListGridRecord;

/**
 * Extension point for a click handler that acts on one list grid row, such as an action icon drawn
 * in the row.
 */
public interface ClickHandlerExtension extends ClickHandler {

	/**
	 * @param record the row the next click acts on
	 */
	void setListGridRecord(ListGridRecord record);
}
