/*
 * Empty implementation that Application uses as its default data source factory.
 */
package com.cyvaro.common.client.core;

public class DataSourceFactoryImpl implements DataSourceFactory {

}
