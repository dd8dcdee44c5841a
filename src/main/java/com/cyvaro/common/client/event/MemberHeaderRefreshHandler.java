package com.cyvaro.common.client.event;

/**
 * MemberHeaderRefreshHandler.
 */
public interface MemberHeaderRefreshHandler {
}
