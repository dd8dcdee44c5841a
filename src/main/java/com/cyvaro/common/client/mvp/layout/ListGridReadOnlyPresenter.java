/*
 * Makes add, delete and update final no-ops that ignore their arguments, leaving subclasses to
 * supply loading, record display and actions.
 */
package com.cyvaro.common.client.mvp.layout;

import com.cyvaro.common.client.mvp.callbacks.Callbacks;
import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

public abstract class ListGridReadOnlyPresenter implements ListGridPresenter{
	// default implementation to make the list grid read only
	@Override
	public final void addRecord(MapBasedDTO toAdd, Callbacks.ResponseCallback<MapBasedDTO> callback) {
		
	}

	@Override
	public final void deleteRecord(MapBasedDTO toDelete, Callbacks.ResponseCallback<MapBasedDTO> callback) {

	}

	@Override
	public final void updateRecord(MapBasedDTO toUpdate, Callbacks.ResponseCallback<MapBasedDTO> callback) {

	}

}
