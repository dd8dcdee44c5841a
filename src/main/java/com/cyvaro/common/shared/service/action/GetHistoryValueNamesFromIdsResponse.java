/*
 * An empty response type that adds no fields to AbstractResponse and is marked IsSerializable for
 * GWT RPC.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public final class GetHistoryValueNamesFromIdsResponse extends
        AbstractResponse implements IsSerializable
{
}
