/*
 * Returns a list of server message DTOs to the caller. The list is stored and returned by
 * reference and stays null until setMessageList is called.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.message.ServerMessageDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class ServerMessageResponseAction extends AbstractResponse implements Serializable
{
    private ArrayList<ServerMessageDTO> _messageList;

    public void setMessageList(ArrayList<ServerMessageDTO> _messageList)
    {
        this._messageList = _messageList;
    }

    public ArrayList<ServerMessageDTO> getMessageList()
    {
        return _messageList;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // With 30 messages, only items 0 to 9 are printed through subList(0, min(30, 10)); a null
        // list prints as null.
        int maxLen = 10;
        return "ServerMessageResponseAction [_messageList="
                + (_messageList != null ? _messageList.subList(0, Math.min(_messageList.size(), maxLen)) : null) + "]";
    }
}
