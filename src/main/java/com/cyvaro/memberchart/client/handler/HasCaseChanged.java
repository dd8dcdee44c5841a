/*
 * Accessors for an event manager field: its item and display values, the original manager id, and
 * a new id and name.
 */
package com.cyvaro.memberchart.client.handler;

public interface HasCaseChanged
{
	String getEventManagerNameItemValue();

	void setEventManagerNameItemValue(String eventManagerNameItemValue);

	Integer getOriginalEventManagerId();

	void setNewEventManagerId(Integer integer);

	String getEventManagerNameDisplayValue();

	void setNewEventManagerName(String display);
}
