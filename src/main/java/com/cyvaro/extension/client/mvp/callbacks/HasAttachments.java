package com.cyvaro.extension.client.mvp.callbacks;

/**
 * HasAttachments.
 */
public interface HasAttachments {
}
