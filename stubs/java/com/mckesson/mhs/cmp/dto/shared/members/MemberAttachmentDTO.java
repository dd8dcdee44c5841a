/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.members.MemberAttachmentDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.members;

import java.io.Serializable;

/**
 * A file attached to a member, with its document-store and external identifiers.
 */
public class MemberAttachmentDTO implements Serializable
{
	private String externalIdentifier;
	private String memberAttachmentDesc;
	private Integer memberAttachmentSeq;
	private String memberId;
	private String repositoryIdentifier;
	private String rowCreatedAsString;

	public String getExternalIdentifier()
	{
		return externalIdentifier;
	}

	public void setExternalIdentifier(String externalIdentifier)
	{
		this.externalIdentifier = externalIdentifier;
	}

	public String getMemberAttachmentDesc()
	{
		return memberAttachmentDesc;
	}

	public void setMemberAttachmentDesc(String memberAttachmentDesc)
	{
		this.memberAttachmentDesc = memberAttachmentDesc;
	}

	public Integer getMemberAttachmentSeq()
	{
		return memberAttachmentSeq;
	}

	public void setMemberAttachmentSeq(Integer memberAttachmentSeq)
	{
		this.memberAttachmentSeq = memberAttachmentSeq;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getRepositoryIdentifier()
	{
		return repositoryIdentifier;
	}

	public void setRepositoryIdentifier(String repositoryIdentifier)
	{
		this.repositoryIdentifier = repositoryIdentifier;
	}

	public String getRowCreatedAsString()
	{
		return rowCreatedAsString;
	}

	public void setRowCreatedAsString(String rowCreatedAsString)
	{
		this.rowCreatedAsString = rowCreatedAsString;
	}
}
