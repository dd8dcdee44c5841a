package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request object for a member summary search
 */
public final class GetMemberSummaryRequest extends AbstractRequest<GetMemberSummaryResponse>
{
	/**
	 * Marked sensitive so that handling keyed on this annotation can treat the member id
	 * differently from the other fields.
	 */
	@Sensitive
	private String _memberId;
	/**
	 * Each nested request below is optional and may stay null; this object only carries them
	 * together with the member id.
	 */
	private GetMemberSummaryCasesRequest _memberSummaryCasesRequest;
	private GetMemberSummaryClaimsRequest _memberSummaryClaimsRequest;
	private GetMemberSummaryCoveragesRequest _memberSummaryCoveragesRequest;
	private GetMemberSummaryDiagnosesRequest _memberSummaryDiagnosisRequest;
	private GetMemberConditionRequest _memberConditionRequest;
	private GetMemberMedicationsRequest _memberMedicationsRequest;
	private GetMemberSummaryRemindersRequest _memberSummaryRemindersRequest;
	private GetMemberSummaryEventsRequest _memberSummaryEventsRequest;
	private CreateNoteRequest _memberNoteRequest;
	/**
	 * Defaults to false, so note auditing stays off unless a caller sets it.
	 */
	private boolean _noteAuditLogEnabled;
	/**
	 * Kept as the raw string from the browser; this class neither parses nor checks its format.
	 */
	private String _browserDateAndTimeAsString;
	
	/**
	 * @return the id of the member to be summarized
	 */
	public String getMemberId()
	{
		return _memberId;
	}
	
	/**
	 * @param memberId the id of the member to be summarized
	 */
	public void setMemberId(String memberId)
	{
		_memberId = memberId;
	}
	
	/**
	 * Default constructor.
	 */
	public GetMemberSummaryRequest()
	{

	}

	/**
	 * Constructor.
	 * 
	 * @param memberId the member id to search for
	 * @param asyncCallbackId identifier for asynchronous call back
	 */
	public GetMemberSummaryRequest(String memberId, String asyncCallbackId)
	{
		// The async callback id belongs to the base request; the no-argument constructor leaves it
		// at the base default.
		super(asyncCallbackId);
		_memberId = memberId;
	}

	/**
	 * @return the _memberSummaryCasesRequest
	 */
	public GetMemberSummaryCasesRequest getMemberSummaryCasesRequest()
	{
		return _memberSummaryCasesRequest;
	}

	/**
	 * @param memberSummaryCasesRequest the _memberSummaryCasesRequest to set
	 */
	public void setMemberSummaryCasesRequest(GetMemberSummaryCasesRequest memberSummaryCasesRequest)
	{
		_memberSummaryCasesRequest = memberSummaryCasesRequest;
	}

	/**
	 * @return the _memberSummaryClaimsRequest
	 */
	public GetMemberSummaryClaimsRequest getMemberSummaryClaimsRequest()
	{
		return _memberSummaryClaimsRequest;
	}

	/**
	 * @param memberSummaryClaimsRequest the _memberSummaryClaimsRequest to set
	 */
	public void setMemberSummaryClaimsRequest(GetMemberSummaryClaimsRequest memberSummaryClaimsRequest)
	{
		_memberSummaryClaimsRequest = memberSummaryClaimsRequest;
	}

	/**
	 * @return the _memberSummaryCoveragesRequest
	 */
	public GetMemberSummaryCoveragesRequest getMemberSummaryCoveragesRequest()
	{
		return _memberSummaryCoveragesRequest;
	}

	/**
	 * @param memberSummaryCoveragesRequest the _memberSummaryCoveragesRequest to set
	 */
	public void setMemberSummaryCoveragesRequest(GetMemberSummaryCoveragesRequest memberSummaryCoveragesRequest)
	{
		_memberSummaryCoveragesRequest = memberSummaryCoveragesRequest;
	}

	/**
	 * @return the _memberSummaryDiagnosisRequest
	 */
	public GetMemberSummaryDiagnosesRequest getMemberSummaryDiagnosisRequest()
	{
		return _memberSummaryDiagnosisRequest;
	}

	/**
	 * @param memberSummaryDiagnosisRequest the _memberSummaryDiagnosisRequest to set
	 */
	public void setMemberSummaryDiagnosisRequest(GetMemberSummaryDiagnosesRequest memberSummaryDiagnosisRequest)
	{
		_memberSummaryDiagnosisRequest = memberSummaryDiagnosisRequest;
	}
	        
	/**
	 * @return the _memberConditionRequest
	 */
	public GetMemberConditionRequest getMemberConditionRequest() 
	{
		return _memberConditionRequest;
	}

	/**
	 * @return member note to be created
	 */
	public CreateNoteRequest getCreateMemberNoteRequest() { return _memberNoteRequest; }
	
	/**
	 * @param memberConditionRequest the _memberConditionRequest to set
	 */
	public void setMemberConditionRequest(
			GetMemberConditionRequest memberConditionRequest) 
	{
		_memberConditionRequest = memberConditionRequest;
	}
	
	/**
	 * @return the _memberMedicationsRequest
	 */
	public GetMemberMedicationsRequest getMemberMedicationsRequest() 
	{
		return _memberMedicationsRequest;
	}

	/**
	 * @param memberMedicationsRequest the _memberMedicationsRequest to set
	 */
	public void setMemberMedicationsRequest(
			GetMemberMedicationsRequest memberMedicationsRequest) 
	{
		_memberMedicationsRequest = memberMedicationsRequest;
	}
	
	/**
	 * @return the _memberSummaryRemindersRequest
	 */
	public GetMemberSummaryRemindersRequest getMemberSummaryRemindersRequest()
	{
		return _memberSummaryRemindersRequest;
	}

	/**
	 * @param memberSummaryRemindersRequest the _memberSummaryRemindersRequest to set
	 */
	public void setMemberSummaryRemindersRequest(GetMemberSummaryRemindersRequest memberSummaryRemindersRequest)
	{
		_memberSummaryRemindersRequest = memberSummaryRemindersRequest;
	}
	
	/**
	 * Returns null unless a events request was set; nothing here builds a default.
	 */
	public GetMemberSummaryEventsRequest getMemberSummaryEventsRequest()
	{
		return _memberSummaryEventsRequest;
	}

	/**
	 * Stores the reference as given, so later changes to that request object show through this
	 * one.
	 */
	public void setMemberSummaryEventsRequest(GetMemberSummaryEventsRequest memberSummaryEventsRequest)
	{
		_memberSummaryEventsRequest = memberSummaryEventsRequest;
	}

	/**
	 * Set a note creation request to be carried by this request.
	 * @param memberNoteRequest note to be created.
	 */
	public void setMemberNoteRequest(CreateNoteRequest memberNoteRequest) { _memberNoteRequest = memberNoteRequest; }

	/**
	 * @return the _noteAuditLogEnabled
	 */
	public boolean isNoteAuditLogEnabled() {
		return _noteAuditLogEnabled;
	}
	/**
	 * @param _noteAuditLogEnabled the _noteAuditLogEnabled to set
	 */
	public void setNoteAuditLogEnabled(boolean _noteAuditLogEnabled) {
		this._noteAuditLogEnabled = _noteAuditLogEnabled;
	}
	
	/**
	 * @return browser date time as String
	 */
	public String getBrowserDateAndTimeAsString()
	{
		return _browserDateAndTimeAsString;
	}

	/**
	 * @param _browserDateAndTimeAsString browser date time as String
	 */
	public void setBrowserDateAndTimeAsString(String _browserDateAndTimeAsString)
	{
		this._browserDateAndTimeAsString = _browserDateAndTimeAsString;
	}

	/**
	 * Prints the member id in full even though the field is marked sensitive, and leaves out the
	 * note audit flag.
	 */
	@Override
	public String toString()
	{
		// Nested requests print through their own toString, and unset ones print as "null".
		return "GetMemberSummaryRequest [_memberId=" + _memberId + ", _memberSummaryCasesRequest=" + _memberSummaryCasesRequest + ", _memberSummaryClaimsRequest=" + _memberSummaryClaimsRequest
				+ ", _memberSummaryCoveragesRequest=" + _memberSummaryCoveragesRequest + ", _memberSummaryDiagnosisRequest=" + _memberSummaryDiagnosisRequest + ", _memberConditionRequest=" + _memberConditionRequest
				+ ", _memberMedicationsRequest=" + _memberMedicationsRequest + ", _memberSummaryRemindersRequest=" + _memberSummaryRemindersRequest +  ", _memberSummaryEventsRequest=" + _memberSummaryEventsRequest 
				+ ", _memberNoteRequest=" + _memberNoteRequest + ", _browserDateAndTimeAsString=" + _browserDateAndTimeAsString + "]";
	}
}
