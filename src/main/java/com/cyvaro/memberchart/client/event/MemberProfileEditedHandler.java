package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for when a member profile is edited.
 * 
 */
public interface MemberProfileEditedHandler extends EventHandler
{
   /**
    * Method to invoke when a member profile is edited.
    * 
    * @param event
    */
   void onMemberProfileEditEvent(MemberProfileEditedEvent event);
}
