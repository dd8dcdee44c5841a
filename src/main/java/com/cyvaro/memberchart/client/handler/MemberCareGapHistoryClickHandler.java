/*
 * Opens a gaps-in-care history window for the member held in the management tab presenter's model
 * when the button is clicked.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.memberchart.client.mvp.ManagementTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberCareGapHistoryWindow;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public final class MemberCareGapHistoryClickHandler implements ClickHandler
{

	ManagementTabPresenter presenter;

	public MemberCareGapHistoryClickHandler(final ManagementTabPresenter managementTabPresenter)
	{
		presenter = managementTabPresenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// Create History Window
		final String title = TerminologyHelper.adjustForTerminology("Member Gaps In Care History for ") + presenter.getModel().getMemberId();
		// A new window is built on every click and receives the presenter and the same member id
		// shown in its title.
		final MemberCareGapHistoryWindow careGapHistWin = new MemberCareGapHistoryWindow(title, presenter, presenter.getModel().getMemberId());
		careGapHistWin.showHistory();
	}
}
