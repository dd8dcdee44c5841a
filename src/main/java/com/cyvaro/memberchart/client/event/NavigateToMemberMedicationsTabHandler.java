/*
 * Callback that the medications-tab navigation event invokes with the member id.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface NavigateToMemberMedicationsTabHandler extends EventHandler {
	void onMemberMedicationsTabOpen(String memberId);
}
