package com.cyvaro.common.shared.service.action;

/**
 * Marker interface tying a request to its response type.
 *
 * @param <T>
 */
public interface Action <T extends Response> 
{
}
