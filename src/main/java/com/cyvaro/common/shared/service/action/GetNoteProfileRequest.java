package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request object for getting the profile of a note.
 */
public final class GetNoteProfileRequest extends AbstractRequest<GetNoteProfileResponse> {

    @Sensitive
    private String _memberId;
    /**
     * An Integer, so a user id can stay unset (null), unlike an int, which would default to 0.
     */
    private Integer _userId;

    /**
     * The no-argument constructor leaves member id, user id and callback id unset.
     */
    public GetNoteProfileRequest(){}

    /**
     * Constructor with asynch callback identifier
     * @param asyncCallbackId identifier for async call back
     */
    public GetNoteProfileRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Returns member identification.
     *
     * @return member identification.
     */
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * Sets the _memberId.
     *
     * @param memberId The _memberId to set.
     */
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }
    
    public Integer getUserId()
    {
    	return _userId;
    }
    
    public void setUserId(Integer userId)
    {
    	_userId = userId;
    }

    @Override
    public String toString()
    {
        // Adds the base request's callback id, test flag and retry count alongside the fields.
        return "GetNoteProfileRequest [_memberId=" + _memberId + ", _userId=" + _userId + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
    }
}
