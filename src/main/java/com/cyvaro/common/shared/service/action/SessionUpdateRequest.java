/*
 * Asks for a session update, typed to reply with SessionUpdateResponse; it adds no fields, so only
 * what AbstractRequest carries goes with it.
 */
package com.cyvaro.common.shared.service.action;

public class SessionUpdateRequest extends AbstractRequest<SessionUpdateResponse>
{
    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "SessionUpdateRequest []";
    }
}
