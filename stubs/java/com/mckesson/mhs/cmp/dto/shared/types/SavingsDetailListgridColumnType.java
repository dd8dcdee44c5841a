/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsDetailListgridColumnType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Configurable columns of the savings detail list, by their field name.
 */
public enum SavingsDetailListgridColumnType
{
	ITEM_DESC("ITEM_DESC"),
	WITH_CM_DOLLARS("WITH_CM_DOLLARS"),
	WITHOUT_CM_DOLLARS("WITHOUT_CM_DOLLARS");

	private String columnName;

	SavingsDetailListgridColumnType(String columnName)
	{
		this.columnName = columnName;
	}

	public String getColumnName()
	{
		return columnName;
	}
}
