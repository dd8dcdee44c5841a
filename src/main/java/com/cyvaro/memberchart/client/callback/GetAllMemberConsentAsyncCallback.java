/*
 * Completes a SmartGWT data source fetch of member consents once the asynchronous service answers.
 * The data source, its request id, the DSResponse and the start row are captured at construction.
 * onSuccess fills the response with MemberConsentRecord rows and paging bounds, and
 * onCancelRetryDialog returns it marked as failed. Both paths then call processResponse with the
 * stored request id. Along the way onSuccess decides whether the view's add-consent button is
 * enabled.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.GetMemberConsentRequest;
import com.cyvaro.common.shared.service.action.GetMemberConsentResponse;
import com.cyvaro.extension.client.data.MemberConsentRecord;
import com.cyvaro.memberchart.client.mvp.MemberConsentView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;
import com.smartgwt.client.data.DSResponse;

import java.util.ArrayList;
import java.util.Date;

public final class GetAllMemberConsentAsyncCallback extends BaseAsyncCallback<GetMemberConsentResponse> {
	private final DSResponse _response;
	private final String _requestId;
	private final int _startRow;
	private final String _dsType;
	private final GwtRpcDataSource _dataSource;
	private final GetMemberConsentRequest _request;
	private final MemberConsentView view;
	/**
	 * Starts true and can only be cleared inside onSuccess; its final value is passed to the view.
	 */
	private boolean  enableAdd = true;
	
	public GetAllMemberConsentAsyncCallback(DSResponse response, String requestId, int startRow, String dsType, GwtRpcDataSource dataSource, GetMemberConsentRequest request,
											  boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType,MemberConsentView consentView) {
		super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
		_response = response;
		_requestId = requestId;
		_startRow = startRow;
		_dsType = dsType;
		_dataSource = dataSource;
		_request = request;
		view = consentView;
	}
	
	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		
		if (canRetry()) {
			onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}

	@Override
	protected void onCancelRetryDialog(String msg, Throwable caught) {
		super.onCancelRetryDialog(msg, caught);
		
		// Without this the data source would keep waiting on the fetch; once the user declines a
		// retry, the response goes back with status -1 under the same request id.
		_response.setStatus(-1);
		_dataSource.processResponse(_requestId, _response);
	}

	@SuppressWarnings("deprecation")
	@Override
	public void onSuccess(GetMemberConsentResponse result) {
		super.onSuccess(result);
		
		if (!GWT.isClient())
			return;
		MemberConsentRecord[] records;
		
		// A null consents wrapper is treated as an empty list, which takes the zero-row branch.
		ArrayList<MemberConsentDTO> searchResults = result.getConsents() != null
				? result.getConsents().getMemberConsentList(): new ArrayList<MemberConsentDTO>();
		
		if(searchResults.size() > 0){
			_response.setTotalRows(searchResults.size());
			_response.setStartRow(_startRow);
			// The end row is the start plus the count, so a start of 20 with 5 consents gives rows
			// 20 to 25 and a total of 5.
			_response.setEndRow(_startRow + searchResults.size());
		
			records = new MemberConsentRecord[searchResults.size()];
			for(int i = 0; i < searchResults.size(); i++) {
				MemberConsentRecord newRecord = new MemberConsentRecord(searchResults.get(i));
	
				// A consent with an end date for which CalendarUtil.beforeToTheSecond(now,
				// endDate) holds is shown disabled. Any other consent, including one with no end
				// date, turns the add button off.
				if(newRecord.getAttributeAsDate("endDate") !=null){
					if(CalendarUtil.beforeToTheSecond(new Date(), newRecord.getAttributeAsDate("endDate"))){
						newRecord.setEnabled(false);
					}else{enableAdd = false;}
				}
				else{enableAdd = false;}
				records[i] = newRecord;
			}
			
			GwtLogger.debug( _dsType + "DS.transformRequest.FETCH.onSuccess(start, end, total, size) = " + _response.getStartRow() + ", " + _response.getEndRow() + ", " + _response.getTotalRows() + ", " + searchResults.size());
			_response.setData(records);
		}else{
			// With no consents the response is zeroed and given an empty array, and the add button
			// stays enabled.
			_response.setTotalRows(0);
			_response.setStartRow(0);
			_response.setEndRow(0);
			records = new MemberConsentRecord[0];
			_response.setData(records);
		}
		view.enableAddConsentButton(enableAdd);
		_dataSource.processResponse(_requestId, _response);
	}
	
	@Override
	public String getHumanDescription() {
		return "Get Member Consent";
	}

}
