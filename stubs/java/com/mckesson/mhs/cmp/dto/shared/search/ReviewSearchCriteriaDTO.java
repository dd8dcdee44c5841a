/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.ReviewSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;

/**
 * Criteria of a search for a member's reviews: filters, the statuses wanted, and the rows wanted as
 * first and last row.
 */
public class ReviewSearchCriteriaDTO implements Serializable
{
	private String memberID;
	private Integer reviewSeq;
	private String reason;
	private String regarding;
	private String requestedBy;
	private Date requestedDate;
	private String[] statusList;
	private String type;
	private Integer regardingEventSeq;
	private Integer regardingCaseSeq;
	private int startRowNum;
	private int endRowNum;
	private ArrayList<ReviewSearchOrderBySpecifier> orderBySpecifierList;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}

	public Integer getReviewSeq()
	{
		return reviewSeq;
	}

	public void setReviewSeq(Integer reviewSeq)
	{
		this.reviewSeq = reviewSeq;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getRegarding()
	{
		return regarding;
	}

	public void setRegarding(String regarding)
	{
		this.regarding = regarding;
	}

	public String getRequestedBy()
	{
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy)
	{
		this.requestedBy = requestedBy;
	}

	public Date getRequestedDate()
	{
		return requestedDate;
	}

	public void setRequestedDate(Date requestedDate)
	{
		this.requestedDate = requestedDate;
	}

	public String[] getStatusList()
	{
		return statusList;
	}

	public void setStatusList(String[] statusList)
	{
		this.statusList = statusList;
	}

	public String getType()
	{
		return type;
	}

	public void setType(String type)
	{
		this.type = type;
	}

	public Integer getRegardingEventSeq()
	{
		return regardingEventSeq;
	}

	public void setRegardingEventSeq(Integer regardingEventSeq)
	{
		this.regardingEventSeq = regardingEventSeq;
	}

	public Integer getRegardingCaseSeq()
	{
		return regardingCaseSeq;
	}

	public void setRegardingCaseSeq(Integer regardingCaseSeq)
	{
		this.regardingCaseSeq = regardingCaseSeq;
	}

	public int getStartRowNum()
	{
		return startRowNum;
	}

	public void setStartRowNum(int startRowNum)
	{
		this.startRowNum = startRowNum;
	}

	public int getEndRowNum()
	{
		return endRowNum;
	}

	public void setEndRowNum(int endRowNum)
	{
		this.endRowNum = endRowNum;
	}

	public ArrayList<ReviewSearchOrderBySpecifier> getOrderBySpecifierList()
	{
		return orderBySpecifierList;
	}

	public void setOrderBySpecifierList(ArrayList<ReviewSearchOrderBySpecifier> orderBySpecifierList)
	{
		this.orderBySpecifierList = orderBySpecifierList;
	}
}
