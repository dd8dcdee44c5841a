/*
 * Enables the profile presenter's history button whenever the tab is selected, the counterpart of
 * MemberProfileTabDeselectedHandler, which disables it again on deselection.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

/**
 * Enable History Button when the Tab is selected.
 * 
 */
public class MemberProfileTabSelectedHandler implements TabSelectedHandler 
{
	private final MemberProfilePresenter _presenter;
	
	public MemberProfileTabSelectedHandler(MemberProfilePresenter presenter) 
	{
		_presenter = presenter;
	}

	@Override
	public void onTabSelected( TabSelectedEvent event)
	{
		_presenter.enableHistoryButton();
	}
}
