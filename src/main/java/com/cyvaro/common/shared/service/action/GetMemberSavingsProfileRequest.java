package com.cyvaro.common.shared.service.action;

/**
 * Request to Retrieve Member Savings Profile
 * 
 */
public class GetMemberSavingsProfileRequest extends AbstractRequest<GetMemberSavingsProfileResponse> {


    /**
     * Request type. Used to indicate which operation on Member Savings to be performed.
     * 
     */
    public enum SavingsRequestType {
        /**
         * PROFILE is the default request type; CASE_SAVINGS_DETAIL must be set explicitly through
         * setRequestType before the request is sent.
         */
        PROFILE, CASE_SAVINGS_DETAIL
    }

    /**
     * Type of member savings entry requested
     */
    private SavingsRequestType requestType = SavingsRequestType.PROFILE;

    /**
     * Member Id for whom savings are be retrieved for.
     */
    private String memberId = null;

    /**
     * Case Sequence Identification for which Savings is to be retrieved.
     */
    private Integer caseSeq = null;

    /**
     * Case Savings Sequence Identification for which Savings data is to be retrieved.
     */
    private Integer caseSavingsSeq = null;

    /**
     * Event Sequence / ID for which Savings is to be retrieved.
     */
    private Integer eventSeq = null;

    /**
     * Intervention ID for which Savings is to be retrieved.
     */
    private Integer interventionId = null;
    
    /**
     * Determines whether or not the request is for master entry of the case savings.
     */
    private boolean isForMasterEntry = true;

    /**
     * Default Constructor
     */
    public GetMemberSavingsProfileRequest() {
        // Leaves every optional field null and the flags at their defaults, so a caller sets only
        // the identifiers the chosen request type needs.
        super();
    }

    /**
     * Constructor
     * 
     * @param asyncCallbackId
     *            Async Call Back Identification
     */
    public GetMemberSavingsProfileRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * Returns the requestType
     * 
     * @return the requestType
     */
    public SavingsRequestType getRequestType() {
        return this.requestType;
    }

    /**
     * Sets the requestType
     * 
     * @param requestType
     *            the requestType to set
     */
    public void setRequestType(SavingsRequestType requestType) {
        // A null value here replaces the PROFILE default, so any code that branches on the type
        // has to handle null itself.
        this.requestType = requestType;
    }

    /**
     * Returns the memberId
     * 
     * @return memberId
     */
    public String getMemberId() {
        return this.memberId;
    }

    /**
     * Sets the memberId
     * 
     * @param memberId
     *            the memberId to set
     */
    public void setMemberId(String memberId) {
        this.memberId = memberId;
    }

    /**
     * Returns the caseSeq
     * 
     * @return caseSeq
     */
    public Integer getCaseSeq() {
        return this.caseSeq;
    }

    /**
     * Sets the caseSeq
     * 
     * @param caseSeq
     *            the caseSeq to set
     */
    public void setCaseSeq(Integer caseSeq) {
        this.caseSeq = caseSeq;
    }

    /**
     * Returns the caseSavingsSeq
     * 
     * @return caseSavingsSeq
     */
    public Integer getCaseSavingsSeq() {
        return this.caseSavingsSeq;
    }

    /**
     * Sets the caseSavingsSeq
     * 
     * @param caseSavingsSeq
     *            the caseSavingsSeq to set
     */
    public void setCaseSavingsSeq(Integer caseSavingsSeq) {
        this.caseSavingsSeq = caseSavingsSeq;
    }

    /**
     * Returns the eventSeq
     * 
     * @return eventSeq
     */
    public Integer getEventSeq() {
        return this.eventSeq;
    }

    /**
     * Sets the eventSeq
     * 
     * @param eventSeq
     *            the eventSeq to set
     */
    public void setEventSeq(Integer eventSeq) {
        this.eventSeq = eventSeq;
    }

    /**
     * Returns the interventionId
     * 
     * @return interventionId
     */
    public Integer getInterventionId() {
        return this.interventionId;
    }

    /**
     * Sets the interventionId
     * 
     * @param interventionId
     *            the interventionId to set
     */
    public void setInterventionId(Integer interventionId) {
        this.interventionId = interventionId;
    }

    /**
     * Returns the isForMasterEntry
     * 
     * @return isForMasterEntry
     */
    public boolean isForMasterEntry() {
        return this.isForMasterEntry;
    }

    /**
     * Sets the isForMasterEntry
     * 
     * @param isForMasterEntry the isForMasterEntry to set
     */
    public void setForMasterEntry(boolean isForMasterEntry) {
        // Defaults to true, so a request built without calling this setter asks for the master
        // entry; pass false to ask for the supplemental entry.
        this.isForMasterEntry = isForMasterEntry;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        // Puts the member id into the text as it stands, so any log that records this request also
        // records the member id.
        return "GetMemberSavingsProfileRequest [requestType=" + this.requestType + ", memberId=" + this.memberId + ", caseSeq=" + this.caseSeq + ", caseSavingsSeq="
                + this.caseSavingsSeq + ", eventSeq=" + this.eventSeq + ", interventionId=" + this.interventionId + ", isForMasterEntry=" + this.isForMasterEntry +
                "]";
    }

}
