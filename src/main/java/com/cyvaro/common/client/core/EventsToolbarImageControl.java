/*
 * Pairs an events toolbar image widget with its image type and an allowed flag, so toolbar code
 * can look up a control's type and widget together.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.types.EventsToolbarImageType;
import com.smartgwt.client.widgets.Img;

public class EventsToolbarImageControl {
	
	private EventsToolbarImageType eventsToolbarImageType;
	private Img img;
	/**
	 * Starts true, so a control counts as allowed until setAllowed(false) is called.
	 */
	private boolean isAllowed = true;
	
	public EventsToolbarImageControl(EventsToolbarImageType eventsToolbarImageType, Img img) {
		
		this.eventsToolbarImageType = eventsToolbarImageType;
		this.img = img;
	}

	public EventsToolbarImageType getEventsToolbarImageType() {
		return eventsToolbarImageType;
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
