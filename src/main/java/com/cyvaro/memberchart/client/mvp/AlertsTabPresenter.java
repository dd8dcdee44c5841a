package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractPresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberAlertListRequest;
import com.cyvaro.common.shared.service.action.GetMemberAlertListResponse;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;

/**
 * Presenter for the portlet displaying a listgrid of Alerts for a given Member,
 * fetching its display information using a GetMemberAlertListRequest.
 */
public class AlertsTabPresenter
   extends AbstractPresenter<AlertsTabView, GetMemberAlertListResponse>
    implements AssessmentUpdatedHandler
{
   /**
    * Prefix for automation IDs, shared with AlertsTabViewImpl.
    */
   public static final String ID_PREFIX = "alerts";
   private String memberId;

   /**
    * Constructor.
    *
    * @param eventBus
    * @param datSourceFactory
    * @param view
    * @param memberId
    */
   public AlertsTabPresenter(EventBus eventBus, DataSourceFactory datSourceFactory, AlertsTabView view,
         String memberId)
   {
      // The registration is grouped by member ID in HandlerRegistrationManager, so it can be
      // dropped together with the member's other handlers.
      super(eventBus, view, null, datSourceFactory);
      this.memberId = memberId;
      HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();
      handlerRegistrationManager.addRegistration(getMemberId(),
            getEventBus().addHandler(AssessmentUpdatedEvent.getType(), this));
      // The presenter must be set before layout, because layout builds the data source from
      // getPresenter.
      view.setPresenter(this);
      view.layout();
   }

   @Override
   public String getAutomationIdPrefix()
   {
      return ID_PREFIX;
   }

   @Override
   public void renderView()
   {
      this.getView().render();
   }
   
   @Override
   public void onAssessmentUpdated(AssessmentUpdatedEvent event)
   {
      // An assessment of this member was completed, so refetch the data next time it's needed.
      if (getMemberId().equals(event.getMemberId()) && event.isAssessmentCompleted())
      {
         // Clearing the model makes the next loadModel call fetch from the service again instead
         // of using the cached response.
         setModel(null);
         getView().refresh();
      }
   }
   
   /**
    * Fetches this view's data from the database via the
    * use case layer.
    */
   public void loadModel(final Callbacks.ResponseCallback<GetMemberAlertListResponse> callback)
   {
      // Only call the usecase service if the model has not yet been loaded
      if (getModel() == null)
      {
         // The response is cached with setModel before the caller's callback runs; on error no
         // model is kept, so a later call tries again.
         GetMemberAlertListRequest requestCommand = new GetMemberAlertListRequest(memberId);
         BusinessServiceFactory.getUseCaseService().execute(requestCommand,
               Callbacks.createRetriableCallback(BusinessServiceType.USECASE, requestCommand,
                     new Callbacks.ResponseCallback<GetMemberAlertListResponse>()
            {
               @Override
               public void onSuccess(GetMemberAlertListResponse response)
               {
                  setModel(response);
                  if (callback != null)
                  {
                     callback.onSuccess(response);
                  }
               }

               @Override
               public void onError()
               {
                  if (callback != null)
                  {
                     callback.onError();
                  }
               }
            }));
      }
      // If the model has already been loaded, immediately return the callback.
      else if (callback != null)
      {
         callback.onSuccess(getModel());
      }
   }

   private String getMemberId()
   {
      return memberId;
   }


}
