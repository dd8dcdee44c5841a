/*
 * Handles the reply to a member coverage list request for the admission event screen. On success
 * it gives the coverage list to the presenter, wraps it in a MemberCoverageDS for the view's
 * coverage options, and stores it as the view's previous value. It then preselects a coverage when
 * exactly one entry is active. On failure it defers to the base class and, when retries are
 * allowed, resubmits the stored request with this same callback.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

public final class GetAdmissionMemberCoverageListAsyncCallback extends BaseAsyncCallback<GetMemberCoverageListResponse> {
	private final AdmissionEventView _view;
	private final AdmissionEventPresenter _presenter;
	private final GetMemberCoverageListRequest _request ;
	
	public GetAdmissionMemberCoverageListAsyncCallback(AdmissionEventView view, AdmissionEventPresenter presenter,	GetMemberCoverageListRequest request,
													   boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType ) {
		super(new SimpleAsyncCallbackWatcherImpl(),canRetry, blockingRetry, businessServiceType);
		_view = view;
		_presenter = presenter;
		_request = request;
	}
	
	@Override
	public void onFailure(Throwable caught) { 
		super.onFailure(caught);
		
		// The retry reuses the original request and this same instance, so the stored view,
		// presenter and request carry over unchanged.
		if (canRetry()) {
			onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
		}
	}
	
	@Override
	public void onSuccess(GetMemberCoverageListResponse result) {
		super.onSuccess(result);
		
		// GWT.isClient() is false outside a browser client, so the view and presenter are left
		// untouched there.
		if (!GWT.isClient()) return;
		
		_presenter.setMemberCoverageList(result.getMemberCoverageLookupList());
		_view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));
		_view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());
		
		if(result.getMemberCoverageLookupList()!= null) {
			int activeCount = 0;
			MemberCoverageLookupDTO activeCoverage = null;
			for(MemberCoverageLookupDTO dto : result.getMemberCoverageLookupList()) {
				// Each id is cast to MemberCoverageLookupIdDTO to read its active flag; the loop
				// counts active entries and keeps the last one seen.
				if(((MemberCoverageLookupIdDTO) dto.getId()).getIsActive()) {
					++activeCount;
					activeCoverage = dto;
				}
			}
			
			// Only a lone active entry is auto-selected: with one active out of three it becomes
			// the value, while zero or two active entries leave the selection unchanged.
			if(activeCount == 1) _view.setMemberCoverageValue(activeCoverage);
		}
	}

	@Override
	public String getHumanDescription() {
		return "Get Member Coverage data";
	}

}
