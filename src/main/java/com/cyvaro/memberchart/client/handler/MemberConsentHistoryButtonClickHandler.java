/*
 * Opens a consent history window for the presenter's member when the history button is clicked.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberConsentHistoryWindow;
import com.cyvaro.memberchart.client.mvp.MemberConsentPresenter;
import com.cyvaro.memberchart.client.mvp.MemberConsentView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class MemberConsentHistoryButtonClickHandler implements ClickHandler
{
	private final MemberConsentView _view;
	private final MemberConsentPresenter _presenter;

	public MemberConsentHistoryButtonClickHandler(final MemberConsentView view, final MemberConsentPresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// The member id is appended as is, so member 12345 gives the title Member Consent History
		// for 12345.
		final String title = "Member Consent History for " + _presenter.getMemberId();
		// A new window is created on every click and shows its history immediately through
		// showHistory. The member id is read a second time here for the window's own lookup.
		final MemberConsentHistoryWindow memberConsentHistoryWindow = new MemberConsentHistoryWindow(title, _presenter, _presenter.getMemberId());
		memberConsentHistoryWindow.showHistory();
	}
}
