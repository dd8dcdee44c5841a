/*
 * Opens an appeal tab through the member tab presenter, passing it this referral event presenter.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class ReferralEventAppealButtonClickHandler  implements ClickHandler {
	
	private final ReferralEventView view;
	private ReferralEventPresenterImpl presenter;
	
	public ReferralEventAppealButtonClickHandler(ReferralEventView view, ReferralEventPresenterImpl presenter){
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event){
		presenter.getMemberTabPresenter().createAppealTab(presenter);
	}
}
