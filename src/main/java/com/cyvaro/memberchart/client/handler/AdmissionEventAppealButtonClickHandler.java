/*
 * Opens an appeal tab when the appeal button is clicked, by asking the presenter's member tab
 * presenter to create it and passing this presenter along.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.AdmissionEventViewImpl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class AdmissionEventAppealButtonClickHandler implements ClickHandler
{
	private final AdmissionEventViewImpl view;
	private AdmissionEventPresenterImpl presenter;

	public AdmissionEventAppealButtonClickHandler(AdmissionEventViewImpl view, AdmissionEventPresenterImpl presenter)
	{
		this.view = view;
		this.presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent clickEvent)
	{
		presenter.getMemberTabPresenter().createAppealTab(presenter);
	}
}
