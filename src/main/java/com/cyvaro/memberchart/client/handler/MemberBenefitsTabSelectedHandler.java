/*
 * Each time the benefits tab is selected, the presenter initializes the tab and then disables its
 * history button, in that order, so the setup runs on every selection and not only the first.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.MemberBenefitsPresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

public class MemberBenefitsTabSelectedHandler implements TabSelectedHandler
{

	private final MemberBenefitsPresenter _presenter;

	public MemberBenefitsTabSelectedHandler(final MemberBenefitsPresenter presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void onTabSelected(final TabSelectedEvent event)
	{
		_presenter.initializeTab();
		_presenter.disableHistoryButton();

	}

}
