package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.grid.events.RecordDoubleClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordDoubleClickHandler;

/**
 * Adds the double-clicked available criteria to the selected inclusion or exclusion criteria, as
 * the Add button does.
 */
public class WorklistCriteriaDoubleClickHandler implements RecordDoubleClickHandler {

	private WorklistSearchBuilderTabPresenter _presenter;
	private String _criteriaList;

	/**
	 * @param criteriaList "inclusion" or "exclusion", the criteria list the handler adds to.
	 */
	public WorklistCriteriaDoubleClickHandler(WorklistSearchBuilderTabPresenter presenter, String criteriaList) {
		_presenter = presenter;
		_criteriaList = criteriaList;
	}

	/**
	 * The event's record is not read; the view's add method decides what is added, as it does for
	 * the Add button.
	 */
	@Override
	public void onRecordDoubleClick(RecordDoubleClickEvent event) {
		// Only "exclusion" selects the exclusion list; any other value, null included, adds to
		// inclusion.
		if ("exclusion".equals(_criteriaList)) {
			_presenter.getView().addExclusionCriteriaItem();
		} else {
			_presenter.getView().addInclusionCriteriaItem();
		}
	}
}
