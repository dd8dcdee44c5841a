/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A phone number of a member or of one of its contacts; the primary flag is "Y" or "N".
 */
public class MemberPhoneDTO implements Serializable
{
	private String activeCode;
	private Integer memberContactSeq;
	private String memberId;
	private String phone;
	private Integer phoneAddressSeq;
	private String phoneComment;
	private Integer phoneSeq;
	private String phoneTypeDesc;
	private String phoneTypeId;
	private String primaryPhone;
	private Boolean text;

	public String getActiveCode()
	{
		return activeCode;
	}

	public void setActiveCode(String activeCode)
	{
		this.activeCode = activeCode;
	}

	public Integer getMemberContactSeq()
	{
		return memberContactSeq;
	}

	public void setMemberContactSeq(Integer memberContactSeq)
	{
		this.memberContactSeq = memberContactSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getPhone()
	{
		return phone;
	}

	public void setPhone(String phone)
	{
		this.phone = phone;
	}

	public Integer getPhoneAddressSeq()
	{
		return phoneAddressSeq;
	}

	public void setPhoneAddressSeq(Integer phoneAddressSeq)
	{
		this.phoneAddressSeq = phoneAddressSeq;
	}

	public String getPhoneComment()
	{
		return phoneComment;
	}

	public void setPhoneComment(String phoneComment)
	{
		this.phoneComment = phoneComment;
	}

	public Integer getPhoneSeq()
	{
		return phoneSeq;
	}

	public void setPhoneSeq(Integer phoneSeq)
	{
		this.phoneSeq = phoneSeq;
	}

	public String getPhoneTypeDesc()
	{
		return phoneTypeDesc;
	}

	public void setPhoneTypeDesc(String phoneTypeDesc)
	{
		this.phoneTypeDesc = phoneTypeDesc;
	}

	public String getPhoneTypeId()
	{
		return phoneTypeId;
	}

	public void setPhoneTypeId(String phoneTypeId)
	{
		this.phoneTypeId = phoneTypeId;
	}

	public String getPrimaryPhone()
	{
		return primaryPhone;
	}

	public void setPrimaryPhone(String primaryPhone)
	{
		this.primaryPhone = primaryPhone;
	}

	public Boolean getText()
	{
		return text;
	}

	public void setText(Boolean text)
	{
		this.text = text;
	}
}
