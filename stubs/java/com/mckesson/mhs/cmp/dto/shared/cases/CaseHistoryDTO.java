/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.cases;

import java.io.Serializable;

/**
 * Plain holder for one change made to a case: which column, by whom, when and the new value.
 */
public class CaseHistoryDTO implements Serializable
{
	private String modificationDateAsString;
	private String modificationDateTime24AsString;
	private String columnName;
	private String modifiedBy;
	private String updatedValue;

	public String getModificationDateAsString()
	{
		return modificationDateAsString;
	}

	public void setModificationDateAsString(String modificationDateAsString)
	{
		this.modificationDateAsString = modificationDateAsString;
	}

	public String getModificationDateTime24AsString()
	{
		return modificationDateTime24AsString;
	}

	public void setModificationDateTime24AsString(String modificationDateTime24AsString)
	{
		this.modificationDateTime24AsString = modificationDateTime24AsString;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}

	public String getModifiedBy()
	{
		return modifiedBy;
	}

	public void setModifiedBy(String modifiedBy)
	{
		this.modifiedBy = modifiedBy;
	}

	public String getUpdatedValue()
	{
		return updatedValue;
	}

	public void setUpdatedValue(String updatedValue)
	{
		this.updatedValue = updatedValue;
	}
}
