/*
 * Adds nothing of its own; inherits all behavior from SimpleAsyncCallbackWatcherImpl.
 */
package com.cyvaro.common.client.mvp.callbacks;

public class ExtendedAsyncCallbackWatcherImpl extends SimpleAsyncCallbackWatcherImpl
{
}
