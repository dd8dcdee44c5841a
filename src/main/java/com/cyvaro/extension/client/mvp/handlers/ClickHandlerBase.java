package com.cyvaro.extension.client.mvp.handlers;

/**
 * Base class created through deferred binding for the {@link ClickHandlerExtension} point; the
 * module binds it to the handler that is used by default.
 */
public abstract class ClickHandlerBase implements ClickHandlerExtension {
}
