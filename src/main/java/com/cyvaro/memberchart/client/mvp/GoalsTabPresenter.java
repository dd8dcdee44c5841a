package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberGoalsRequest;
import com.cyvaro.common.shared.service.action.GetMemberGoalsResponse;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;

public class GoalsTabPresenter extends 
		AbstractPresenter<GoalsTabView, GetMemberGoalsResponse> implements AssessmentUpdatedHandler {

	public static final String ID_PREFIX = "goals";
	
	private String memberId;

	/**
	 * Default class ctor.
	 * 
	 * @param eventBus the event bus
	 * @param dataSourceFactory the datasource factory
	 * @param view the goals tab view
	 * @param memberId the member id
	 */
	public GoalsTabPresenter(final EventBus eventBus, DataSourceFactory dataSourceFactory,
			final GoalsTabView view, String memberId) {
		super(eventBus, view, null, dataSourceFactory);
		this.memberId = memberId;
		
		HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
		// The registration is keyed by member id, so all of this member's handlers can be removed
		// together.
		handlerRegistrationManager.addRegistration(this.memberId,
				getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));

		view.setPresenter(this);
		// The presenter must be set before layout(), because the view reads it while building its
		// widgets.
		view.layout();
	}
	
    /**
     * Returns a String containing the automation prefix identifier for this component.
     *
     * @return the automation id prefix
     */
	@Override
	public String getAutomationIdPrefix() {
		return ID_PREFIX;
	}

	/**
	 * @see com.cyvaro.common.client.core.AbstractPresenter#renderView()
	 */
	@Override
	public void renderView() {
		getView().render();
	}
	
	public String getMemberId() {
		return memberId;
	}

	@Override
	public void onAssessmentUpdated(AssessmentUpdatedEvent event) {
		// update the assessment view model only if this member is up for event
		if (getMemberId().equals(event.getMemberId()) && event.isAssessmentCompleted()) {
			// The cached model is cleared so that loadModel, called during refresh, fetches fresh
			// goals instead of returning stale ones.
			setModel(null); // in case that the loadModel is called in refresh
			getView().refresh();
		}
	}
	
	/**
	 * Loads the model and calls the optional callback when received from the service.
	 * 
	 * @param callback the response callback to call when the model is loaded (optional)
	 */
	
	public void loadModel(final Callbacks.ResponseCallback<GetMemberGoalsResponse> callback) {
		// The model is cached: once loaded, later calls answer from memory until setModel(null)
		// clears it.
		if (getModel() == null) { // for the very first time or reloaded
			GetMemberGoalsRequest request = new GetMemberGoalsRequest(getMemberId());
			// The call goes through a retriable callback. If the model is already loaded and
			// callback is null, nothing happens.
			BusinessServiceFactory.getUseCaseService().execute(request, Callbacks.createRetriableCallback(
					BusinessServiceType.USECASE,
					request,
					new Callbacks.ResponseCallback<GetMemberGoalsResponse>() {
						@Override
						public void onSuccess(GetMemberGoalsResponse response) {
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
					}));
		} else if (callback != null) {
			callback.onSuccess(getModel());
		}
	}

}
