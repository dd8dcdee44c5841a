/*
 * Disables the all-providers presenter's history button each time its tab is selected. Nothing
 * here enables it again, and the presenter is dereferenced on every selection, so it must not be
 * null.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberAllProvidersPresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

public class MemberAllProvidersTabSelectedHandler implements TabSelectedHandler
{
	private final MemberAllProvidersPresenter _presenter;

	public MemberAllProvidersTabSelectedHandler(final MemberAllProvidersPresenter presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void onTabSelected(TabSelectedEvent event)
	{
		_presenter.disableHistoryButton();
	}
}
