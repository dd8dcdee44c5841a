/*
 * Pairs a reminders toolbar image widget with its image type and an allowed flag, in the same
 * shape as the events toolbar control.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.types.RemindersToolbarImageType;
import com.smartgwt.client.widgets.Img;

public class RemindersToolbarImageControl {
	
	private RemindersToolbarImageType remindersToolbarImageType;
	private Img img;
	/**
	 * Starts true, so a control counts as allowed until setAllowed(false) is called.
	 */
	private boolean isAllowed = true;
	
	/**
	 * The parameter is named for events but is stored as the reminders type.
	 */
	public RemindersToolbarImageControl(RemindersToolbarImageType eventsToolbarImageType, Img img) {
		
		this.remindersToolbarImageType = eventsToolbarImageType;
		this.img = img;
	}

	public RemindersToolbarImageType getRemindersToolbarImageType() {
		return remindersToolbarImageType;
	}

	public Img getImg() {
		return img;
	}

	public boolean isAllowed() {
		return isAllowed;
	}

	public void setAllowed(boolean isAllowed) {
		this.isAllowed = isAllowed;
	}

}
