/*
 * Declares the note RPC contract: one generic execute whose Action type fixes the Response type it
 * returns.
 */
package com.cyvaro.common.client.service;

import com.cyvaro.common.shared.service.action.Action;
import com.cyvaro.common.shared.service.action.Response;
import com.cyvaro.extension.shared.ServiceException;
import com.google.gwt.user.client.rpc.RemoteService;
import com.google.gwt.user.client.rpc.RemoteServiceRelativePath;

/**
 * Generated proxies post to this path under the module base URL, so the server side must answer
 * there.
 */
@RemoteServiceRelativePath("NoteService")
public interface NoteBusinessService extends RemoteService {
  <T extends Response> T execute(Action<T> action) throws ServiceException;
}
