/*
 * Passes the appeal record the user clicked in the grid to the tab-management object's
 * onSelectAction.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;
import com.cyvaro.memberchart.client.mvp.MemberAppealTabManagement;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberAppealRecordClickHandler implements RecordClickHandler
{
	private MemberAppealTabManagement handler;
	
	public MemberAppealRecordClickHandler( MemberAppealTabManagement _handler )
	{
		handler = _handler;
	}
	
	@Override
	/**
	 * onRecordClick is called when user click a record in the Appeal ListGrid 
	 */
	public void onRecordClick(RecordClickEvent event)
	{
		// The cast assumes the grid holds only MemberAppealRecord rows. Any other record type
		// throws ClassCastException before onSelectAction is reached.
		final MemberAppealRecord record = (MemberAppealRecord) event.getRecord();
		handler.onSelectAction(record);
	}
}
