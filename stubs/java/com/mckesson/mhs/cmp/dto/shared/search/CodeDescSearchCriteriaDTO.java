/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.CodeDescSearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a code description (diagnosis or procedure code) search: the text to look for and the
 * ICD code version.
 */
public class CodeDescSearchCriteriaDTO implements Serializable
{
	private String searchString;
	private Integer codeVersion;

	public String getSearchString()
	{
		return searchString;
	}

	public void setSearchString(String searchString)
	{
		this.searchString = searchString;
	}

	public Integer getCodeVersion()
	{
		return codeVersion;
	}

	public void setCodeVersion(Integer codeVersion)
	{
		this.codeVersion = codeVersion;
	}
}
