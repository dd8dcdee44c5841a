/*
 * Shows the Manage Filters window on each click by asking the presenter's current view for it. The
 * presenter is given once at construction and kept for every click.
 */
package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Opens the Manage Filters window of the worklist.
 */
public class WorklistManageFiltersButtonClickHandler implements ClickHandler {

	private WorklistPresenter _presenter;

	public WorklistManageFiltersButtonClickHandler(WorklistPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		_presenter.getView().getWorklistManageFiltersWindow().show();
	}
}
