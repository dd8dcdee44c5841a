/*
 * Presenter base that keeps a second model, the profile of type P, beside the main model and
 * exposes it through setProfile and getProfile. Both constructors only delegate to
 * AbstractPresenter, so the model's locks are registered during construction. The profile stays
 * null until setProfile is called.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.Model;

public abstract class AbstractProfilePresenter<V extends View, M extends Model, P extends Model> extends AbstractPresenter<V, M> implements ProfilePresenter<V, M, P> {

    protected P _profile;

    public AbstractProfilePresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory) {
        super(eventBus, view, model, dataSourceFactory);
    }

    /**
     * The default implementation of the AbstractProfilePresenter class
     *
     * @param eventBus
     * @param view
     * @param model
     * @param dataSourceFactory
     * @param filter
     */
    public AbstractProfilePresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory, Filter filter) {
        super(eventBus, view, model, dataSourceFactory, filter);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setProfile(P profile) {
        this._profile = profile;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public P getProfile() {
        return this._profile;
    }
}
