/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.events;

import java.io.Serializable;
import java.util.Date;

/**
 * Plain holder for the link between a member and a provider who saw the member.
 */
public class MemberProviderDTO implements Serializable
{
	private String memberId;
	private Integer caseSeq;
	private String providerId;
	private Integer memberProviderSeq;
	private Date firstSeenDate;
	private Date lastSeenDate;
	private String firstSeenDateAsString;
	private String lastSeenDateAsString;

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public Integer getCaseSeq()
	{
		return caseSeq;
	}

	public void setCaseSeq(Integer caseSeq)
	{
		this.caseSeq = caseSeq;
	}

	public String getProviderId()
	{
		return providerId;
	}

	public void setProviderId(String providerId)
	{
		this.providerId = providerId;
	}

	public Integer getMemberProviderSeq()
	{
		return memberProviderSeq;
	}

	public void setMemberProviderSeq(Integer memberProviderSeq)
	{
		this.memberProviderSeq = memberProviderSeq;
	}

	public Date getFirstSeenDate()
	{
		return firstSeenDate;
	}

	public void setFirstSeenDate(Date firstSeenDate)
	{
		this.firstSeenDate = firstSeenDate;
	}

	public Date getLastSeenDate()
	{
		return lastSeenDate;
	}

	public void setLastSeenDate(Date lastSeenDate)
	{
		this.lastSeenDate = lastSeenDate;
	}

	public String getFirstSeenDateAsString()
	{
		return firstSeenDateAsString;
	}

	public void setFirstSeenDateAsString(String firstSeenDateAsString)
	{
		this.firstSeenDateAsString = firstSeenDateAsString;
	}

	public String getLastSeenDateAsString()
	{
		return lastSeenDateAsString;
	}

	public void setLastSeenDateAsString(String lastSeenDateAsString)
	{
		this.lastSeenDateAsString = lastSeenDateAsString;
	}
}
