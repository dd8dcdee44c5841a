/*
 * Contract for an appeals tab: its data source, event sequence, and handling of a selected appeal
 * record.
 */
package com.cyvaro.memberchart.client.mvp;

import com.cyvaro.memberchart.client.datasource.MemberAppealDS;
import com.cyvaro.memberchart.client.datasource.MemberAppealRecord;

public interface MemberAppealTabManagement {
	// Associated datasource
	MemberAppealDS getAppealDataSource();
	Integer getEventSeq();
	void onSelectAction(MemberAppealRecord record);
}
