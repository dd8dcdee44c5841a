package com.cyvaro.userworklist.client;

import com.smartgwt.client.widgets.Canvas;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Handles the Add and Remove buttons of the inclusion and exclusion criteria; the clicked button
 * is told by its automation ID.
 */
public class WorklistCriteriaButtonHandler implements ClickHandler {

	private WorklistSearchBuilderTabPresenter _presenter;

	public WorklistCriteriaButtonHandler(WorklistSearchBuilderTabPresenter presenter) {
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		// The automation ID is the control name followed by "_" and the view's instance index.
		String id = ((Canvas) event.getSource()).getID();
		// Every ID handled here must contain an underscore. lastIndexOf keeps underscores inside
		// the control name, so "a_b_3" gives "a_b".
		WorklistSearchBuilderTabView.CONTROL control = WorklistSearchBuilderTabView.CONTROL.getByName(id.substring(0, id.lastIndexOf('_')));
		// A source whose name matches no control is ignored.
		if (control == null) {
			return;
		}
		switch (control) {
			case INCLUSION_ADD_BUTTON:
				_presenter.getView().addInclusionCriteriaItem();
				break;
			case INCLUSION_REMOVE_BUTTON:
				_presenter.getView().removeInclusionCriteriaItem();
				break;
			case EXCLUSION_ADD_BUTTON:
				_presenter.getView().addExclusionCriteriaItem();
				break;
			case EXCLUSION_REMOVE_BUTTON:
				_presenter.getView().removeExclusionCriteriaItem();
				break;
			// Any other control that shares this handler does nothing.
			default:
				break;
		}
	}
}
