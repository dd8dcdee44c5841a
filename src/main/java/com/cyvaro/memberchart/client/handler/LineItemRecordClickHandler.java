/*
 * Forwards a grid record click to a callback, together with the action type fixed at construction.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.callbacks.UIActionCallback;
import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class LineItemRecordClickHandler implements RecordClickHandler
{
	private final UIActionType _buttonActionType;
	private final UIActionCallback _callback;

	public LineItemRecordClickHandler(final UIActionType buttonActionType, final UIActionCallback callback)
	{
		_buttonActionType = buttonActionType;
		_callback = callback;
	}

	@Override
	public void onRecordClick(RecordClickEvent event)
	{
		// A null callback is allowed and turns every click into a no-op.
		if (_callback != null)
		{
			// The record is looked up by its row number in the grid that fired the event.
			_callback.execute(_buttonActionType, event.getViewer().getRecord(event.getRecordNum()));
		}
	}
}
