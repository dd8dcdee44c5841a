/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.AppealSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Criteria of a search for a member's appeals: filters, the statuses wanted, and the rows wanted as
 * first and last row.
 */
public class AppealSearchCriteriaDTO implements Serializable
{
	private String memberID;
	private Integer appealSeq;
	private String reason;
	private String requestedBy;
	private String requestedDateAsString;
	private String type;
	private Integer regardingEventSeq;
	private String[] statusList;
	private int startRowNum;
	private int endRowNum;
	private ArrayList<OrderBySpecifier<String>> orderBySpecifierList;

	public String getMemberID()
	{
		return memberID;
	}

	public void setMemberID(String memberID)
	{
		this.memberID = memberID;
	}

	public Integer getAppealSeq()
	{
		return appealSeq;
	}

	public void setAppealSeq(Integer appealSeq)
	{
		this.appealSeq = appealSeq;
	}

	public String getReason()
	{
		return reason;
	}

	public void setReason(String reason)
	{
		this.reason = reason;
	}

	public String getRequestedBy()
	{
		return requestedBy;
	}

	public void setRequestedBy(String requestedBy)
	{
		this.requestedBy = requestedBy;
	}

	public String getRequestedDateAsString()
	{
		return requestedDateAsString;
	}

	public void setRequestedDateAsString(String requestedDateAsString)
	{
		this.requestedDateAsString = requestedDateAsString;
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

	public String[] getStatusList()
	{
		return statusList;
	}

	public void setStatusList(String[] statusList)
	{
		this.statusList = statusList;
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

	public ArrayList<OrderBySpecifier<String>> getOrderBySpecifierList()
	{
		return orderBySpecifierList;
	}

	public void setOrderBySpecifierList(ArrayList<OrderBySpecifier<String>> orderBySpecifierList)
	{
		this.orderBySpecifierList = orderBySpecifierList;
	}
}
