/*
 * Completes a SmartGWT data source update for a member contact address. The DSResponse and request
 * id are captured when the data source starts the request. On a client-side success the updated
 * address is wrapped as a single record, set as the response data and passed back to the data
 * source under that id. Failure retries the stored request when allowed. If the retry dialog is
 * cancelled, the same response is returned with a failure status, so the data source's request is
 * answered on both paths.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.data.GwtRpcDataSource;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressRequest;
import com.cyvaro.common.shared.service.action.UpdateMemberContactAddressResponse;
import com.cyvaro.memberchart.client.datasource.MemberContactAddressRecord;
import com.cyvaro.memberchart.client.mvp.MemberProfilePresenter;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.smartgwt.client.data.DSResponse;

/**
 * <p>
 * Callback for updating a member contact address; hands the updated address
 * back to the data source.
 * </p>
 *
 */
public class UpdateMemberContactAddressAsyncCallback extends BaseAsyncCallback<UpdateMemberContactAddressResponse> {

	/**
	 * Belongs to the pending data source request. It is filled in here and handed back together
	 * with requestId.
	 */
	private final DSResponse response;
	private final String requestId;
	private final GwtRpcDataSource dataSource;
    private final UpdateMemberContactAddressRequest request;

	public UpdateMemberContactAddressAsyncCallback(DSResponse response, String requestId, 
											String dsType,
											GwtRpcDataSource dataSource, 
											UpdateMemberContactAddressRequest request, 
											boolean canRetry,
											boolean blockingRetry, 
											BusinessServiceType businessServiceType,
											MemberProfilePresenter presenter) {
        super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
        this.response = response;
		this.requestId = requestId;
		this.dataSource = dataSource;
        this.request = request;
	}

	@Override
	public void onFailure(Throwable t) {
		super.onFailure(t);
		if(super.canRetry()) {
			super.onRetry(t, request, this, "Could not complete " + getHumanDescription() + " : " + t.getMessage());
		}
	}
	
	@Override
	protected void onCancelRetryDialog(String failureMessage, Throwable t) {
		super.onCancelRetryDialog(failureMessage, t);
		// In SmartGWT a status of -1 marks the response as a failure, so the data source ends the
		// request without new data.
		response.setStatus(-1);
		dataSource.processResponse(requestId, response);
	}


	@Override
	public void onSuccess(UpdateMemberContactAddressResponse result) {

		super.onSuccess(result);

		// server side stops here.
		if (!GWT.isClient()) {
			return;
		}
		
		MemberAddressDTO addedAddress = result.getMemberUpdatedAddress();

		// The data source gets a one-element array holding the updated address as its only record.
		MemberContactAddressRecord[] memberAddresses = new MemberContactAddressRecord[1];
		memberAddresses[0] = new MemberContactAddressRecord(addedAddress);
		
    	response.setData(memberAddresses);

		// Matching on requestId lets the data source complete the request that created this
		// callback.
		dataSource.processResponse(requestId, response);    
	}
	
	@Override
	public String getHumanDescription() {
		return "Update Member Contact Address ";
	}
}
