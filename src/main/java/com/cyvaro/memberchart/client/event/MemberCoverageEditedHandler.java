package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for when a member coverage is edited.
 * 
 */
public interface MemberCoverageEditedHandler extends EventHandler
{
   /**
    * Method to invoke when a member coverage is edited.
    * 
    * @param event
    */
   void onMemberCoverageEditEvent(MemberCoverageEditedEvent event);
}
