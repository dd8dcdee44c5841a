/*
 * Disables the profile presenter's history button whenever the tab this handler is registered on
 * is deselected, the counterpart of MemberProfileTabSelectedHandler, which enables it.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.smartgwt.client.widgets.tab.events.TabDeselectedEvent;
import com.smartgwt.client.widgets.tab.events.TabDeselectedHandler;

/**
 * Disable History Button when the Tab is deselected.
 * 
 */
public class MemberProfileTabDeselectedHandler implements TabDeselectedHandler 
{
	private final MemberProfilePresenter _presenter;
	
	public MemberProfileTabDeselectedHandler(MemberProfilePresenter presenter) 
	{
		_presenter = presenter;
	}

	@Override
	public void onTabDeselected( TabDeselectedEvent event )
	{
		_presenter.disableHistoryButton();
	}
}
