package com.cyvaro.common.client.event;

/**
 * MemberHeaderRefreshEvent.
 */
public class MemberHeaderRefreshEvent {
}
