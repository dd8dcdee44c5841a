/*
 * Handles a click on an event grid row. It copies the event's member id, member name, event
 * sequence and event type into a JSON object, logs it to the browser console and writes it as a
 * string to session storage under a fixed key. Nothing is stored when the browser offers no
 * session storage.
 */
package com.cyvaro.usermanagement.client;

import com.cyvaro.common.client.core.data.EventQueueRecord;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

/*
 * opens up the patient's member chart by placing the selected event's details
 * under the 'AXIS.fromGWT_MemberChartWithDetailsToOpen' session storage key
 */
public class UserTabEventPortletGridRecordClickHandler implements RecordClickHandler {

	@Override
	public void onRecordClick(RecordClickEvent event) {

		// The cast requires the grid to hold EventQueueRecord rows, because any other record type
		// throws ClassCastException here.
		EventQueueRecord selectedRecord = (EventQueueRecord) event.getRecord();
		String memberId = selectedRecord.getMemberId();
		String memberName = selectedRecord.getMemberName();
		Integer eventSeq = selectedRecord.getEventSeq();
		String eventType = selectedRecord.getEventType();

		Storage ss = Storage.getSessionStorageIfSupported();
		if (ss != null) {
			JSONObject obj = new JSONObject();
			obj.put("memberId", new JSONString(memberId));
			obj.put("memberName", new JSONString(memberName));
			// The sequence is stored as a JSON string, so 7 becomes "7".
			obj.put("eventSeq", new JSONString(eventSeq.toString()));
			obj.put("eventType", new JSONString(eventType.toString()));

			consoleLogUserMgmtEventClickHandler("placing this obj into session storage: " + obj.toString());
			// This is the same key the case-grid handler writes, so an event click replaces a
			// stored case click and the reverse. The event payload carries eventSeq and eventType
			// in place of caseSeq.
			ss.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", obj.toString());
		}
	}

	/*
	 * some JSNI to console.log information
	 */
	native void consoleLogUserMgmtEventClickHandler(String s) /*-{
															$wnd.console.log(s);
															}-*/;

}
