/*
 * Single-method callback contract; implementers supply handleTabClosed.
 */
package com.cyvaro.common.client.mvp.handlers;

/**
 * TabClosedHandler
 * 
 *
 */
public interface TabClosedHandler
{
	public void handleTabClosed();
}
