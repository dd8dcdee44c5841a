/*
 * Asks handlers to hide a member's care plan view within a given container. The event carries both
 * ids exactly as passed to fire or the constructor, and dispatch passes the whole event to onHide.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class CarePlanViewHideEvent extends GwtEvent<CarePlanViewHideHandler>
{
   private static final Type<CarePlanViewHideHandler> TYPE = new GwtEvent.Type<CarePlanViewHideHandler>();
   private String memberId;
   private String containerId;

   /**
    * Returns the event handed to the bus, so the caller holds the same instance the handlers
    * received.
    */
   public static CarePlanViewHideEvent fire(EventBus eventBus, String memberId, String containerId)
   {
      CarePlanViewHideEvent event = new CarePlanViewHideEvent(memberId, containerId);
      eventBus.fireEvent(event);
      return event;
   }

   public static Type<CarePlanViewHideHandler> getType()
   {
      return TYPE;
   }

   public CarePlanViewHideEvent(String memberId, String containerId)
   {
      this.memberId = memberId;
      this.containerId = containerId;
   }

   @Override
   protected void dispatch(CarePlanViewHideHandler handler)
   {
      handler.onHide(this);
   }

   @Override
   public Type<CarePlanViewHideHandler> getAssociatedType()
   {
      return getType();
   }

   public String getMemberId()
   {
      return memberId;
   }

   /**
    * Either id is stored as given, including null; nothing here checks them.
    */
   public String getContainerId()
   {
      return containerId;
   }
}
