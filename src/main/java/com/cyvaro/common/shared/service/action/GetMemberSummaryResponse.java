/*
 * Holds the combined result of a member summary lookup: the member record plus one nested response
 * per summary section (cases, claims, coverages, conditions, diagnoses, medications, reminders and
 * events), an open-case flag and a note-with-profile result. Each field is reached only through a
 * plain getter and setter pair with no checks, so any section that is never set stays null and
 * readers must test for that. The sections mirror the section requests carried by
 * GetMemberSummaryRequest. toString joins every field, so it also pulls in each nested response's
 * own toString output.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;

import java.io.Serializable;

/**
 * Response object which contains the summary information to a member search.
 */
public class GetMemberSummaryResponse extends AbstractResponse implements Serializable
{
	/**
	 * Member record the summary describes; stays null until setMember is called.
	 */
	private MemberDTO member;
	/**
	 * Section results from here down are independent of one another and of member; nothing ties
	 * them together, so any mix of them may be null.
	 */
	private GetMemberSummaryCasesResponse memberSummaryCasesResponse;
	private GetMemberSummaryClaimsResponse memberSummaryClaimsResponse;
	private GetMemberSummaryCoveragesResponse memberSummaryCoveragesResponse;
	private GetMemberConditionResponse memberConditionResponse;
	private GetMemberSummaryDiagnosesResponse memberSummaryDiagnosisResponse;
	private GetMemberMedicationsResponse memberMedicationsResponse;
	private GetMemberSummaryRemindersResponse memberSummaryRemindersResponse;
	private GetMemberSummaryEventsResponse memberSummaryEventsResponse;
	
	/**
	 * Boxed Boolean rather than boolean, so it has three states: null when never set, plus true
	 * and false.
	 */
	private Boolean openCaseExistsForMember;
	/**
	 * Note and its profile, held as a whole GetNoteAndProfileResponse rather than split into
	 * separate fields; null until set.
	 */
	private GetNoteAndProfileResponse memberNoteAndProfileResponse;

	/**
	 * @return member
	 */
	public MemberDTO getMember()
	{
		return member;
	}

	/**
	 * @param member the member to set
	 */
	public void setMember(MemberDTO member)
	{
		// Stores the reference as given, so later changes to the same MemberDTO object show
		// through this response.
		this.member = member;
	}

	/**
	 * @return the memberSummaryCasesResponse
	 */
	public GetMemberSummaryCasesResponse getMemberSummaryCasesResponse()
	{
		return memberSummaryCasesResponse;
	}

	/**
	 * @param memberSummaryCasesResponse the memberSummaryCasesResponse to set
	 */
	public void setMemberSummaryCasesResponse(GetMemberSummaryCasesResponse memberSummaryCasesResponse)
	{
		this.memberSummaryCasesResponse = memberSummaryCasesResponse;
	}

	/**
	 * @return the memberSummaryClaimsResponse
	 */
	public GetMemberSummaryClaimsResponse getMemberSummaryClaimsResponse()
	{
		return memberSummaryClaimsResponse;
	}

	/**
	 * @param memberSummaryClaimsResponse the memberSummaryClaimsResponse to set
	 */
	public void setMemberSummaryClaimsResponse(GetMemberSummaryClaimsResponse memberSummaryClaimsResponse)
	{
		this.memberSummaryClaimsResponse = memberSummaryClaimsResponse;
	}

	/**
	 * @return the memberSummaryCoveragesResponse
	 */
	public GetMemberSummaryCoveragesResponse getMemberSummaryCoveragesResponse()
	{
		return memberSummaryCoveragesResponse;
	}

	/**
	 * @param memberSummaryCoveragesResponse the memberSummaryCoveragesResponse to set
	 */
	public void setMemberSummaryCoveragesResponse(
			GetMemberSummaryCoveragesResponse memberSummaryCoveragesResponse)
	{
		this.memberSummaryCoveragesResponse = memberSummaryCoveragesResponse;
	}
	
	
	/**
	 * @return the memberConditionResponse
	 */
	public GetMemberConditionResponse getMemberConditionResponse() 
	{
		return memberConditionResponse;
	}

	/**
	 * @param memberConditionResponse the memberConditionResponse to set
	 */
	public void setMemberConditionResponse(
			GetMemberConditionResponse memberConditionResponse) 
	{
		this.memberConditionResponse = memberConditionResponse;
	}

	/**
	 * @return the memberSummaryDiagnosisResponse
	 */
	public GetMemberSummaryDiagnosesResponse getMemberSummaryDiagnosisResponse()
	{
		return memberSummaryDiagnosisResponse;
	}

	/**
	 * @param memberSummaryDiagnosisResponse the memberSummaryDiagnosisResponse to set
	 */
	public void setMemberSummaryDiagnosisResponse(
			GetMemberSummaryDiagnosesResponse memberSummaryDiagnosisResponse)
	{
		this.memberSummaryDiagnosisResponse = memberSummaryDiagnosisResponse;
	}
	
	/**
	 * @return the memberMedicationsResponse
	 */
	public GetMemberMedicationsResponse getMemberMedicationsResponse() 
	{
		return memberMedicationsResponse;
	}

	/**
	 * @param memberMedicationsResponse the memberMedicationsResponse to set
	 */
	public void setMemberMedicationsResponse(GetMemberMedicationsResponse memberMedicationsResponse) 
	{
		this.memberMedicationsResponse = memberMedicationsResponse;
	}
	
	/**
	 * @return the memberSummaryRemindersResponse
	 */
	public GetMemberSummaryRemindersResponse getMemberSummaryRemindersResponse()
	{
		return memberSummaryRemindersResponse;
	}

	/**
	 * @param memberSummaryRemindersResponse the memberSummaryRemindersResponse to set
	 */
	public void setMemberSummaryRemindersResponse(GetMemberSummaryRemindersResponse memberSummaryRemindersResponse)
	{
		this.memberSummaryRemindersResponse = memberSummaryRemindersResponse;
	}

	/**
	 * @return the memberSummaryEventsResponse
	 */
	public GetMemberSummaryEventsResponse getMemberSummaryEventsResponse() {
		return memberSummaryEventsResponse;
	}

	/**
	 * @param memberSummaryEventsResponse the memberSummaryEventsResponse to set
	 */
	public void setMemberSummaryEventsResponse(GetMemberSummaryEventsResponse memberSummaryEventsResponse) {
		this.memberSummaryEventsResponse = memberSummaryEventsResponse;
	}

	
	/**
	 * Returns the wrapper as stored, so null passes through unchanged; a caller that auto-unboxes
	 * it, for example in an if condition, throws NullPointerException when the flag was never set.
	 */
	public Boolean getOpenCaseExistsForMember() {
		return openCaseExistsForMember;
	}

	/**
	 * Accepts null, which puts the flag back into its unset state.
	 */
	public void setOpenCaseExistsForMember(Boolean openCaseExistsForMember) {
		this.openCaseExistsForMember = openCaseExistsForMember;
	}
	
	/**
	 * @return the memberNoteAndProfileResponse
	 */
	public GetNoteAndProfileResponse getMemberNoteAndProfileResponse() { return memberNoteAndProfileResponse; }

	/**
	 * @param memberNoteAndProfileResponse the memberNoteAndProfileResponse to set
	 */
	public void setMemberNoteAndProfileResponse(GetNoteAndProfileResponse memberNoteAndProfileResponse ) { this.memberNoteAndProfileResponse = memberNoteAndProfileResponse; }

	/**
	 * Concatenation calls each field's toString and prints "null" for unset fields; fields appear
	 * in declaration order, with memberNoteAndProfileResponse last, and the output grows with the
	 * size of every nested response.
	 */
	@Override
	public String toString()
	{
		return "GetMemberSummaryResponse [member=" + member + ", memberSummaryCasesResponse=" + memberSummaryCasesResponse + ", memberSummaryClaimsResponse=" + memberSummaryClaimsResponse
				+ ", memberSummaryCoveragesResponse=" + memberSummaryCoveragesResponse + ", memberConditionResponse=" + memberConditionResponse + ", memberSummaryDiagnosisResponse="
				+ memberSummaryDiagnosisResponse + ", memberMedicationsResponse=" + memberMedicationsResponse + ", memberSummaryRemindersResponse=" + memberSummaryRemindersResponse 
				+ ", memberSummaryEventsResponse=" + memberSummaryEventsResponse + ", openCaseExistsForMember=" + openCaseExistsForMember  
			    + ", memberNoteAndProfileResponse=" + memberNoteAndProfileResponse + "]";
	}
}
