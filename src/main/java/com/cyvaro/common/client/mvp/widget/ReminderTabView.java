/*
 * Defines what the reminder tab presenter needs from its view. The view holds the presenter,
 * switches display mode and refreshes. It also builds a ReminderDTO from the form, validates it
 * and tracks whether the user is a recipient.
 */
package com.cyvaro.common.client.mvp.widget;

import com.cyvaro.common.client.core.View;
import com.cyvaro.extension.client.types.ViewModeType;
import com.mckesson.mhs.cmp.dto.shared.reminders.ReminderDTO;

public interface ReminderTabView extends View {
		
	ReminderTabPresenterImpl getPresenter();	
	void setPresenter(ReminderTabPresenterImpl reminderTabPresenterImpl);
	void setDisplayMode(ViewModeType editMode);
	String getRootCanvasID();
	void refresh(boolean isNewId);   
	ReminderDTO buildReminderFromView();
	boolean validate();
	boolean isUserRecipient();
	void setIsUserRecipient(boolean isUserRecipient);
	
}
