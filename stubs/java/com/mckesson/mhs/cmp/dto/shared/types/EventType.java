/*
 * Stand-in for the outside class com.mckesson.mhs.cmp.dto.shared.types.EventType, which cannot be had.
 */
package com.mckesson.mhs.cmp.dto.shared.types;

/**
 * Member event types with their stored key and display description.
 */
public enum EventType
{
	ADMISSION("ADM", "Admission"),
	REFERRAL("REF", "Referral"),
	SERVICE("SVC", "Service"),
	PRENATAL("PRE", "Prenatal"),
	BIRTH("BIR", "Birth"),
	QA_EVENT("QA", "QA Event"),
	APPEAL("APL", "Appeal"),
	AUTHORIZATION("AUTH", "Authorization"),
	ALL("ALL", "All"),
	NULL("NULL", "None");

	private String key;

	private String description;

	EventType(String key, String description)
	{
		this.key = key;
		this.description = description;
	}

	public String getKey()
	{
		return key;
	}

	public String getDescription()
	{
		return description;
	}

	/**
	 * The constant with the given key, NULL for the empty key of a reminder without an event
	 * (ReminderHelper.getReminderEventType), or null when none has it.
	 */
	public static EventType getByKey(String key)
	{
		if ("".equals(key))
		{
			return NULL;
		}
		for (EventType value : values())
		{
			if (value.key.equals(key))
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * The constant with the given description, or null when none has it.
	 */
	public static EventType getByDescription(String description)
	{
		for (EventType value : values())
		{
			if (value.description.equals(description))
			{
				return value;
			}
		}
		return null;
	}

	/**
	 * True for the event types that are authorizations: admission, referral and service.
	 */
	public boolean isAuthorizationEvent()
	{
		return this == ADMISSION || this == REFERRAL || this == SERVICE;
	}
}
