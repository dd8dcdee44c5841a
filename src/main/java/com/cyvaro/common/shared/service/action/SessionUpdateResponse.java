/*
 * Replies to a session update with no fields of its own; any result comes from AbstractResponse,
 * and toString prints none of that.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SessionUpdateResponse extends AbstractResponse implements IsSerializable
{
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "SessionUpdateResponse []";
    }
}
