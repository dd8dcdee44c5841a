/*
 * Callback twin of AdminBusinessService; the Response or any ServiceException arrives through the
 * AsyncCallback instead of a return.
 */
package com.cyvaro.common.client.service;

import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.google.gwt.user.client.rpc.AsyncCallback;

public interface AdminBusinessServiceAsync {
  <T extends Response> void execute(Action<T> action, AsyncCallback<T> callback);
}
