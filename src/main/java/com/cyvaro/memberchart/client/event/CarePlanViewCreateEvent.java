/*
 * Requests creation of a care plan view for a member. fire wraps the member id in a new event,
 * passes it to the bus and returns that event. dispatch calls onCreateCarePlanView on each handler
 * registered under the shared TYPE.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class CarePlanViewCreateEvent extends GwtEvent<CarePlanViewCreateHandler>
{
   /**
    * One Type serves every instance, so handlers added with getType() match each fired event.
    */
   private static final Type<CarePlanViewCreateHandler> TYPE = new GwtEvent.Type<CarePlanViewCreateHandler>();
   private String memberId;

   public static CarePlanViewCreateEvent fire(EventBus eventBus, String memberId)
   {
      CarePlanViewCreateEvent event = new CarePlanViewCreateEvent(memberId);
      eventBus.fireEvent(event);
      return event;
   }

   public static Type<CarePlanViewCreateHandler> getType()
   {
      return TYPE;
   }

   public CarePlanViewCreateEvent(String memberId)
   {
      this.memberId = memberId;
   }

   @Override
   protected void dispatch(CarePlanViewCreateHandler handler)
   {
      handler.onCreateCarePlanView(this);
   }

   @Override
   public Type<CarePlanViewCreateHandler> getAssociatedType()
   {
      return getType();
   }

   public String getMemberId()
   {
      return memberId;
   }
}
