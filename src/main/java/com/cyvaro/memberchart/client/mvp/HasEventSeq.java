/*
 * Implemented by anything exposing an event's sequence, member ID, type and description.
 */
package com.cyvaro.memberchart.client.mvp;

import com.mckesson.mhs.cmp.dto.shared.types.EventType;

public interface HasEventSeq {


	Integer getEventSeq();
	String getMemberId();
	EventType getEventType();
	String getEventDescription();

}
