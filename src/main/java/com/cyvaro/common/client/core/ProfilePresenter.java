/*
 * Adds a second model, the profile of type P, alongside the presenter's main model.
 */
package com.cyvaro.common.client.core;

import com.mckesson.mhs.cmp.dto.shared.Model;

public interface ProfilePresenter<V extends View, M extends Model, P extends Model> extends Presenter<V,M> {
	public void setProfile(P p);
	public P getProfile();
}
