package com.cyvaro.common.client.mvp;

import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * 
 * Cancels any edits on the main top level of the facility profile and redisplays the last good data.
 *
 */
public class FacilityProfileCancelButtonClickHandler implements ClickHandler {
	
	private final FacilityProfileView view;
	private final FacilityProfilePresenter presenter;
	
	public FacilityProfileCancelButtonClickHandler(FacilityProfileView view, FacilityProfilePresenter presenter) {
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		
		// Leaves edit mode first, then clears errors, then redisplays the last good model,
		// dropping unsaved input.
		view.setEditMode(false);
		view.clearErrorMessagePanel();
		view.populateFromModel(view.getLastGoodModel());
		
	}
}
