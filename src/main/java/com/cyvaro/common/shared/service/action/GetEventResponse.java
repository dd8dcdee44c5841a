package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.EventDTO;

import java.io.Serializable;

/**
 * Server response for GetEventRequest
 * 
 */
public class GetEventResponse extends AbstractResponse  implements Serializable {
	
	/**
	 * This is null until setEvent is called; toString then prints "admission event=null".
	 */
	private EventDTO _Event;


/**
 * @return the event
 */
public EventDTO getEvent() {
	return _Event;
}

/**
 * @param Event the event to set
 */
public void setEvent(EventDTO Event) {
	this._Event = Event;
}



@Override
public String toString() {
	return "GetEventResponse ["
			+ "admission event=" + _Event 
			+ "]";
}
}
