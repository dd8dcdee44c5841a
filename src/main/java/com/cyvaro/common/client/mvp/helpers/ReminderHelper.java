/*
 * Static helpers for the reminder flow: they build a system reminder DTO stamped with the current
 * time, compose the comment text for an event transfer, check the reminder settings in the cached
 * "configSettings" entry and turn any gaps into an HTML message, parse a single recipient id, and
 * resolve which event type a reminder belongs to. The configuration check is the only method that
 * reads shared state. It passes its message builder and error count to getFormattedMessage, which
 * decides whether anything is reported at all.
 */
package com.cyvaro.common.client.mvp.helpers;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.util.CalendarUtil;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.NumberUtil;
import com.mckesson.mhs.cmp.dto.shared.config.ReminderConfigurationDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ConfigSettingsDTO;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;
import com.mckesson.mhs.cmp.dto.shared.types.EventType;

import java.util.ArrayList;
import java.util.Date;

/**
 * A helper class to help with perform routine reminder functions.
 */
public class ReminderHelper
{
	/**
	 * Builds a one-off, unscheduled system reminder: the recurring sequence is fixed at 0 and the
	 * non-recurring, not-scheduled and system flags are set here, not by the caller. The recipient
	 * names and ids are stored as passed.
	 */
	public static ReminderDTO getCreateReminderDTO(
		ArrayList<String> recipients, ArrayList<Integer> recipientIdsList, Integer reminderFor, String memberId, Integer eventSeq, String reminderType,
		String reminderPriority, String reminderSubject, String reminderComment, Integer reminderCreatedBy, String caseSeq)
	{
		ReminderDTO reminderDTO = new ReminderDTO();
		reminderDTO.setCcmsId(reminderFor);
		reminderDTO.setCaseSeq(NumberUtil.parseIntegerFromString(caseSeq));
		reminderDTO.setAssociatedMemberId(memberId);
		reminderDTO.setEventSeq(eventSeq);
		reminderDTO.setReminderType(reminderType);
		reminderDTO.setReminderPriority(reminderPriority);
		reminderDTO.setRecurringReminderSeq(new Integer(0));
		reminderDTO.setIsRecurringReminder(false);
		reminderDTO.setIsReminderScheduled(false);
		reminderDTO.setIsSystemReminder(true);
		reminderDTO.setReminderSubject(reminderSubject);
		reminderDTO.setReminderComment(reminderComment);
		reminderDTO.setReminderCreatedBy(reminderCreatedBy);
		reminderDTO.setRecipientList(recipients);
		reminderDTO.setRecipientIdsList(recipientIdsList);
		reminderDTO.setReminderDateAndTimeAsString(CalendarUtil.convertDateToMMddyyyyhhmmaString(new Date()));
		// Copies the string just set rather than formatting a second Date, so the current and
		// original reminder times hold exactly the same text even if the clock moves between the
		// two calls.
		reminderDTO.setOriginalReminderDateAndTimeAsString(reminderDTO.getReminderDateAndTimeAsString());
		return reminderDTO;
	}

	public static String getTransferReminderCommentText(String eventType, String originalEventManagerName, String newEventManagerName)
	{
		String reminderText = eventType + " event transferred from " + originalEventManagerName + " to " + newEventManagerName + ".";
		return reminderText;
	}

	/**
	 * Returns null when the cache holds no config settings or when all three settings are
	 * non-blank. Returns a fixed message without the report advice when the reminder section
	 * itself is missing. Otherwise it returns the messages collected by getFormattedMessage. A
	 * value counts as unset when it is null or only whitespace.
	 */
	public static String checkReminderConfigurationSettings()
	{
		StringBuilder messages = new StringBuilder();
		int count = 0;
		ConfigSettingsDTO configSettings = (ConfigSettingsDTO) CacheManager.getInstance().get("configSettings");
		if(configSettings != null)
		{
			ReminderConfigurationDTO reminderConfigs = configSettings.getReminderConfiguration();
			if(reminderConfigs == null)
			{
				messages.append("Configuration for Events: The Reminder Configurations were not loaded.");
				return messages.toString();
			}

			String transferReminderType = reminderConfigs.getEventTransferredReminderType();
			String eventCreatedReminderType = reminderConfigs.getEventCreatedReminderType();
			String defaultReminderPriority =  reminderConfigs.getDefaultReminderPriority();

			if(eventCreatedReminderType == null || eventCreatedReminderType.trim().length() == 0)
			{
				messages.append("Configuration for Events: EventCreatedReminderType is not set.");
				count++;
			}

			// The "<br/><br/>" separators depend on which settings are missing. With created and
			// transferred both missing, the text is: created message, two breaks (created and
			// transfer missing), transferred message, two more breaks (transfer missing), then the
			// footer's two breaks and the plural advice. With only the priority missing, this
			// block is skipped but the next one fires, so the text starts with the breaks.
			if((eventCreatedReminderType == null || eventCreatedReminderType.trim().length() == 0) &&
				(transferReminderType == null || transferReminderType.trim().length() == 0 || (defaultReminderPriority == null || defaultReminderPriority.trim().length() == 0)))
			{
				messages.append("<br/>");
				messages.append("<br/>");
			}

			if(transferReminderType == null || transferReminderType.trim().length() == 0)
			{
				messages.append("Configuration for Events: TransferredReminderType is not set.");
				count++;
			}

			if(transferReminderType == null || transferReminderType.trim().length() == 0 || (defaultReminderPriority == null || defaultReminderPriority.trim().length() == 0))
			{
				messages.append("<br/>");
				messages.append("<br/>");
			}

			if(defaultReminderPriority == null || defaultReminderPriority.trim().length() == 0)
			{
				messages.append("Configuration for Reminders: DefaultPriority is not set.");
				count++;
			}
		}

		return getFormattedMessage(messages, count);
	}

	/**
	 * A count of 0 yields null and discards any separators the builder already holds. A count of 1
	 * appends the singular advice directly after the last message. A count of 2 or more appends
	 * two breaks and then the plural advice.
	 */
	private static String getFormattedMessage(StringBuilder messages, int count)
	{
		if(count == 0)
		{
			return null;
		}
		else if(count == 1)
		{
			messages.append("Please report this message to your system administrator.");
		}
		else
		{
			messages.append("<br/>");
			messages.append("<br/>");
			messages.append("Please report these messages to your system administrator.");
		}

		return messages.toString();
	}

	/**
	 * Returns a list of at most one id. "42" gives [42], while null, "", "4,2" or " 42" give an
	 * empty list, because Integer.valueOf rejects them and the failure is only logged.
	 */
	public static ArrayList<Integer> populateRecipientIdsList(String recipientIdString)
	{
		ArrayList<Integer> result = new ArrayList<Integer>();

		if (recipientIdString != null && !recipientIdString.isEmpty())
		{
			try
			{
				Integer recipientId = Integer.valueOf(recipientIdString);
				result.add(recipientId);
				GwtLogger.debug("(recipientIdString is a number, adding to recipient list : " + recipientIdString);
			}
			catch (Exception nanE)
			{
				GwtLogger.debug("(recipientIdString is not a number : " + recipientIdString + " : " + nanE);
			}
		}
		return result;
	}

	/**
	 * A non-null event type is returned unchanged even when an appeal sequence is given. Only a
	 * null type falls back: to the appeal key when appealSeq is set, and to an empty string when
	 * both are null.
	 */
	public static String getReminderEventType(String eventType, Integer appealSeq)
	{
		if (eventType == null) {
			if (appealSeq != null) {
				return EventType.APPEAL.getKey();
			} else {
				return "";
			}
		}
		return eventType;
	}
}
