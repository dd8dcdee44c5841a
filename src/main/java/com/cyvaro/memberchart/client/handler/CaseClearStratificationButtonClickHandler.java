/*
 * Clears the stratification controls on the case view when clicked. The whole action is left to
 * the view, and the stored presenter takes no part.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.CasePresenterImpl;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class CaseClearStratificationButtonClickHandler implements ClickHandler {

	private final CaseView _view;
	private final CasePresenterImpl _presenter;	
	
	public CaseClearStratificationButtonClickHandler(CaseView view, CasePresenterImpl presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		_view.clearStratificationControls();
	}	
}
