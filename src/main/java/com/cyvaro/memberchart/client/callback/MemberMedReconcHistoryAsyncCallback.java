/*
 * Completes a SmartGWT data source fetch of medication reconciliation history. The data source
 * creates this callback with its request id and a DSResponse to fill. On success each history DTO
 * is wrapped in a record, the row range is set, and the response is returned through
 * processResponse. On failure the base retry flow may run. If the user cancels the retry dialog,
 * the response is marked failed and still returned, so the pending fetch ends.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Presenter;
import com.cyvaro.common.client.core.data.GwtRpcDataSourceInterface;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.GetMemberMedReconcHistoryResponse;
import com.cyvaro.memberchart.client.datasource.MemberMedReconcHistoryRecord;
import com.google.gwt.core.client.GWT;
import com.google.gwt.user.client.ui.UIObject;
import com.mckesson.mhs.cmp.dto.shared.members.MemberMedReconcHistoryDTO;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.widgets.form.fields.FormItem;

import java.util.ArrayList;

public final class MemberMedReconcHistoryAsyncCallback extends BaseAsyncCallback<GetMemberMedReconcHistoryResponse> 
{
	/**
	 * Id of the pending data source request; processResponse uses it to match this response to the
	 * fetch that issued it.
	 */
	private final String _requestId;

	/**
	 * Owned by the data source request; this callback fills it in place and then hands it back.
	 */
	private final DSResponse _response;

	/**
	 * Row offset the fetch asked for, echoed as the response start row.
	 */
	private final int _startRow;

	/**
	 * Used only as a prefix in debug log text.
	 */
	private final String _dsType;

	private final GwtRpcDataSourceInterface _dataSource;
	
	private final Presenter _presenter;
	
	/**
	 * Kept so that onRetry can resend the same action.
	 */
	private final Action _request;

	public MemberMedReconcHistoryAsyncCallback(
			final String requestId,
			final DSResponse response, 
			final int startRow,
			final String dsType, 
			final GwtRpcDataSourceInterface dataSource,
			final Presenter presenter, 
			final Action request, 
			final boolean canRetry, 
			final boolean blockingRetry, 
			final BusinessServiceType businessServiceType)
	{
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		this._startRow = startRow;
		this._response = response;
		this._requestId = requestId;
		this._dsType = dsType;
		this._dataSource = dataSource;
		this._presenter = presenter;
		this._request = request;
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		if (super.canRetry()) {
			super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(final String failureMessage, final Throwable caught)
	{
		super.onCancelRetryDialog(failureMessage, caught);
		// Status -1 is SmartGWT's failure status. processResponse must still run, or the grid
		// keeps waiting on the request.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	private String getComponentLabel(final Object item)
	{
		String title = null;
		try
		{
			UIObject uiObj = (UIObject) item;
			title = uiObj.getTitle();
		}
		catch (final Exception e)
		{
			if (item instanceof FormItem)
			{
				FormItem formItem = (FormItem) item;
				if (formItem != null)
				{
					title = formItem.getTitle();
				}
			}
		}
		return title;
	}

	private String normalizeColumnName(String columnName)
	{
		String[] stringArray = columnName.split("_");
		String result = "";
		for (String piece : stringArray)
		{
			char[] pieceChars = piece.toCharArray();
			pieceChars[0] = Character.toUpperCase(pieceChars[0]);
			result += " " + new String(pieceChars);
		}
		return result;
	}

	@Override
	public void onSuccess(final GetMemberMedReconcHistoryResponse result)
	{
		super.onSuccess(result);
		// When not running as client-side GWT code, the method returns before touching the
		// response, and processResponse is not called.
		if (!GWT.isClient())
		{
			return;
		}
		
		final ArrayList<MemberMedReconcHistoryDTO> historyResultList = result.getMemberMedReconcHistoryList();

		// A null list takes the same path as an empty one.
		if (historyResultList != null && historyResultList.size() > 0)
		{
			// The total equals the number of rows returned. For example, startRow 20 with 5 items
			// gives start 20, end 25 and total 5.
			_response.setTotalRows(historyResultList.size());
			_response.setStartRow(_startRow);
			_response.setEndRow(_startRow + historyResultList.size());
			final MemberMedReconcHistoryRecord[] records = new MemberMedReconcHistoryRecord[historyResultList.size()];
			for (int i = 0; i < historyResultList.size(); i++)
			{
				// Records keep the order of the server list.
				records[i] = new MemberMedReconcHistoryRecord(historyResultList.get(i));
			}
			_response.setData(records);

			GwtLogger.debug(_dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows()
					+ ", " + historyResultList.size());
		}
		else
		{
			// An empty result sets the range to 0..0 with an empty array, so the grid receives an
			// empty page rather than no data.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			final MemberMedReconcHistoryRecord[] records = new MemberMedReconcHistoryRecord[0];
			_response.setData(records);
		}

		// Runs after either branch, returning the filled response under the saved request id.
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription()
	{
		return "Get Member Medication Reconciliation History";
	}

}
