/*
 * Carries an abbreviation to the server as a request whose typed result is
 * GetGlossaryByAbbreviationResponse, while the callback id is held by the AbstractRequest base.
 */
package com.cyvaro.common.shared.service.action;

public final class GetGlossaryByAbbreviationRequest extends
        AbstractRequest<GetGlossaryByAbbreviationResponse>
{
    private String abbreviation;
    
    public String getAbbreviation() {
        return abbreviation;
    }

    public void setAbbreviation(String abbreviation)
    {
        this.abbreviation = abbreviation;
    }

    /**
     * Passes the callback id up to the base request before storing the abbreviation; the no-arg
     * constructor below leaves the abbreviation null.
     */
    public GetGlossaryByAbbreviationRequest(String abbreviation,
            String asyncCallbackId)
    {
        super(asyncCallbackId);
        this.abbreviation = abbreviation;
    }
    
    public GetGlossaryByAbbreviationRequest(){
        // for serialization
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        return "GetGlossaryByAbbreviationRequest [abbreviation=" + abbreviation
                + ", getAsyncCallbackId()=" + getAsyncCallbackId()
                + ", isTest()=" + isTest() + ", getRetryAttempt()="
                + getRetryAttempt() + "]";
    }
}
