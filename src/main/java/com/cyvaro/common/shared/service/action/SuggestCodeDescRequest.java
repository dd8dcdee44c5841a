/*
 * Carries a partial description string, typed to reply with SuggestCodeDescResponse. The
 * two-argument constructor sets both that text and the inherited callback id, while the
 * no-argument constructor leaves the text null until setPartial is called.
 */
package com.cyvaro.common.shared.service.action;

public class SuggestCodeDescRequest extends AbstractRequest<SuggestCodeDescResponse>
{
    private String partial;

    public String getPartial()
    {
        return partial;
    }

    public void setPartial(String partialDescription)
    {
        partial = partialDescription;
    }

    public SuggestCodeDescRequest(String partialDescription, String asyncCallbackId)
    {
        super(asyncCallbackId);
        partial = partialDescription;
    }
    
    public SuggestCodeDescRequest()
    {
        super();
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Unlike the field-only requests, this output also includes the inherited callback id,
        // test flag and retry attempt.
        return "SuggestCodeDescRequest [partial=" + partial + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
    }

    
}
