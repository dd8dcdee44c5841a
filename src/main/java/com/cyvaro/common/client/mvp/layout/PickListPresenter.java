/*
 * Also reports every action as unavailable and makes showRecord and performAction final no-ops, so
 * subclasses implement only loadRecords.
 */
package com.cyvaro.common.client.mvp.layout;

import com.mckesson.mhs.cmp.dto.shared.definition.MapBasedDTO;

public abstract class PickListPresenter extends ListGridReadOnlyPresenter{

	@Override
	public final boolean canPerformAction(String actionName, MapBasedDTO recordKeys) {
		return false;
	}

	@Override
	public final void showRecord(MapBasedDTO toLoad) {

	}

	@Override
	public final void performAction(String actionName, MapBasedDTO recordKeys) {

	}
}
