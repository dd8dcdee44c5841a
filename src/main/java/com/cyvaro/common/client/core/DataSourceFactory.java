/*
 * Marker interface; it declares no methods for implementers to provide.
 */
package com.cyvaro.common.client.core;

public interface DataSourceFactory {

}
