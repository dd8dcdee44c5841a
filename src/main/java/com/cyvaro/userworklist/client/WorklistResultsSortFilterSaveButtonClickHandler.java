/*
 * Decides whether the sort-filter save window opens in create or update mode when the save button
 * is clicked. The choice depends on whether a saved sort-filter is currently selected in the
 * presenter's view, asking the user first when one is.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.widget.UpdateCreateCancelDialog;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class WorklistResultsSortFilterSaveButtonClickHandler implements ClickHandler 
{

	private WorklistPresenter _presenter;

	public WorklistResultsSortFilterSaveButtonClickHandler(WorklistPresenter presenter) 
	{
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) 
	{	
		String filter = _presenter.getView().getSelectedSavedSortFilter();		

		// With no saved sort-filter selected there is nothing to update, so create mode opens
		// without asking.
		if (filter == null)
		{
			_presenter.getView().getWorklistResultsSortFilterSaveWindow().show(WorklistResultsSortFilterSaveWindow.ACTION.CREATE);
		}
		else
		{	
			UpdateCreateCancelDialog.confirm(Constants.PLEASE_CONFIRM, "Do you want to 'Update' selected saved Sort-Filter or 'Create' a new one?", new BooleanCallback()
			{
				@Override
				public void execute(Boolean value) 
				{
					if(Boolean.TRUE.equals(value))
					{						
						_presenter.getView().getWorklistResultsSortFilterSaveWindow().show(WorklistResultsSortFilterSaveWindow.ACTION.UPDATE);
					}
					else if(value != null)
					{
						_presenter.getView().getWorklistResultsSortFilterSaveWindow().show(WorklistResultsSortFilterSaveWindow.ACTION.CREATE);
					}
				}				
			});
		}
	}
}
