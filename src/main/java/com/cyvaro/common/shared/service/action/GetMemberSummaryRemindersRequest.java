package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * This {@code GetMemberSummaryRemindersRequest} extends
 * {@code AbstractRequest<GetMemberSummaryRemindersResponse>}. This object holds
 * the fields needed retrieve reminders for member summary portal..
 * 
 */
public final class GetMemberSummaryRemindersRequest extends AbstractRequest<GetMemberSummaryRemindersResponse> {

	/**
	 * Member Id
	 */
	@Sensitive
	private String _memberId;

	/**
	 * Case Id, this may be null
	 */
	private Integer _caseId;

	/**
	 * User Identifier
	 */
	private String _userId;

	/**
	 * true if max query results for the portlet should be used. Default (if not set)
	 * is to return all records, not max.
	 */
	private Boolean _useMaxPortletQueryResults;

	/**
	 * Flag whether or not to get only the current user's reminders.
	 * True for only current user's case reminders, false to get both current user's and 
	 * all other reviewer's case reminders. 
	 */
	private Boolean _currentUserOnly;
	
	/**
	 * Returns the memberId
	 * 
	 * @return _memberId
	 */
	public String getMemberId() {
		return this._memberId;
	}

	/**
	 * Sets the memberId
	 * 
	 * @param memberId
	 *            the memberId to set
	 */
	public void setMemberId(String memberId) {
		this._memberId = memberId;
	}

	/**
	 * Constructor
	 * 
	 * @param asyncCallbackId
	 *            Async Call Back Identification
	 */
	public GetMemberSummaryRemindersRequest(String asyncCallbackId) {
		super(asyncCallbackId);
	}

	/**
	 * Default Constructor
	 */
	public GetMemberSummaryRemindersRequest() {
		super();
	}

	/**
	 * Sets the userId
	 * 
	 * @param userId
	 *            the userId to set
	 */
	public void setUserId(String userId) {
		this._userId = userId;
	}

	/**
	 * Returns the userId
	 * 
	 * @return userId
	 */
	public String getUserId() {
		return this._userId;
	}

	/**
	 * Sets useMaxPortletQueryResults
	 * 
	 * @param useMaxPortletQueryResults
	 *            true if max query results for the portlet should be used.
	 *            Default (if not set) is to return all records, not max.
	 */
	public void setUseMaxPortletQueryResults(Boolean useMaxPortletQueryResults) {
		this._useMaxPortletQueryResults = useMaxPortletQueryResults;
	}

	/**
	 * @return the _useMaxPortletQueryResults
	 */
	public Boolean getUseMaxPortletQueryResults() {
		return this._useMaxPortletQueryResults;
	}

	/**
	 * Sets the caseId
	 * 
	 * @param caseId
	 *            the caseId to set
	 */
	public void setCaseId(Integer caseId) {
		this._caseId = caseId;
	}

	/**
	 * @return the _caseId
	 */
	public Integer getCaseId() {
		// May be null when the reminders are not limited to a single case.
		return this._caseId;
	}

	/**
	 * @return the currentUserOnly
	 */
	public Boolean getCurrentUserOnly() {
		return this._currentUserOnly;
	}

	/**
	 * @param currentUserOnly the currentUserOnly to set
	 */
	public void setCurrentUserOnly(Boolean currentUserOnly) {
		// null leaves the choice to whatever code reads the request, because no default is set in
		// this class.
		this._currentUserOnly = currentUserOnly;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString() {
		// Prints the sensitive member id along with the flags and the base request state.
		return "GetMemberSummaryRemindersRequest [_memberId=" + this._memberId + ", _caseId=" + this._caseId
				+ ", _userId=" + this._userId + ", _useMaxPortletQueryResults=" + this._useMaxPortletQueryResults + 
				", _currentUserOnly=" + this._currentUserOnly + ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

}
