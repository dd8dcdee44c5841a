/*
 * Holds one member attachment as a SmartGWT list grid row. The constructor that takes a
 * MemberAttachmentDTO copies its values into attributes under the key constants.
 * MemberAttachmentDS uses these constants both as field names and as filter keys. The constructor
 * also builds the composite uniqueId that the data source treats as its primary key. The
 * creation-time string is turned into a Date by trying two formats in turn.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public final class MemberAttachmentRecord extends ListGridRecord
{
	/**
	 * Changing any of these keys also changes the data source's fields and the filters it
	 * recognises.
	 */
	public static final String UNIQUE_ID = "uniqueId";
	public static final String MEMBER_ID = "memberId";
	public static final String MEMBER_ATTACHMENT_SEQ = "memberAttachmentSeq";
	public static final String MEMBER_ATTACHMENT_DESC = "memberAttachmentDesc";
	public static final String REPOSITORY_IDENTIFIER = "repositoryIdentifier";
	public static final String EXTERNAL_IDENTIFIER = "externalIdentifier";
	public static final String ROW_CREATED = "rowCreated";

	public MemberAttachmentRecord()
	{
		super();
	}

	public MemberAttachmentRecord(MemberAttachmentDTO result)
	{
		// Member id and attachment sequence are joined by an underscore, so member 100 with
		// attachment 2 gets uniqueId 100_2.
		setUniqueId(result.getMemberId() + "_" + result.getMemberAttachmentSeq());
		setMemberId(result.getMemberId());
		setMemberAttachmentSeq(result.getMemberAttachmentSeq());
		setMemberAttachmentDesc(result.getMemberAttachmentDesc());
		setRepositoryIdentifier(result.getRepositoryIdentifier());
		setExternalIdentifier(result.getExternalIdentifier());
		// The DTO gives the creation time only as text, so it is parsed here before being stored
		// as a Date.
		setRowCreated(getRowCreatedDate(result.getRowCreatedAsString()));
	}

	public String getUniqueId() 
	{
		return getAttributeAsString(UNIQUE_ID);
	}

	public void setUniqueId(String uniqueId) 
	{
		this.setAttribute(UNIQUE_ID, uniqueId);
	}

	public String getMemberId() 
	{
		return getAttributeAsString(MEMBER_ID);

	}

	public void setMemberId(String memberId) 
	{
		setAttribute(MEMBER_ID, memberId);
	}

	public Integer getMemberAttachmentSeq() 
	{
		return getAttributeAsInt(MEMBER_ATTACHMENT_SEQ);
	}

	public void setMemberAttachmentSeq(Integer memberAttachmentSeq)
	{
		this.setAttribute(MEMBER_ATTACHMENT_SEQ, memberAttachmentSeq);
	}

	public String getMemberAttachmentDesc() 
	{
		return getAttributeAsString(MEMBER_ATTACHMENT_DESC);
	}

	public void setMemberAttachmentDesc(String memberAttachmentDesc)
	{
		this.setAttribute(MEMBER_ATTACHMENT_DESC, memberAttachmentDesc);
	}

	public String getExternalIdentifier()
	{
		return getAttributeAsString(EXTERNAL_IDENTIFIER);
	}

	public void setExternalIdentifier(String externalIdentifier) 
	{
		this.setAttribute(EXTERNAL_IDENTIFIER, externalIdentifier);
	}

	public String getRepositoryIdentifier() 
	{
		return getAttributeAsString(REPOSITORY_IDENTIFIER);
	}

	public void setRepositoryIdentifier(String repositoryIdentifier) 
	{
		this.setAttribute(REPOSITORY_IDENTIFIER, repositoryIdentifier);
	}

	public Date getRowCreated() 
	{
		return getAttributeAsDate(ROW_CREATED);
	}

	// Accepts either a date-only or a date-and-time string
	private Date getRowCreatedDate(String rowCreatedDate) 
	{
		// The date-only form is tried first. Only a null result leads to the date-and-time parse,
		// and if that also yields null, the record stores null.
		Date createdDate = CalendarUtil.getDateFromMMddyyyyDateString(rowCreatedDate);
		if (createdDate == null) 
		{
			createdDate = CalendarUtil.getDateFromMMddyyyyhhmmaDateString(rowCreatedDate);
		}
		return createdDate;
	}

	public void setRowCreated(Date rowCreatedDate) 
	{
		setAttribute(ROW_CREATED, rowCreatedDate);
	}
}
