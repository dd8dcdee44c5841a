/*
 * Signals a timed-out remote call; SimpleAsyncCallbackWatcherImpl passes it to onFailure.
 */
package com.cyvaro.common.client.mvp.callbacks;

public class RemoteProcedureCallTimeout extends Exception
{
}
