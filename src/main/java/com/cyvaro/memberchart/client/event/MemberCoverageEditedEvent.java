package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

/**
 * Class representing the event fired when a member coverage is edited.
 * 
 */
public class MemberCoverageEditedEvent extends GwtEvent<MemberCoverageEditedHandler>
{
   /**
    * The unique type for this event.
    */
   private static final Type<MemberCoverageEditedHandler> TYPE = new GwtEvent.Type<MemberCoverageEditedHandler>();
   /**
    * Member ID that the event is associated with.
    */
   private String _memberId;

   /**
    * Fire the {@link MemberCoverageEditedEvent} event.
    * 
    * @param eventBus
    *           Event bus to fire the event on.
    * @param memberId
    *           Member ID that the event is associated with.
    */
   public static void fire(EventBus eventBus, String memberId)
   {
      eventBus.fireEvent(new MemberCoverageEditedEvent(memberId));
   }

   /**
    * Get the type of this event.
    * 
    * @return the unique type.
    */
   public static Type<MemberCoverageEditedHandler> getType()
   {
      return TYPE;
   }

   /**
    * Constructor for this event.
    * 
    * @param memberId
    *           Member ID that the event is associated with.
    */
   private MemberCoverageEditedEvent(String memberId)
   {
      // The constructor is private, so the only way to create this event is the static fire
      // method.
      _memberId = memberId;
   }

   @Override
   protected void dispatch(MemberCoverageEditedHandler handler)
   {
      // Hands the whole event to the handler, which reads the member id from it.
      handler.onMemberCoverageEditEvent(this);

   }

   @Override
   public Type<MemberCoverageEditedHandler> getAssociatedType()
   {
      // Returns TYPE directly; this is the same instance getType returns.
      return TYPE;
   }

   /**
    * Returns Member ID that this event is associated with.
    * 
    * @return Member ID that this event is associated with.
    */
   public String getMemberId()
   {
      return _memberId;
   }

}
