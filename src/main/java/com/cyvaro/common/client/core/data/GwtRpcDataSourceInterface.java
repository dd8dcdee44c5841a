/*
 * Declares the callback that hands a finished DSResponse to its data source, keyed by request id.
 */
package com.cyvaro.common.client.core.data;

import com.smartgwt.client.data.DSResponse;

public interface GwtRpcDataSourceInterface {
	public void processResponse(String requestId, DSResponse response);
}
