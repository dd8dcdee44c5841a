/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.SavingsListgridColumnType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Configurable columns of the savings list, by their field name.
 */
public enum SavingsListgridColumnType
{
	CARE_BEGIN_DATE("CARE_BEGIN_DATE"),
	CARE_END_DATE("CARE_END_DATE"),
	SAVINGS_COMMENTS("SAVINGS_COMMENTS"),
	SAVINGS_ITEM_MANAGER_NAME("SAVINGS_ITEM_MANAGER_NAME"),
	SAVINGS_REASON_DESC("SAVINGS_REASON_DESC"),
	SAVINGS_SOURCE_DESC("SAVINGS_SOURCE_DESC"),
	SAVINGS_SOURCE_TYPE_NAME("SAVINGS_SOURCE_TYPE_NAME"),
	SAVINGS_TYPE_DESC("SAVINGS_TYPE_DESC"),
	TOTAL_SAVINGS_DOLLARS("TOTAL_SAVINGS_DOLLARS");

	private String columnName;

	SavingsListgridColumnType(String columnName)
	{
		this.columnName = columnName;
	}

	public String getColumnName()
	{
		return columnName;
	}
}
