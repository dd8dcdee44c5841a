/*
 * On click, marks user activity for the timeout manager, then builds a new search builder view and
 * presenter. They are wired to the worklist presenter's event bus, data source factory and view.
 * The new view is shown straight away.
 */
package com.cyvaro.userworklist.client;

import com.cyvaro.common.client.core.TimeoutManager;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class WorklistNewSearchButtonClickHandler implements ClickHandler {

	private WorklistPresenter _presenter;
	
	public WorklistNewSearchButtonClickHandler(WorklistPresenter presenter) {
		_presenter = presenter;
	}
	
	@Override
	public void onClick(ClickEvent event) {
		
		TimeoutManager.getInstance().updateLastCalled();

		WorklistSearchBuilderTabViewImpl worklistSearchBuilderViewImpl = new WorklistSearchBuilderTabViewImpl();

		// null: no existing search definition is passed to the presenter
		WorklistSearchBuilderTabPresenter presenter = new WorklistSearchBuilderTabPresenterImpl(
				_presenter.getEventBus(),
				worklistSearchBuilderViewImpl,
				null, _presenter.getDataSourceFactory(), _presenter.getView());

		// Every click creates a fresh view and presenter pair, so nothing from an earlier search
		// builder is reused.
		presenter.getView().show();
	}
}
