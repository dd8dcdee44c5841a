package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;
import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderProfileDTO;

import java.io.Serializable;

/************************ 
 * 
 * This is the response to {@link GetReminderProfileRequest}
 *
 ************************/
public class GetReminderProfileResponse
	extends AbstractResponse
	implements Serializable, Model
{

	/**
	 * Any of these parts may be null; nothing here requires them to be set together.
	 */
	private ReminderProfileDTO reminderProfile;
	private ReminderDTO reminder;
	/**
	 * Backs both getEvent/setEvent and getReminderEvent/setReminderEvent, so the two pairs always
	 * see the same value.
	 */
	private EventDTO reminderEvent;
	/**
	 * Backs both getCase/setCase and getReminderCase/setReminderCase.
	 */
	private CaseDTO reminderCase;
	/**
	 * Backs both getAppeal/setAppeal and getReminderAppeal/setReminderAppeal.
	 */
	private AppealDTO reminderAppeal;
	private String memberName;
	private String memberId;
	private String clientCode;
	
	/************************ 
	 *  Returns the Reminder Profile.
	 *
     * @return The Reminder Profile.
     ************************/
	public ReminderProfileDTO getReminderProfile()
	{
		return reminderProfile;
	}

	/************************ 
	 *  Sets the Reminder Profile.
	 *
     * @param reminderProfile The Reminder Profile.
     ************************/
	public void setReminderProfile(final ReminderProfileDTO reminderProfile)
	{
		this.reminderProfile = reminderProfile;
	}
	
	
	/************************ 
	 *  Returns the Event.
	 *
     * @return The Event.
     ************************/
	public EventDTO getEvent()
	{
		// Same field as getReminderEvent.
		return reminderEvent;
	}

	/************************ 
	 *  Sets the Event.
	 *
     * @param event The Event.
     ************************/
	public void setEvent(final EventDTO event)
	{
		this.reminderEvent = event;
	}
	
	/************************ 
	 *  Returns the Case.
	 *
     * @return The Case
     ************************/
	public CaseDTO getCase()
	{
		// Same field as getReminderCase.
		return reminderCase;
	}

	/************************ 
	 *  Sets the Case.
	 *
     * @param caze The Case
     ************************/
	public void setCase(final CaseDTO caze)
	{
		this.reminderCase = caze;
	}
	
	/************************ 
	 *  Returns the Appeal.
	 *
     * @return The Appeal
     ************************/
	public AppealDTO getAppeal()
	{
		// Same field as getReminderAppeal.
		return reminderAppeal;
	}

	/************************ 
	 *  Sets the Appeal.
	 *
     * @param _appeal The Appeal
     ************************/
	public void setAppeal(final AppealDTO _appeal)
	{
		this.reminderAppeal = _appeal;
	}	
	
	/************************ 
	 *  Returns the Reminder.
	 *
     * @return The Reminder.
     ************************/
	public ReminderDTO getReminder()
	{
		return reminder;
	}

	/************************ 
	 *  Sets a Reminder.
	 *
     * @param reminder The reminder.
     ************************/
	public void setReminder(final ReminderDTO reminder)
	{
		this.reminder = reminder;
	}

	/**
	 * @return the memberName
	 */
	public String getMemberName() {
		return memberName;
	}

	/**
	 * @param memberName the memberName to set
	 */
	public void setMemberName(String memberName) {
		this.memberName = memberName;
	}

	/**
	 * An alias of getEvent over the same field.
	 */
	public EventDTO getReminderEvent() {
		return reminderEvent;
	}

	/**
	 * Overwrites the value that getEvent returns.
	 */
	public void setReminderEvent(EventDTO reminderEvent) {
		this.reminderEvent = reminderEvent;
	}

	public CaseDTO getReminderCase() {
		return reminderCase;
	}

	/**
	 * Overwrites the value that getCase returns.
	 */
	public void setReminderCase(CaseDTO reminderCase) {
		this.reminderCase = reminderCase;
	}

	public AppealDTO getReminderAppeal() {
		return reminderAppeal;
	}

	/**
	 * Overwrites the value that getAppeal returns.
	 */
	public void setReminderAppeal(AppealDTO reminderAppeal) {
		this.reminderAppeal = reminderAppeal;
	}

	public String getMemberId() {
		return memberId;
	}

	public void setMemberId(String memberId) {
		this.memberId = memberId;
	}

	public String getClientCode() {
		return clientCode;
	}

	public void setClientCode(String clientCode) {
		this.clientCode = clientCode;
	}

	/************************ 
	 *  Returns a description
	 *
     * @return The description.
     ************************/
	public String toString() {
		// Prints every field, including nulls, through each DTO's own toString.
		return "GetReminderProfileResponse [reminderProfile=" + reminderProfile
			+ ", reminder=" + reminder
			+ ", reminderEvent=" + reminderEvent
			+ ", reminderCase=" + reminderCase
			+ ", reminderAppeal=" + reminderAppeal
			+ ", memberName=" + memberName
			+ ", memberId=" + memberId
			+ ", clientCode=" + clientCode + "]";
	}
	
}
