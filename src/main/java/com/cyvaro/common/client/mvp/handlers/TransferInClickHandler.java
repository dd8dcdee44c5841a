/*
 * A single click and a double-click both run doAction, which asks the recipients control to add
 * the recipients or groups currently selected in it.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.mvp.widget.SelectRecipientsControl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.events.DoubleClickEvent;
import com.smartgwt.client.widgets.events.DoubleClickHandler;

public class TransferInClickHandler implements ClickHandler, DoubleClickHandler
{
	/**
	 * Control that both event paths act on; set once in the constructor and never replaced.
	 */
	private SelectRecipientsControl selectRecipientsControl;

	public TransferInClickHandler(SelectRecipientsControl selectRecipientsControl)
	{
		this.selectRecipientsControl = selectRecipientsControl;
	}

	public void onClick(ClickEvent event)
	{
		doAction();
	}

	/**
	 * Double-click is routed to the same action as a click, so either gesture adds the selection.
	 */
	public void onDoubleClick(DoubleClickEvent event)
	{
		doAction();
	}
	
	private void doAction()
	{
		// add the selected entries to the selected listgrid
		selectRecipientsControl.addSelectedRecipientsOrGroups();
	}
}
