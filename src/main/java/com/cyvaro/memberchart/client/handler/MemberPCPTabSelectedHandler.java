/*
 * Disables the PCP presenter's history button each time the tab this handler is registered on is
 * selected, using the presenter given at construction.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberPCPPresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

/**
 * Disable History Button when the Tab is selected.
 * 
 */
public class MemberPCPTabSelectedHandler implements TabSelectedHandler 
{
	private final MemberPCPPresenter _presenter;
	
	public MemberPCPTabSelectedHandler(MemberPCPPresenter presenter) 
	{
		_presenter = presenter;
	}

	@Override
	public void onTabSelected( TabSelectedEvent event)
	{
		_presenter.disableHistoryButton();
	}
}
