/*
 * Refreshes the data behind an event tab each time that tab is selected, picking which requests to
 * send by the runtime type of the presenter it was built with. For referral, service, prenatal and
 * birth presenters, it first requests the member's admission event list and then refreshes the
 * case list. The prenatal presenter also refreshes its closed prenatal events. Admission and QA
 * presenters refresh only the case list, and a presenter of any other type matches no branch, so
 * nothing happens.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.ProfilePresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

public class EventTabActivatedClickHandler implements TabSelectedHandler
{
	private ProfilePresenter presenter;
	
	public EventTabActivatedClickHandler(ProfilePresenter presenter)
	{
		this.presenter = presenter;
	}

	/**
	 * The branches are tested in order and at most one runs, so a presenter that is an instance of
	 * two of these types is handled by the first match.
	 */
	@Override
	public void onTabSelected(TabSelectedEvent event)
	{
		// reload case list when the tab is activated
		if(presenter instanceof ReferralEventPresenter)
		{
			((ReferralEventPresenter)presenter).issueGetMemberAdmissionEventsListRequest();
			((ReferralEventPresenter)presenter).issueCaseListRefresh();
		}
		else if(presenter instanceof ServiceEventPresenter)
		{
			((ServiceEventPresenter)presenter).issueGetMemberAdmissionEventsListRequest();
			((ServiceEventPresenter)presenter).issueCaseListRefresh();
		}
		else if(presenter instanceof PrenatalEventPresenter)
		{
			((PrenatalEventPresenter)presenter).issueGetMemberAdmissionEventsListRequest();
			((PrenatalEventPresenter)presenter).issueCaseListRefresh();
			((PrenatalEventPresenter)presenter).issueClosedPrenatalEventRefresh();
		}
		else if(presenter instanceof BirthEventPresenter)
		{
			((BirthEventPresenter)presenter).issueGetMemberAdmissionEventsListRequest();
			((BirthEventPresenter)presenter).issueCaseListRefresh();
		}
		else if(presenter instanceof AdmissionEventPresenter)  {
			((AdmissionEventPresenter)presenter).issueCaseListRefresh();
		}
		else if(presenter instanceof QAEventPresenter)  {
			((QAEventPresenter)presenter).issueCaseListRefresh();
		}

	}
}
