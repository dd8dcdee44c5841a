package com.cyvaro.common.client.core.error;

/*
 * This is a very simple interface to be called if a ping of the
 * server is successful or not.
 */
public interface PingListener
{
    /**
     * Receives the same throwable the RPC failure delivered.
     */
    void onError(Throwable caught);

    void onSuccess();
}
