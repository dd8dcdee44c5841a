package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.mvp.MemberPCPPresenterImpl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

/**
 * 
 * The handler is responsible for handling the Cancel button click.
 * 
 */
public class MemberPCPCancelButtonClickHandler implements ClickHandler 
{
	
	 private final MemberPCPPresenterImpl _presenter;


	public MemberPCPCancelButtonClickHandler(MemberPCPPresenterImpl presenter) 
	{
		_presenter = presenter;
	}

	/**
	 * Clear the Provider Selection window.
	 * 
	 */
	@Override
	public void onClick(ClickEvent event)
	{
		// Only the selection window is cleared; nothing is saved and no request is sent.
		_presenter.getView().clearProviderSelectionWindow();
	}
}
