/*
 * Stand-in for the outside data class com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.integration;

import java.io.Serializable;
import java.util.Date;

/**
 * A notification about a member from another system.
 */
public class NotificationDTO implements Serializable
{
	private String notificationType;
	private String memberId;
	private String message;
	private Date notificationDate;

	public String getNotificationType()
	{
		return notificationType;
	}

	public void setNotificationType(String notificationType)
	{
		this.notificationType = notificationType;
	}

	public String getMemberId()
	{
		return memberId;
	}

	public void setMemberId(String memberId)
	{
		this.memberId = memberId;
	}

	public String getMessage()
	{
		return message;
	}

	public void setMessage(String message)
	{
		this.message = message;
	}

	public Date getNotificationDate()
	{
		return notificationDate;
	}

	public void setNotificationDate(Date notificationDate)
	{
		this.notificationDate = notificationDate;
	}
}
