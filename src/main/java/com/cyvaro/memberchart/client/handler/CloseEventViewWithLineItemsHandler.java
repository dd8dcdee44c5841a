/*
 * Handles a tab close by doing nothing; the member id and event sequence given to the constructor
 * are not kept.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.handlers.TabClosedHandler;

public class CloseEventViewWithLineItemsHandler implements TabClosedHandler
{
    public CloseEventViewWithLineItemsHandler(final String memberId, final Integer eventSeq) 
    {
    }
    
    @Override
    public void handleTabClosed() 
    {
        //Do Nothing Here
    }

}
