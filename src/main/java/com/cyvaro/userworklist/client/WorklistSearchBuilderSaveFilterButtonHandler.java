/*
 * Handles the save-filter button. With no saved filter selected, it opens the save window in
 * create mode. Otherwise it asks whether to update the selected filter or create a new one, and
 * opens the window in the chosen mode.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.UpdateCreateCancelDialog;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class WorklistSearchBuilderSaveFilterButtonHandler implements
		ClickHandler {

	private WorklistSearchBuilderTabPresenter _presenter;
	
	public WorklistSearchBuilderSaveFilterButtonHandler(
			WorklistSearchBuilderTabPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		String filter = _presenter.getView().getSelectedSavedFilter();
		// With no selection there is nothing to update, so no confirmation is shown.
		if (filter == null) {
			_presenter.getView().getWorklistSearchFilterSaveWindow().show(WorklistSearchFilterSaveWindow.ACTION.CREATE);
		} else {
			UpdateCreateCancelDialog.confirm(Constants.PLEASE_CONFIRM, "Do you want to update the selected saved filter or create a new filter?", new BooleanCallback() {
				public void execute(Boolean value) {
					// True selects update, false selects create, and a null answer opens no window
					// at all.
					if (Boolean.TRUE.equals(value)) {
						_presenter.getView().getWorklistSearchFilterSaveWindow().show(WorklistSearchFilterSaveWindow.ACTION.UPDATE);
					} else if (value != null) {
						_presenter.getView().getWorklistSearchFilterSaveWindow().show(WorklistSearchFilterSaveWindow.ACTION.CREATE);					
					}
				}
			});
		}
	}
}
