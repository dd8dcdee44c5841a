/*
 * Moves the search builder view to its previous page when the back button is clicked, leaving the
 * choice of page to the view's gotoPreviousPage.
 */
package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class WorklistSearchBuilderTabBackButtonHandler implements ClickHandler {

	private WorklistSearchBuilderTabPresenter _presenter;
	
	public WorklistSearchBuilderTabBackButtonHandler(WorklistSearchBuilderTabPresenter presenter) {
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		_presenter.getView().gotoPreviousPage();
	}
}
