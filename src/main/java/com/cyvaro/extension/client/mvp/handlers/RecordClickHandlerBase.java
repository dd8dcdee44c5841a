package com.cyvaro.extension.client.mvp.handlers;

/**
 * RecordClickHandlerBase.
 */
public class RecordClickHandlerBase {
}
