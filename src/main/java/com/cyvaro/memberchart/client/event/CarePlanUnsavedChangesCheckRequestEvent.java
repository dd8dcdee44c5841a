/*
 * Asks listeners whether a member's care plan view holds unsaved edits. fire sends the event with
 * the member id and returns the same instance. A handler that finds such a view records it with
 * setViewWithUnsavedChanges, and the caller reads it back from that instance. dispatch gives each
 * registered handler the event through onRequest.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.memberchart.client.mvp.CarePlanView;
import com.google.gwt.event.shared.GwtEvent;

public final class CarePlanUnsavedChangesCheckRequestEvent extends GwtEvent<CarePlanUnsavedChangesRequestHandler>
{
   private static final Type<CarePlanUnsavedChangesRequestHandler> TYPE = new GwtEvent.Type<CarePlanUnsavedChangesRequestHandler>();
   private String _memberId;
   /**
    * Null until a handler sets it; when several handlers set it, the last call wins.
    */
   private CarePlanView _viewWithUnsavedChanges;

   public static CarePlanUnsavedChangesCheckRequestEvent fire(EventBus eventBus, String memberId)
   {
      CarePlanUnsavedChangesCheckRequestEvent event = new CarePlanUnsavedChangesCheckRequestEvent(memberId);
      eventBus.fireEvent(event);
      return event;
   }

   public static Type<CarePlanUnsavedChangesRequestHandler> getType()
   {
      return TYPE;
   }

   public CarePlanUnsavedChangesCheckRequestEvent(String memberId)
   {
      _memberId = memberId;
   }

   @Override
   protected void dispatch(CarePlanUnsavedChangesRequestHandler handler)
   {
      handler.onRequest(this);
   }

   @Override
   public Type<CarePlanUnsavedChangesRequestHandler> getAssociatedType()
   {
      return getType();
   }

   public String getMemberId()
   {
      return _memberId;
   }

   /**
    * memberId is not final, so a handler can change it before later handlers see the shared event.
    */
   public void setMemberId(String memberId)
   {
      _memberId = memberId;
   }

   public CarePlanView getViewWithUnsavedChanges()
   {
      return _viewWithUnsavedChanges;
   }

   public void setViewWithUnsavedChanges(CarePlanView viewWithUnsavedChanges)
   {
      _viewWithUnsavedChanges = viewWithUnsavedChanges;
   }
}
