/*
 * Presenter base for event-label views that also keeps a profile model of type P, stored and read
 * through plain accessors. Its only constructor passes the filter to AbstractPresenter, which
 * registers the model's locks during construction. The profile stays null until setProfile is
 * called.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.Model;

public abstract class AbstractEventProfilePresenter<V extends EventLabelsView, M extends Model, P extends Model> extends AbstractPresenter<V, M> implements ProfilePresenter<V, M, P> {

    protected P _profile;

    public AbstractEventProfilePresenter(EventBus eventBus, V view, M model, DataSourceFactory dataSourceFactory, Filter filter) {
        super(eventBus, view, model, dataSourceFactory, filter);
    }

    @Override
    public void setProfile(P profile) {
        this._profile = profile;
    }

    @Override
    public P getProfile() {
        return this._profile;
    }
}
