package com.cyvaro.common.client.event;

/**
 * MemberProgramChangedEvent.
 */
public class MemberProgramChangedEvent {
}
