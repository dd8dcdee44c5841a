package com.cyvaro.common.client.event;

/**
 * AddLogToMemberNoteEvent.
 */
public class AddLogToMemberNoteEvent {
}
