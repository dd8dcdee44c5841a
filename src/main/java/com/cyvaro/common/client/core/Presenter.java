/*
 * Declares the presenter side of the model-view pairing. A presenter holds a model of type M and a
 * view of type V, exposes the event bus, filter and data source factory, and drives the view's
 * render, show, hide and destroy lifecycle. It also supplies the required, closing-required and
 * protected field lists and an automation ID prefix.
 */
package com.cyvaro.common.client.core;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.shared.model.Filter;
import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.ProtectedFieldDTO;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.RequiredFieldDTO;

import java.util.ArrayList;

public interface Presenter <V extends View, M extends Model> {
	public Filter getFilter();
	public void setFilter(Filter f);
	public void setModel(M m);
	public M getModel();
	public V getView();
	public EventBus getEventBus();
	public void renderView();
	public void hideView();
	public void destroyView();
	public void showView();
	public String getAutomationIdPrefix();
	public ArrayList<RequiredFieldDTO> getRequiredFieldList();
	public ArrayList<RequiredFieldDTO> getRequiredFieldsAtClosing();
	public DataSourceFactory getDataSourceFactory();
	public ArrayList<ProtectedFieldDTO> getProtectedFieldList();
    /**
     * Returns the wrapper type, so unboxing the result directly throws if an implementation
     * returns null.
     */
    public Boolean isLockedByCurrentUser();
}
