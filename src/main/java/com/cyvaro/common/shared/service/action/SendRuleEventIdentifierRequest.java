/*
 * Carries a member id and a rule event identifier to the service, typed to reply with
 * SendRuleEventIdentifierResponse. Both are plain strings that are set after construction. The
 * constructor that takes a callback id only passes it on to AbstractRequest. toString prints just
 * these two fields and none of the inherited values.
 */
package com.cyvaro.common.shared.service.action;

public class SendRuleEventIdentifierRequest extends AbstractRequest<SendRuleEventIdentifierResponse>
{
    private String _memberId;
    
    private String _ruleEventIdentifier;
    
    public SendRuleEventIdentifierRequest()
    {
        super();
    }
    
    public SendRuleEventIdentifierRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(String _memberId)
    {
        this._memberId = _memberId;
    }

    public String getRuleEventIdentifier()
    {
        return _ruleEventIdentifier;
    }

    public void setRuleEventIdentifier(String _ruleEventIdentifier)
    {
        this._ruleEventIdentifier = _ruleEventIdentifier;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "SendRuleEventIdentifierRequest [_memberId=" + _memberId + ", _ruleEventIdentifier="
                + _ruleEventIdentifier + "]";
    }
}
