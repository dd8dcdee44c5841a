package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Asks for the data dictionary entry of one column of one table, which says whether the user may
 * read or write it.
 */
public class GetDataDictionaryRequest extends AbstractRequest<GetDataDictionaryResponse> implements Serializable {

	private String tableName;
	private String columnName;

	/**
	 * Serialization needs this constructor; both names stay null, so a lookup needs the
	 * two-argument constructor.
	 */
	public GetDataDictionaryRequest() {
	}

	/**
	 * @param tableName the table, e.g. "member"
	 * @param columnName the column, e.g. "member_pcp"
	 */
	public GetDataDictionaryRequest(String tableName, String columnName) {
		this.tableName = tableName;
		this.columnName = columnName;
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	@Override
	public String toString() {
		return "GetDataDictionaryRequest [tableName=" + tableName + ", columnName=" + columnName + "]";
	}
}
