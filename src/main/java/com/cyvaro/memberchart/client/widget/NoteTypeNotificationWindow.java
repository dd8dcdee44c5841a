/*
 * Defines a notification window that can be positioned, carries an original and a new manager ID,
 * takes an OK click handler and can be hidden.
 */
package com.cyvaro.memberchart.client.widget;

import com.smartgwt.client.widgets.events.ClickHandler;

public interface NoteTypeNotificationWindow
{
	void setLocation(int top, int left);
	void setOrigMgrId(Integer id);
	Integer getOrigMgrId();
	void setNewMgrId(Integer id);
	Integer getNewMgrId();
	void setOkClickHandler(ClickHandler handler);
	void hide();
}
