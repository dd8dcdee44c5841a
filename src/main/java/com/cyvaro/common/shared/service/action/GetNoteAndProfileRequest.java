package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request object for getting a notes and profile by memberId and note sequence
 */
public final class GetNoteAndProfileRequest extends AbstractRequest<GetNoteAndProfileResponse> {

    /**
     * Marked sensitive like the member id in the other note requests.
     */
    @Sensitive
    private String _memberId;
    /**
     * An Integer, so a null sequence can be sent when none was chosen.
     */
    private Integer _noteSeq;

    /**
     * Leaves both fields null and the callback id at the base default.
     */
    public GetNoteAndProfileRequest(){}

    /**
     * Constructor
     * @param memberId
     * @param noteSeq
     * @param asyncCallbackId
     */
    public GetNoteAndProfileRequest(String memberId, Integer noteSeq, String asyncCallbackId) {
        // The callback id goes to the base request before the fields are set.
        super(asyncCallbackId);
        this._memberId = memberId;
        this._noteSeq = noteSeq;
    }

    /**
     * @return the memberId
     */
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * Set the memberId.
     * @param memberId memberId.
     */
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    /**
     * @return the note sequence number
     */
    public Integer getNoteSeq()
    {
        return _noteSeq;
    }

    /**
     * Sets the note sequence number
     * @param noteSeq note sequence number
     */
    public void setNoteSeq(Integer noteSeq)
    {
        this._noteSeq = noteSeq;
    }

	@Override
	public String toString()
	{
		return "GetNoteAndProfileRequest [_memberId=" + _memberId + ", _noteSeq=" + _noteSeq + "]";
	}
}
