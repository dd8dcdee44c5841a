/*
 * Presents one member's interventions. It holds the member ID, lazily loads the interventions
 * response, caches it as its model, and listens for assessment updates on the event bus. The
 * constructor registers the listener under the member ID. It then sets itself on the view before
 * calling layout, because the view builds its grid from the presenter. A completed assessment for
 * the same member clears the cached model and refreshes the view.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberInterventionRequest;
import com.cyvaro.common.shared.service.action.GetMemberInterventionResponse;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;

public class InterventionsTabPresenter extends AbstractPresenter<InterventionsTabView, GetMemberInterventionResponse>
        implements AssessmentUpdatedHandler {
    public static final String ID_PREFIX = "interventions";

    private final String memberId;


    public InterventionsTabPresenter(EventBus eventBus, DataSourceFactory dataSourceFactory, InterventionsTabView view, String memberId){
        super(eventBus, view, null, dataSourceFactory);
        this.memberId = memberId;
        HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
        // The handler registration is kept by HandlerRegistrationManager under the member ID
        // rather than in this object.
        handlerRegistrationManager.addRegistration(this.memberId, getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));

        view.setPresenter(this);
        view.layout();
    }

    @Override
    public String getAutomationIdPrefix() {
        return ID_PREFIX;
    }

    @Override
    public void onAssessmentUpdated(AssessmentUpdatedEvent event) {
        // Events for other members, or for assessments not yet completed, are ignored. Clearing
        // the model first makes the next loadModel call go back to the service instead of
        // returning the stale response.
        if(getMemberId().equals(event.getMemberId()) && event.isAssessmentCompleted()){
            setModel(null);
            getView().refresh();
        }
    }

    @Override
    public void renderView() {
        getView().render();
    }

    public String getMemberId(){
        return memberId;
    }

    /**
     * If a model is cached, it goes straight to the callback with no service call. Otherwise the
     * model is requested by member ID through a retriable use-case callback and stored on success.
     * The callback may be null. On error the model stays null, so the next call tries again.
     */
    public void loadModel(final Callbacks.ResponseCallback<GetMemberInterventionResponse> callback) {
        if (getModel() == null) {
            GetMemberInterventionRequest request = new GetMemberInterventionRequest(getMemberId());

            BusinessServiceFactory.getUseCaseService().execute(request,
                    Callbacks.createRetriableCallback(BusinessServiceType.USECASE, request, new Callbacks.ResponseCallback<GetMemberInterventionResponse>() {
                        @Override
                        public void onSuccess(GetMemberInterventionResponse response) {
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
        }
        else if (callback != null) {
            callback.onSuccess(getModel());
        }
    }

}
