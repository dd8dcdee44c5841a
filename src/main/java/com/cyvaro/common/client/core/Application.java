/*
 * Lazily created singleton that holds the shared EventBus and DataSourceFactory. The factory
 * starts as a DataSourceFactoryImpl, and both values can be replaced through setters. getEventBus
 * returns null until setEventBus has been called.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.core.client.GWT;

public class Application {

    private EventBus _eventBus;
    private DataSourceFactory _dataSourceFactory = new DataSourceFactoryImpl();
    private static Application _instance;

    /**
     * Creates the instance on the first call and returns that same instance afterwards.
     */
    public static Application getInstance() {
        if (_instance == null) {
            _instance = new Application();
        }

        return _instance;
    }

    private Application() {

    }

    public EventBus getEventBus() {
        return this._eventBus;
    }

    public void setEventBus(EventBus eventBus) {
        this._eventBus = eventBus;
    }

    public DataSourceFactory getDataSourceFactory() {
        return _dataSourceFactory;
    }

    /**
     * @return true if mode is client mode and not production mode
     */
    public boolean isDevelopmentMode() {
        return !GWT.isProdMode() && GWT.isClient();
    }

    public void setDataSourceFactory(DataSourceFactory dataSourceFactory) {
        this._dataSourceFactory = dataSourceFactory;
    }
}
