/*
 * Opens a member chart from a clicked member search row. It copies the row's fields into a
 * MemberDTO and logs a navigation audit entry. When member-level security applies to the logged-in
 * user and the member carries a security property missing from the user's cached profile list, it
 * shows a notification window instead. Opening the chart means writing the member id and a "Last,
 * First" name as JSON into browser session storage under a fixed key. Nothing is written when
 * session storage is unsupported.
 */
package com.cyvaro.common.client.mvp.handlers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.data.MemberSearchRecord;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.mvp.helpers.NavigationAuditHelper;
import com.cyvaro.common.client.mvp.widget.MemberLevelSecurityNotificationWindowImpl;
import com.google.gwt.json.client.JSONObject;
import com.google.gwt.json.client.JSONString;
import com.google.gwt.storage.client.Storage;
import com.mckesson.mhs.cmp.dto.shared.members.MemberDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.UserProfileDTO;
import com.smartgwt.client.widgets.grid.events.RecordClickEvent;
import com.smartgwt.client.widgets.grid.events.RecordClickHandler;

public class MemberSearchRecordClickHandler implements RecordClickHandler {

	@Override
	public void onRecordClick(RecordClickEvent event) {
		MemberSearchRecord selected = (MemberSearchRecord) event.getRecord();
		MemberDTO member = new MemberDTO();
		member.setMemberId(
				selected.getMemberId());
		member.setGender(selected.getGender());
		member.setDateOfBirthAsString(selected.getDateOfBirthAsString());
		member.setFirstName(selected.getFirstName());
		member.setLastName(selected.getLastName());
		member.setDeceasedDateAsString(selected.getDeceasedDateAsString());
		member.setSecurityProperty(selected.getSecurityProperty());
    	member.setCheckedOut(selected.getCheckedOut());
    	member.setClientCode(selected.getClientCode());
		// The audit is logged before the security check, so an attempt that is then blocked is
		// still recorded.
		NavigationAuditHelper.logNavigationAudit(selected.getMemberId(), "Opened Member main tab from Member Search");
		
		// The cached profile is dereferenced only when the user is suppressed and the member has a
		// security property.
		UserProfileDTO userProfile = (UserProfileDTO) CacheManager.getInstance().get("userProfile");
		//Member level security applies to the logged in user
		boolean isUserSuppressed = MemberLevelSecurityHelper.determineMemberLevelSecurityForLoggedInUser();
		if(isUserSuppressed){
			//If user does not have the same security property as the member he is trying to view, then send to a alert dialog
			if (selected.getSecurityProperty() != null && !userProfile.getSecurityPropertyList().contains(selected.getSecurityProperty())) {
				MemberLevelSecurityNotificationWindowImpl memberLevelSecurityNotificationWindow = MemberLevelSecurityNotificationWindowImpl.getInstance();
				memberLevelSecurityNotificationWindow.show();
			}
			//If this user has the same security property as the patient, send them to the member chart
			else{
				showMemberTab(member);
			}
		}
		else{
			showMemberTab(member);
		}    				
	}
	
	private void showMemberTab(MemberDTO member){
		Storage sessionStorage = Storage.getSessionStorageIfSupported();
		if(sessionStorage != null){
			JSONObject jsonObject = new JSONObject();
			jsonObject.put("memberId", new JSONString(member.getMemberId()));
			// Example: last name L and first name F give the memberName "L, F".
			jsonObject.put("memberName", new JSONString(member.getLastName()+", "+member.getFirstName()));
			consoleLogLoadMemberChart("placing this obj into session storage: "+jsonObject.toString());
			sessionStorage.setItem("AXIS.fromGWT_MemberChartWithDetailsToOpen", jsonObject.toString());
		}
	}

	/**
	 * JSNI method that writes the message to the browser console at error level, prefixed with "A
	 * - ".
	 */
	native void consoleLogLoadMemberChart(String msg)
	/*-{
	 console.error('A - ' + msg);
	 }-*/;	
}
