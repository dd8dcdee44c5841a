/*
 * Asks for server messages, typed to reply with ServerMessageResponseAction, and carries a unique
 * id that is exposed only through a getter.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class ServerMessageRequestAction implements Serializable, Action<ServerMessageResponseAction>
{
    private String _uniqueId;

    public String getUniqueId()
    {
        return _uniqueId;
    }
}
