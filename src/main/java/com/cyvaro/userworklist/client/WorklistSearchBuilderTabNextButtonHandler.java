/*
 * Moves the search builder view to its next page when the next button is clicked, leaving the
 * choice of page to the view's gotoNextPage.
 */
package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class WorklistSearchBuilderTabNextButtonHandler implements ClickHandler {

	private WorklistSearchBuilderTabPresenter _presenter;
	
	public WorklistSearchBuilderTabNextButtonHandler(WorklistSearchBuilderTabPresenter presenter) {
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		_presenter.getView().gotoNextPage();
	}
}
