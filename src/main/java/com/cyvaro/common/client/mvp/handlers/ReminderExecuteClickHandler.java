/*
 * Opens the member chart for a reminder from a grid row click. After checking the row's execute
 * flag and member-level security, it asks a yes/no save question. Either answer leads to a JSON
 * description of the member and the reminder's related record being written to session storage
 * under a fixed key, along with a completeReminder flag. A yes answer also fires an
 * AddLogToMemberNoteEvent on the shared EventBus. Reminder queue rows and worklist rows are read
 * through different attribute names.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.core.data.ReminderQueueRecord;
import com.cyvaro.common.client.core.data.WorklistReminderRecord;
import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.widget.MemberLevelSecurityNotificationWindowImpl;
import com.cyvaro.common.client.mvp.widget.YesNoDialog;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public final class ReminderExecuteClickHandler implements RecordClickHandler {

	/**
	 * Snapshots the row's member and sequence fields when it is built, before the dialog is
	 * answered; both constructor branches set every final field.
	 */
	private class ExecuteBooleanCallback implements BooleanCallback {
		Record _record;
		final String memberId;
		final String memberName;
		final Integer eventSeq;
		final Integer caseSeq;
		final Integer reviewSeq;
		final Integer reminderSeq;
		final String eventType;
		final Integer appealSeq;

		public ExecuteBooleanCallback(Record recordToExecute) {
			_record = recordToExecute;
			if (_record instanceof ReminderQueueRecord) {
				memberId = _record.getAttribute("myWorkRemindersMemberId");
				memberName = _record.getAttribute("myWorkRemindersMemberName");
				eventSeq = _record.getAttributeAsInt("myWorkEventSeq");
				caseSeq = _record.getAttributeAsInt("myWorkCaseSeq");
				reviewSeq = _record.getAttributeAsInt("myWorkReviewSeq");
				appealSeq = _record.getAttributeAsInt("myWorkAppealSeq");
				reminderSeq = _record.getAttributeAsInt("myWorkReminderSequence");
				eventType = _record.getAttributeAsString("myWorkEventType");
			} else {
				memberId = _record.getAttribute("worklistMemberId");
				memberName = _record.getAttribute("worklistMemberName");
				reminderSeq = _record
						.getAttributeAsInt("worklistReminderSequence");
				eventSeq = null;
				caseSeq = null;
				reviewSeq = null;
				appealSeq = null;
				eventType = null;
			}
		}

		@Override
		public void execute(Boolean value) {
			determineAndExecuteOperation(value);
		}

		private void determineAndExecuteOperation(Boolean value) {
			// we will need to complete the reminder depending on the response from the dialog
			boolean completeReminder = value;
			// Only a true answer adds the member note; the session storage write below happens for
			// either answer.
			if (completeReminder) {
				// add the reminder to the member notes of the member if the
				// reminder is completed
				if (_record instanceof ReminderQueueRecord) {
					// log this reminder completion in the member note
					AddLogToMemberNoteEvent.fire(eventBus, _record
							.getAttribute("myWorkRemindersMemberId"),
							"Completed Reminder:"
									+ _record.getAttribute("myWorkRemindersSubject"));
				} else {
					// log this reminder completion in the member note
					AddLogToMemberNoteEvent.fire(eventBus, _record
							.getAttribute("worklistMemberId"),
							"Completed worklist reminder:"
									+ _record.getAttribute("worklistReminderSubject"));
				}
			}

			// pass the member details to open through session storage
			Storage sessionStorage = Storage
					.getSessionStorageIfSupported();

			// Without session storage support nothing is stored or logged.
			if (sessionStorage != null) {
				JSONObject obj = new JSONObject();
				// With a null member id the stored value is just an empty object, "{}".
				if (memberId != null) {
					obj.put("memberId", new JSONString(memberId));
					obj.put("memberName", new JSONString(memberName));
					// Keys are chosen in precedence order: appeal, then event, then a non-system
					// case, then review, and otherwise the reminder sequence alone. For example, a
					// queue row with no appeal or event but with a case sequence other than
					// Constants.SYSTEM_CASE_SEQ stores memberId, memberName, caseSeq, reminderSeq
					// and completeReminder.
					if(appealSeq != null){
						if(eventSeq != null){
							obj.put("appealSeq", new JSONString(appealSeq.toString()));
							obj.put("eventSeq", new JSONString(eventSeq.toString()));
							obj.put("eventType", new JSONString(eventType.toString()));
							obj.put("reminderSeq", new JSONString(reminderSeq.toString()));
							obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
						}else{
							obj.put("appealSeq", new JSONString(appealSeq.toString()));
							obj.put("reminderSeq", new JSONString(reminderSeq.toString()));
							obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
						}
						
					}else if(eventSeq != null) {
						obj.put("eventSeq", new JSONString(eventSeq.toString()));
						obj.put("eventType", new JSONString(eventType.toString()));
						obj.put("reminderSeq", new JSONString(reminderSeq.toString()));
						obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
					} else 
					{
						if (caseSeq != null && 
									caseSeq != Constants.SYSTEM_CASE_SEQ  ) {
							obj.put("caseSeq", new JSONString(caseSeq.toString()));
							obj.put("reminderSeq", new JSONString(reminderSeq
									.toString()));
							obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
						} else { 
							// eventSeq is always null here, since a non-null one was taken above,
							// so this effectively tests reviewSeq alone.
							if (eventSeq == null && reviewSeq != null) {
								obj.put("reviewSeq", new JSONString(reviewSeq.toString()));
								obj.put("reminderSeq", new JSONString(reminderSeq.toString()));
								obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
							} else {
								obj.put("reminderSeq", new JSONString(reminderSeq.toString()));
								obj.put("completeReminder", new JSONString(String.valueOf(completeReminder)));
							}
						}
					}

				}

				consoleLogReminderExecute("placing this obj into session storage: "+obj.toString());
				
				// Each execute overwrites whatever value is stored under this key.
				sessionStorage.setItem(
						"AXIS.fromGWT_MemberChartWithDetailsToOpen",
						obj.toString());
			}
		}
	}

	/**
	 * Shared bus, used by the inner callback to fire the member note event.
	 */
	private EventBus eventBus;

	public ReminderExecuteClickHandler(EventBus eventBus) {
		this.eventBus = eventBus;
	}

	@Override
	public void onRecordClick(RecordClickEvent event) {
		Record record = event.getRecord();
		Integer securityProperty = null;
		String memberId = null;

		// Rows whose execute flag is not "true" stop here. Rows of any other type keep a null
		// member id and security property and go on to the security check.
		if (record instanceof ReminderQueueRecord) {
			if (!Boolean.valueOf(record
					.getAttributeAsString("myWorkReminderExecute"))) {
				return;
			} else {
				memberId = record.getAttribute("myWorkRemindersMemberId");
				securityProperty = record.getAttributeAsInt("securityProperty");
			}
		} else if (record instanceof WorklistReminderRecord) {
			WorklistReminderRecord worklistRecord = (WorklistReminderRecord) record;
			if (!Boolean.valueOf(worklistRecord.getExecuteAction())) {
				return;
			} else {
				memberId = record.getAttribute("worklistMemberId");
				securityProperty = record
						.getAttributeAsInt("worklistSecurityProperty");
			}
		}

		// The profile is read only for its security property list in the test below.
		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		// The notification window opens in place of the dialog only when the helper reports that
		// member-level security applies and the row has a security property missing from the
		// user's list. A null property always leads to the dialog.
		if(MemberLevelSecurityHelper.determineMemberLevelSecurityForLoggedInUser() 
				&& (!MemberLevelSecurityHelper.determineMemberLevelSecurityForLoggedInUser() || (securityProperty != null && !userProfile.getSecurityPropertyList().contains(securityProperty)))) {	
			MemberLevelSecurityNotificationWindowImpl memberLevelSecurityNotificationWindow = MemberLevelSecurityNotificationWindowImpl.getInstance();
			memberLevelSecurityNotificationWindow.show();
		} else {
			if (record instanceof WorklistReminderRecord) {
				YesNoDialog.askToSaveChanges(new ExecuteBooleanCallback(
					record));
	
			} else {
				YesNoDialog.askToSaveChanges(new ExecuteBooleanCallback(
					record));
	
			}
		}
	}
	
	/**
	 * JSNI method that writes the message to the browser console with a fixed prefix.
	 */
	native void consoleLogReminderExecute(String msg) /*-{
		console.log("RemindExecuteClickHandler: "+msg);
	}-*/;

}
