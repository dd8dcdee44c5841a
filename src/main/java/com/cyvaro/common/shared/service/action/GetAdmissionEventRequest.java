package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;

/**
 * _createLock defaults to false, so no lock is requested unless setCreateLock(true) is called.
 */
public final class GetAdmissionEventRequest extends AbstractRequest<GetAdmissionEventResponse> implements Serializable {

	@Sensitive
	private String memberId;
	private Integer eventSeq;
	private boolean _createLock = false;
	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return memberId;
	}
	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}
	
	/**
	 * Constructor
	 * 
	 * @param memberId
	 * @param eventSeq
	 * @param pAsyncCallbackId
	 */
	public GetAdmissionEventRequest(String memberId, Integer eventSeq, String pAsyncCallbackId) {
		super(pAsyncCallbackId);
		this.memberId = memberId;
		this.eventSeq = eventSeq;
	}
	
	/**
	 * Default ctor
	 */
	public GetAdmissionEventRequest() {
		//required by GWT
	}
	/**
	 * Constructor
	 * 
	 * @param pAsyncCallbackId
	 */
	public GetAdmissionEventRequest(String pAsyncCallbackId) {
		super(pAsyncCallbackId);
	}

	/**
	 * @param eventSeq the eventSeq to set
	 */
	public void setEventSeq(Integer eventSeq) {
		this.eventSeq = eventSeq;
	}
	/**
	 * @return the eventSeq
	 */
	public Integer getEventSeq() {
		return eventSeq;
	}
	
	/**
     * @return the createLock
     */
    public boolean createLock() {
        return _createLock;
    }
    /**
     * @param createLock the createLock to set
     */
    public void setCreateLock(boolean createLock) {
        _createLock = createLock;
    }
    @Override
	public String toString() {
		// Prints memberId even though that field is marked @Sensitive.
		return "GetAdmissionEventRequest [memberId=" + memberId + ", eventSeq="
				+ eventSeq + ", _createLock=" + _createLock + "]";
	}
	
}
