/*
 * Handles the reply to creating or updating a member savings entry through the member tab view. On
 * success it logs, closes the savings create window and refreshes the savings grid. On failure it
 * only shows an error dialog, so this callback leaves the window open.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.MemberSavingsPersistResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabView;

public class MemberSavingsCreateAsyncCallback extends BaseAsyncCallback<MemberSavingsPersistResponse>
{
	
	private MemberTabView memberTabView;
	
	public MemberSavingsCreateAsyncCallback(final MemberTabView memberTabView)
	{
		this.memberTabView = memberTabView;
	}
	
	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		// For a failure whose message is "timeout", the dialog reads "Create/Update Member Savings
		// failed: timeout".
		memberTabView.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
	}

	@Override
	public void onSuccess(final MemberSavingsPersistResponse result)
	{
		super.onSuccess(result);
		
		GwtLogger.debug(getHumanDescription() + " successful");	
		// The window is closed first, and then the grid is refreshed so that the list shows the
		// saved entry.
		memberTabView.cancelSavingsCreateWindow();
		memberTabView.refreshSavingsListgrid();
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Create/Update Member Savings";
	}

}
