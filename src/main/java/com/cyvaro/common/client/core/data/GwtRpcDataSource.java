package com.cyvaro.common.client.core.data;

/**
 * GwtRpcDataSource.
 */
public class GwtRpcDataSource {
}
