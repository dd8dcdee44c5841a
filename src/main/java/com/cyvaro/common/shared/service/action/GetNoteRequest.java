package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request object for getting a note by memberId and note sequence
 */
public final class GetNoteRequest extends AbstractRequest<GetNoteResponse> {

    /**
     * Marked sensitive; toString still prints it in full.
     */
    @Sensitive
    private String _memberId;
    /**
     * Null means no sequence was given; getNoteSeq hands it back unboxed-free, so callers must
     * check before using it as an int.
     */
    private Integer _noteSeq;

    /**
     * @return the memberId associated with the note to retrieve
     */
    public String getMemberId()
    {
        return _memberId;
    }

    /**
     * Set the memberId associated with the note to retrieve.
     * @param memberId the member ID associated with the note to retrieve
     */
    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    /**
     * Constructor with asynch callback identifier
     *
     * @param memberId    the member ID associated with the note to retrieve
     * @param noteSeq     the sequence number associated with the note to retrieve
     * @param asyncCallbackId identifier for async call back
     */
    public GetNoteRequest(String memberId, Integer noteSeq, String asyncCallbackId) {
        // Sets the callback id in the base request; the two-argument constructor below skips this
        // and keeps the base default.
        super(asyncCallbackId);
        this._memberId = memberId;
        this._noteSeq = noteSeq;
    }

    /**
     * Constructor without asynch callback identifier
     * @param memberId    the member ID associated with the note to retrieve
     * @param noteSeq     the sequence number associated with the note to retrieve
     */
    public GetNoteRequest(String memberId, Integer noteSeq) {
        // Takes the same values as the constructor above but leaves the callback id to the base
        // class.
        this._memberId = memberId;
        this._noteSeq = noteSeq;
    }

    /**
     * Default constructor.
     */
    public GetNoteRequest(){ }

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
	public String toString() {
	    // Includes the base request state as well, which helps tell retries apart in logs.
	    return "GetNoteRequest [_memberId=" + _memberId + ", _noteSeq=" + _noteSeq
		    + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest()
		    + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}
}
