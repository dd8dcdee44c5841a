package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.ReminderSearchResultDTO;

import java.io.Serializable;

/**
 * A reminder completion request.
 */
public final class CompleteReminderRequest implements Serializable, Action<CompleteReminderResponse>
{
	/**
	 * Sends a search result row, while the response returns a full ReminderDTO.
	 */
	private ReminderSearchResultDTO _reminder;

	/**
	 * @return the reminder
	 */
	public ReminderSearchResultDTO getReminder() 
	{
		return _reminder;
	}

	/**
	 * @param reminder the reminder to set
	 */
	public void setReminder(ReminderSearchResultDTO reminder) 
	{
		this._reminder = reminder;
	}

	@Override
	public String toString()
	{
		return "CompleteReminderRequest [_reminder=" + _reminder + "]";
	}
}
