package com.cyvaro.extension.client.mvp.handlers;

/**
 * ClickHandlerExtension.
 */
public interface ClickHandlerExtension {
}
