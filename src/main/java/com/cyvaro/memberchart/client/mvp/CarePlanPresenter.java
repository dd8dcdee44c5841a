/*
 * Presents a member's care plan, which is shown as a page inside an iframe. It answers event-bus
 * requests coming from that page for the member id, read-only mode and unsaved changes. It also
 * reacts to completed assessments and to show and hide events. Every handler checks the member id
 * or iframe id, so other presenters on the same bus ignore events that are not theirs. Show events
 * place the floating view over the given layout, and hide events hide it only when they come from
 * that same layout.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.common.client.core.AbstractProfilePresenter;
import com.cyvaro.common.client.core.DataSourceFactory;
import com.cyvaro.common.client.core.HandlerRegistrationManager;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedEvent;
import com.cyvaro.memberchart.client.event.AssessmentUpdatedHandler;
import com.cyvaro.memberchart.client.event.CarePlanMemberIdRequestEvent;
import com.cyvaro.memberchart.client.event.CarePlanMemberIdRequestHandler;
import com.cyvaro.memberchart.client.event.CarePlanReadOnlyModeRequestEvent;
import com.cyvaro.memberchart.client.event.CarePlanReadOnlyModeRequestHandler;
import com.cyvaro.memberchart.client.event.CarePlanUnsavedChangesCheckRequestEvent;
import com.cyvaro.memberchart.client.event.CarePlanUnsavedChangesRequestHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewHideEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewHideHandler;
import com.cyvaro.memberchart.client.event.CarePlanViewShowEvent;
import com.cyvaro.memberchart.client.event.CarePlanViewShowHandler;
import com.google.gwt.core.client.Scheduler;
import com.mckesson.mhs.cmp.dto.shared.assessment.CarePlanProfile;
import com.mckesson.mhs.cmp.dto.shared.assessment.MemberCarePlan;

import java.util.Objects;

public class CarePlanPresenter
    extends
        AbstractProfilePresenter<CarePlanView, MemberCarePlan, CarePlanProfile>
    implements
        CarePlanMemberIdRequestHandler,
        CarePlanUnsavedChangesRequestHandler,
        CarePlanReadOnlyModeRequestHandler,
        AssessmentUpdatedHandler,
        CarePlanViewShowHandler,
        CarePlanViewHideHandler
{

    /**
     * Holds the id of the layout the view was last shown over. It is null until a visible show
     * event arrives, so until then only hide events with a null container id match.
     */
    private String containerId;
    /**
     * Set once in the constructor and reported to the page whenever it asks for read-only mode.
     */
    private boolean readOnly;

    public CarePlanPresenter(EventBus eventBus,
                             CarePlanView view,
                             MemberCarePlan model,
                             DataSourceFactory dataSourceFactory,
                             boolean readOnly)
    {
        // The model must not be null, because the registrations below read model.getMemberId().
        super(eventBus, view, model, dataSourceFactory, null);
        this.readOnly = readOnly;
        view.setPresenter(this);

        // Each handler is registered under the member id, so all of one member's registrations are
        // grouped together in the manager.
        HandlerRegistrationManager handlerRegistrationManager = HandlerRegistrationManager.getInstance();

        // Register for required events
        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(CarePlanMemberIdRequestEvent.getType(), this));

        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(CarePlanReadOnlyModeRequestEvent.getType(), this));

        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(CarePlanUnsavedChangesCheckRequestEvent.getType(), this));

        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(AssessmentUpdatedEvent.getType(), this));

        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(CarePlanViewShowEvent.getType(), this));

        handlerRegistrationManager.addRegistration(
            model.getMemberId(),
            eventBus.addHandler(CarePlanViewHideEvent.getType(), this));

        // layout() runs last, after all handlers are in place.
        view.layout();
    }

    @Override
    public void destroyView()
    {
        getView().destroy();
    }

    @Override
    public void hideView()
    {
        getView().hide();
    }

    @Override
    public void showView()
    {
        getView().show();
    }

    @Override
    public String getAutomationIdPrefix()
    {
        return getView().getAutomationIdPrefix();
    }

    @Override
    public void renderView()
    {
        getView().render();
    }

    /**
     * The page names its own iframe. Only the presenter whose view owns that pane fills in the
     * member id, and an event with a null iframe id is left unanswered.
     */
    @Override
    public void onRequest(CarePlanMemberIdRequestEvent event)
    {
        String iframeId = event.getIframeId();
        if (iframeId != null && iframeId.equals(getView().getHtmlPaneId()))
        {
            event.setMemberId(getModel().getMemberId());
        }
    }

   @Override
   public void onRequest(CarePlanUnsavedChangesCheckRequestEvent event)
   {
       // Only a view with unsaved edits is attached to the event, so an event that comes back
       // empty means no unsaved changes for this member.
       if(event.getMemberId()!=null && event.getMemberId().equals(getModel().getMemberId())){
           if (getView().isCarePlanDirty())
            event.setViewWithUnsavedChanges(getView());
       }
   }
   
    public void setCarePlanContentsURL(String url)
    {
        getView().setCarePlanContentsURL(url);
    }

    @Override
    public void onAssessmentUpdated(AssessmentUpdatedEvent event)
    {
        // Only completed assessments for this member reload the page. Updates that are still in
        // progress do nothing.
        if (getModel().getMemberId().equals(event.getMemberId()))
        {
            if (event.isAssessmentCompleted())
            {
                getView().refresh();
            }
        }
    }

    @Override
    public void onShow(final CarePlanViewShowEvent event)
    {
        if (getModel().getMemberId().equals(event.getMemberId()))
        {
            // The layout's visibility and absolute position are read in a deferred command, after
            // the current event handling has finished, rather than while the event is still being
            // handled.
            Scheduler.get().scheduleDeferred(new Scheduler.ScheduledCommand()
            {
                public void execute()
                {
                    if (event.getLayout().isVisible())
                    {
                        // The container id is recorded whenever the layout is visible, even when
                        // the position check below skips the resize.
                        containerId = event.getLayout().getID();

                        // Only position the view once the layout sits more than 50 pixels from the top.
                        int left = event.getLayout().getAbsoluteLeft();
                        int top = event.getLayout().getAbsoluteTop();
                        int width = event.getLayout().getWidth();
                        int height = event.getLayout().getHeight();
                        // For example, a layout at top 30 leaves the view where it was, while a
                        // layout at top 120 moves the view onto it and shows it.
                        if (top > 50)
                        {
                            getView().resizeTo(left, top, width, height);
                        }
                    }
                }
            });
        }
    }

    @Override
    public void onHide(CarePlanViewHideEvent event)
    {
        // Both the member and the container must match, so a hide event from another layout that
        // shows the same member has no effect.
        if (getModel().getMemberId().equals(event.getMemberId()) && Objects.equals(containerId, event.getContainerId()))
        {
            getView().hide();
        }
    }

    @Override
    public void onRequest(CarePlanReadOnlyModeRequestEvent event)
    {
        // Same ownership test as the member-id request: only the view whose pane id matches
        // answers with this presenter's fixed read-only flag.
        String iframeId = event.getIframeId();
        if (iframeId != null && iframeId.equals(getView().getHtmlPaneId()))
        {
            event.setReadOnly(readOnly);
        }
    }
}
