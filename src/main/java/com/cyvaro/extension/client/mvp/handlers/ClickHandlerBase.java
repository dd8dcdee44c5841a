package com.cyvaro.extension.client.mvp.handlers;

/**
 * ClickHandlerBase.
 */
public class ClickHandlerBase {
}
