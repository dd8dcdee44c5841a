package com.cyvaro.extension.client.mvp.handlers;

/**
 * RecordClickHandlerExtension.
 */
public interface RecordClickHandlerExtension {
}
