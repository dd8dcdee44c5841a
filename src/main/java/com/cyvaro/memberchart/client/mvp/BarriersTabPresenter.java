/*
 * Presents the barriers tab by loading the member's barriers through the use-case service and
 * keeping the response as its model. It listens for assessment-updated events and files that
 * registration under the member id in the shared HandlerRegistrationManager. A completed
 * assessment for the same member clears the model and refreshes the view, so the next loadModel
 * call queries again. The constructor attaches itself to the view and then calls the view's
 * layout, so layout can already reach getPresenter.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberBarriersRequest;
import com.cyvaro.common.shared.service.action.GetMemberBarriersResponse;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;
import com.mckesson.mhs.cmp.dto.shared.search.MemberBarrierSearchCriteriaDTO;

public class BarriersTabPresenter extends AbstractPresenter<BarriersTabView, GetMemberBarriersResponse> implements AssessmentUpdatedHandler {

	public static final String ID_PREFIX = "barriers";

	private String memberId;

	public BarriersTabPresenter(EventBus eventBus, DataSourceFactory dataSourceFactory, BarriersTabView view, String memberId) {
		super(eventBus, view, null, dataSourceFactory);
		
		this.memberId = memberId;
		
		HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
		// The handler registration is stored under this member's id in the shared manager.
		handlerRegistrationManager.addRegistration(this.memberId, 
												   getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));

		view.setPresenter(this);
		view.layout();
	}

	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	@Override
	public void onAssessmentUpdated(AssessmentUpdatedEvent event) {
		// Both conditions must hold, the same member and a completed assessment; every other
		// update leaves the cached model in place.
		if (getMemberId().equals(event.getMemberId()) && event.isAssessmentCompleted()) {
			//removing model to mark need to refresh, so when the user selects this tab (again) loadModel will re-query data. 
			setModel(null);
			getView().refresh();
		}
	}

	@Override
	public void renderView() {
		getView().render();
	}
	
	public String getMemberId() {
		return this.memberId;
	}
	
	/**
	 * With no model cached, this sends one request; on success it stores the response and passes
	 * it on, and on error it only signals onError. With a model cached, it answers at once from
	 * the cache. A null callback is allowed in every branch.
	 */
	public void loadModel(final Callbacks.ResponseCallback<GetMemberBarriersResponse> callback) {
		if (getModel() == null) {
			MemberBarrierSearchCriteriaDTO criteria = new MemberBarrierSearchCriteriaDTO();
			criteria.setMemberID(getMemberId());
			
			final GetMemberBarriersRequest request = new GetMemberBarriersRequest(criteria);
			BusinessServiceFactory.getUseCaseService().execute(request,
				Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<GetMemberBarriersResponse>() {
					@Override
					public void onSuccess(GetMemberBarriersResponse response) {
						setModel(response);
						if (callback != null) {
							callback.onSuccess(response);
						}
					}
	
					@Override
					public void onError() {
						if (callback != null) {
							callback.onError();
						}
					}
				})
			);
		}
		else if (callback != null) {
			callback.onSuccess(getModel());
		}
	}
}
