/*
 * A single-method interface for reacting to a UI action on a grid record. Implementations receive
 * the action type and the record it applies to.
 */
package com.cyvaro.common.client.mvp.callbacks;

import com.mckesson.mhs.cmp.dto.shared.types.UIActionType;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public interface UIActionCallback
{
	void execute(UIActionType type, ListGridRecord record);
}
