/*
 * Builds one appeal lookup row from a NoteAppealLookupDTO. The constructor copies DTO values into
 * named record attributes, parsing the notification date from its string form, then composes a
 * display string. setDisplay picks one of three texts depending on whether the entry is the "None"
 * entry, lacks a requester, or is a full appeal. It may set the DTO's auth number to "None" while
 * doing so.
 */
package com.cyvaro.memberchart.client.datasource;

import com.cyvaro.common.client.mvp.Constants;
import com.cyvaro.common.client.util.CalendarUtil;
import com.mckesson.mhs.cmp.dto.shared.lookups.NoteAppealLookupDTO;
import com.smartgwt.client.widgets.grid.ListGridRecord;

import java.util.Date;

public class NoteAppealRecord extends ListGridRecord{

	/**
	 * Placed between the parts of the display text.
	 */
	public static final String SEPARATOR = " | ";


	/**
	 * Attribute names shared with NoteAppealDS fields bind to its columns.
	 */
	public static final String ID = "id";
	public static final String NOTIFICATION_DATE = "notificationDate";
	public static final String REQUESTED_BY ="requestedBy";
	public static final String REQUESTED_BY_NAME ="requestedByName";
	public static final String APPEAL_TYPE = "appealType";
	public static final String APPEAL_SEQ = "appealSeq";
	public static final String EVENT_SEQ = "eventSeq";
	public static final String AUTH_NUMBER = "authNumber";
	public static final String DISPLAY = "display";

	public NoteAppealRecord(NoteAppealLookupDTO appealEvent){
		// getId() must return a String at runtime or the cast throws. The id and the appeal
		// sequence both take this same value.
		setId((String) appealEvent.getId());
		setAppealSeq((String) appealEvent.getId());
		setEventSeq(appealEvent.getEventSeq());
		setAuthNumber(appealEvent.getAuthNumber());
		// Stored as a Date parsed from the DTO's string form. The DTO's string form is used again
		// unchanged in the display text.
		setNotificationDate(CalendarUtil.
				getDateFromMMddyyyyDateString(appealEvent.getNotificationDateAsString()));
		setRequestedBy(appealEvent.getRequestedBy());
		setRequestedByName(appealEvent.getRequestedByName());
		setAppealType(appealEvent.getAppealType());
		// Runs after setAuthNumber. If the DTO's auth number was null, the record's authNumber
		// attribute stays null while the display text shows "None".
		setDisplay(appealEvent);
	}

	public NoteAppealRecord() {
	}

	public void setAppealType(String appealType){
		this.setAttribute(APPEAL_TYPE, appealType);
	}
	public void setNotificationDate(Date notificationDate){
		this.setAttribute(NOTIFICATION_DATE, notificationDate);
	}
	public void setRequestedByName(String requestedByName){
		this.setAttribute(REQUESTED_BY_NAME, requestedByName);
	}
	public void setRequestedBy(String requestedBy){
		this.setAttribute(REQUESTED_BY, requestedBy);
	}
	public void setId(String Id){
		this.setAttribute(ID, Id);
	}
	public void setAppealSeq(String appealSeq){
		this.setAttribute(APPEAL_SEQ, appealSeq);
	}
	public void setAuthNumber(String authNumber){
		this.setAttribute(AUTH_NUMBER, authNumber);
	}
	public void setEventSeq(Integer eventSeq){
		this.setAttribute(EVENT_SEQ, eventSeq);
	}
	public String getAppealType(){
		return this.getAttributeAsString(APPEAL_TYPE);
	}
	public Date getNotificationDate(){
		return this.getAttributeAsDate(NOTIFICATION_DATE);
	}
	public String getRequestedByName(){
		return this.getAttribute(REQUESTED_BY_NAME);
	}
	public String getRequestedBy(){
		return this.getAttribute(REQUESTED_BY);
	}
	public String getId(){
		return this.getAttribute(ID);
	}
	public String getAuthNumber(){
		return this.getAttribute(AUTH_NUMBER);
	}
	public String getAppealSeq(){
		return this.getAttribute(APPEAL_SEQ);
	}
	/**
	 * Example: with requestedBy "RB", notification string "N", a null auth number and appeal type
	 * "T", the display becomes "RB | N | None | T". The DTO id must not be null, since equals is
	 * called on it.
	 */
	public void setDisplay(NoteAppealLookupDTO  appealEvent){
		String display = "";
		// "-99" marks the "None" entry of the lookup
		if(appealEvent.getId().equals(Constants.NO_ID)){
			display = "None";
		}else{
			// A null requester, or one already holding the not-checked-out message, gives id + " |
			// " + that message.
			if(appealEvent.getRequestedBy() == null || appealEvent.getRequestedBy().equals("Member/Event is not checked out"))
			{
				display = appealEvent.getId() + SEPARATOR + "Member/Event is not checked out"; 
			}else{
				if(appealEvent.getAuthNumber()==null)
				{
					// Writes back into the caller's DTO, so the change is visible outside this
					// record.
					appealEvent.setAuthNumber("None");
				}
				display = appealEvent.getRequestedBy() + SEPARATOR +
						appealEvent.getNotificationDateAsString() + SEPARATOR + 
						appealEvent.getAuthNumber() + SEPARATOR +
						appealEvent.getAppealType();
			}
		}
		// Stored under the hidden "display" field of NoteAppealDS.
		this.setAttribute(DISPLAY, display);
	}
}
