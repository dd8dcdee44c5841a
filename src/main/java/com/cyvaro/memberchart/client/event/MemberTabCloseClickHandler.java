package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

/**
 * Handler for when the close button on a member tab is clicked.
 * 
 */
public interface MemberTabCloseClickHandler extends EventHandler
{
   /**
    * Method to invoke when the close button on a tab is clicked.
    * 
    * @param event
    *           the MemberTabCloseClickEvent.
    */
   void onCloseClick(MemberTabCloseClickEvent event);
}
