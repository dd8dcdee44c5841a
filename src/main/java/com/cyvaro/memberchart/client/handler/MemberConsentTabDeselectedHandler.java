/*
 * Disables the consent presenter's history button whenever the consent tab loses selection.
 * Together with the selected handler that enables it, the button stays active only while the tab
 * is shown.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberConsentPresenter;
import com.smartgwt.client.widgets.tab.events.TabDeselectedEvent;
import com.smartgwt.client.widgets.tab.events.TabDeselectedHandler;

public class MemberConsentTabDeselectedHandler implements TabDeselectedHandler
{

	private final MemberConsentPresenter _presenter;

	public MemberConsentTabDeselectedHandler(final MemberConsentPresenter presenter)
	{
		_presenter = presenter;
	}

	@Override
	public void onTabDeselected(TabDeselectedEvent event)
	{
		_presenter.disableHistoryButton();
	}
}
