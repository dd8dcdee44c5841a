/*
 * Callback that ReferralEventSavedEvent.dispatch invokes with the saved referral event.
 */
package com.cyvaro.memberchart.client.event;

import com.google.gwt.event.shared.EventHandler;

public interface ReferralEventSavedHandler extends EventHandler{
	void onReferralEventSaved(ReferralEventSavedEvent event);
}
