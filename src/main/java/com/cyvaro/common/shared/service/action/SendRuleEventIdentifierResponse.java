/*
 * Has no fields of its own; the reply's result is the inherited success flag, which is all that
 * toString reports.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;

public class SendRuleEventIdentifierResponse extends AbstractResponse implements IsSerializable
{

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "SendRuleEventIdentifierResponse [successful=" + isSuccessful()  + "]";
    }
}
