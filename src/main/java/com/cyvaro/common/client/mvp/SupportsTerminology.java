package com.cyvaro.common.client.mvp;

/**
 * Objects which implement this interface support terminology features.
 */
public interface SupportsTerminology {
    /**
     * Apply terminology to this object.
     */
    void applyTerminology();
}
