package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.integration.NotificationDTO;

import java.util.List;

/**
 * The notifications that arrived since the last check, and when the server checked.
 */
public class CheckNewNotificationResponse extends AbstractResponse implements IsSerializable
{
	private List<NotificationDTO> notifications;

	/**
	 * The check time as an MMddyyyyhhmmss string.
	 */
	private String dateChecked;

	public List<NotificationDTO> getNotifications() {
		return notifications;
	}

	/**
	 * The list is stored as given, not copied, so a later change to it shows in the response.
	 */
	public void setNotifications(List<NotificationDTO> notifications) {
		this.notifications = notifications;
	}

	public void setDateChecked(String dateChecked) {
		this.dateChecked = dateChecked;
	}

	@Override
	public String toString()
	{
		// Prints every notification, so the log line grows with the number of notifications.
		return "CheckNewNotificationResponse [notifications=" + notifications + ", dateChecked=" + dateChecked + "]";
	}
}
