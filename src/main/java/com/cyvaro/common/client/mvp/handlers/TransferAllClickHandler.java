/*
 * Click handler that empties the recipient selection of the control it was given by calling
 * clearRecipients, whichever button it is attached to.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.mvp.widget.SelectRecipientsControl;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class TransferAllClickHandler implements ClickHandler
{
	/**
	 * Control whose recipients are cleared; set once in the constructor.
	 */
	private SelectRecipientsControl selectRecipientsControl;

	public TransferAllClickHandler(SelectRecipientsControl selectRecipientsControl)
	{
		this.selectRecipientsControl = selectRecipientsControl;
	}

	public void onClick(ClickEvent event)
	{
		selectRecipientsControl.clearRecipients();
	}
}
