package com.cyvaro.common.client.core.error;

import com.cyvaro.common.client.util.GwtLogger;
import com.smartgwt.client.data.DSRequest;
import com.smartgwt.client.data.DSResponse;
import com.smartgwt.client.rpc.HandleErrorCallback;

/*
 * This is used as the default handler for all smart GWT dataSource operations that are not explicitly called out.
 * 
 * READ BEFORE USE
 *
 * WARNING *** This errorCallback can ONLY be used for cases where there is a specific dataSource operation and there are no other associated methods on the UI object.
 *
 * It only logs that an error occurred; the response is not inspected.
 */

public class AxisHandleErrorCallback implements HandleErrorCallback {

    /**
     * Only logs a fixed debug line; neither the response nor the request is read, so no error
     * code, status or message from the failing operation reaches the log or the user.
     */
    @Override
    public void handleError(DSResponse response, DSRequest request) {
        //TODO -> need to handle the error code and be able to display a pop up window so end user knows something bad happened
        //TODO -> need to know if there is a way to retry
        GwtLogger.debug("SmartGwt Exception - check for exception");
    }

}
