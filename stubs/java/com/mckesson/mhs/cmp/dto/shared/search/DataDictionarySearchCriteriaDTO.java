/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.search.DataDictionarySearchCriteriaDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.search;

import java.io.Serializable;

/**
 * Criteria of a data dictionary search: the table and column.
 */
public class DataDictionarySearchCriteriaDTO implements Serializable
{
	private String tableName;
	private String columnName;

	public String getTableName()
	{
		return tableName;
	}

	public void setTableName(String tableName)
	{
		this.tableName = tableName;
	}

	public String getColumnName()
	{
		return columnName;
	}

	public void setColumnName(String columnName)
	{
		this.columnName = columnName;
	}
}
