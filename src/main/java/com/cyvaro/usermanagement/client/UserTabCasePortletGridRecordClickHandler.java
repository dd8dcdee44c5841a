/*
 * Handles a click on a case grid row. It copies the case's member id, member name and case
 * sequence into a JSON object, logs it to the browser console and writes it as a string to session
 * storage under a fixed key. Nothing is stored when the browser offers no session storage.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.CaseQueueRecord;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/*
 * opens up the patient's member chart by placing the selected case's details
 * under the 'AXIS.fromGWT_MemberChartWithDetailsToOpen' session storage key
 */
public class UserTabCasePortletGridRecordClickHandler implements RecordClickHandler {

	@Override
	public void onRecordClick(RecordClickEvent event) {

		// The cast requires the grid to hold CaseQueueRecord rows, because any other record type
		// throws ClassCastException here.
		CaseQueueRecord selectedRecord = (CaseQueueRecord) event.getRecord();
		String memberId = selectedRecord.getMemberId();
		String memberName = selectedRecord.getMemberName();
		Integer caseSeq = selectedRecord.getCaseSeq();

		Storage ss = Storage.getSessionStorageIfSupported();
		if (ss != null) {
			JSONObject obj = new JSONObject();
			obj.put("memberId", new JSONString(memberId));
			obj.put("memberName", new JSONString(memberName));
			// The sequence number is stored as a JSON string, not a number, so 42 becomes "42".
			obj.put("caseSeq", new JSONString(caseSeq.toString()));

			consoleLogUserMgmtCaseClickHandler("placing this obj into session storage: " + obj.toString());
			// setItem replaces any earlier value under this key, so only the latest click is kept.
			ss.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", obj.toString());
		}
	}

	/*
	 * some JSNI to console.log information
	 */
	native void consoleLogUserMgmtCaseClickHandler(String s) /*-{
															$wnd.console.log(s);
															}-*/;

}
