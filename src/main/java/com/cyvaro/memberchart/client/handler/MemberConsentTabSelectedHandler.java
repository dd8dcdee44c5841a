/*
 * Enables the consent presenter's history button whenever the consent tab is selected. The
 * deselected handler disables it again when the user leaves the tab.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberConsentPresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

public class MemberConsentTabSelectedHandler implements TabSelectedHandler
{

	private final MemberConsentPresenter _presenter;

	public MemberConsentTabSelectedHandler(final MemberConsentPresenter presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void onTabSelected(TabSelectedEvent event)
	{
		_presenter.enableHistoryButton();
	}
}
