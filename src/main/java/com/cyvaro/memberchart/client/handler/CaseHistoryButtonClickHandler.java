package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.CaseHistoryWindow;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * Opens a "Case History" query window from the "Case" gui for the given member id and case seq so that the user can see a list of case history for the open Case view.
 */
public final class CaseHistoryButtonClickHandler implements ClickHandler {

	private final CaseView _view;
	private final CasePresenter _presenter;	
	
	public CaseHistoryButtonClickHandler(CaseView view, CasePresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event) {
		// The title is shown in the history window, and its leading space is part of that text.
		String title = " Case History for " + _presenter.getMemberId();
		
		CaseHistoryWindow historyWindow = new CaseHistoryWindow(title, _presenter, _presenter.getMemberId(), _presenter.getCaseSeq());
		
		historyWindow.showHistory();
	}	
}
