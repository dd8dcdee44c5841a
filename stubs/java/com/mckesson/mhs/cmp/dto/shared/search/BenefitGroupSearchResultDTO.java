/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.BenefitGroupSearchResultDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * A row of a benefit group search.
 */
public class BenefitGroupSearchResultDTO implements BenefitGroupSearchResult, Serializable
{
	private String code;
	private String description;
	private String alternateId;

	public String getCode()
	{
		return code;
	}

	public void setCode(String code)
	{
		this.code = code;
	}

	public String getDescription()
	{
		return description;
	}

	public void setDescription(String description)
	{
		this.description = description;
	}

	public String getAlternateId()
	{
		return alternateId;
	}

	public void setAlternateId(String alternateId)
	{
		this.alternateId = alternateId;
	}
}
