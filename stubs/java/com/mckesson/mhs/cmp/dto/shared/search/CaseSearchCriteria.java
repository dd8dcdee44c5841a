/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CaseSearchCriteria, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import com.mckesson.mhs.cmp.dto.shared.semantic.types.CaseSearchField;

import java.util.ArrayList;

/**
 * Criteria of a case search (the case queue). Paging and sort order come from
 * {@link BaseSearchCriteriaDTO}. {@link CaseSearchCriteriaDTO} is the form that is created and sent.
 */
public abstract class CaseSearchCriteria extends BaseSearchCriteriaDTO<CaseSearchField>
{
	private Integer caseSeq;
	private String caseStatus;
	private String memberId;
	private String assignedUserName;
	private String description;
	private String memberName;
	private String caseCreatedDate;
	private ArrayList<Integer> userIdList = new ArrayList<Integer>();
	private String assignmentType;
	private String statusFilter;
	private String memberIdOrLastNameFilter;

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getCaseStatus()
	{
		return caseStatus;
	}

	public void setCaseStatus(String caseStatus)
	{
		this.caseStatus = caseStatus;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getAssignedUserName()
	{
		return assignedUserName;
	}

	public void setAssignedUserName(String assignedUserName)
	{
		this.assignedUserName = assignedUserName;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getMemberName()
	{
		return memberName;
	}

	public void setMemberName(String memberName)
	{
		this.memberName = memberName;
	}

	public String getCaseCreatedDate()
	{
		return caseCreatedDate;
	}

	public void setCaseCreatedDate(String caseCreatedDate)
	{
		this.caseCreatedDate = caseCreatedDate;
	}

	public ArrayList<Integer> getUserIdList()
	{
		return userIdList;
	}

	public void setUserIdList(ArrayList<Integer> userIdList)
	{
		this.userIdList = userIdList;
	}

	public String getAssignmentType()
	{
		return assignmentType;
	}

	public void setAssignmentType(String assignmentType)
	{
		this.assignmentType = assignmentType;
	}

	public String getStatusFilter()
	{
		return statusFilter;
	}

	public void setStatusFilter(String statusFilter)
	{
		this.statusFilter = statusFilter;
	}

	public String getMemberIdOrLastNameFilter()
	{
		return memberIdOrLastNameFilter;
	}

	public void setMemberIdOrLastNameFilter(String memberIdOrLastNameFilter)
	{
		this.memberIdOrLastNameFilter = memberIdOrLastNameFilter;
	}

	/**
	 * Adds a user whose cases are wanted.
	 */
	public void addUserId(Integer userId)
	{
		userIdList.add(userId);
	}
}
