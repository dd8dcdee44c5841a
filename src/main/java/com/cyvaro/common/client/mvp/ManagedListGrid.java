/*
 * A SmartGWT ListGrid that collects GWT handler registrations handed to it and removes them all
 * when the grid is destroyed. Handlers registered elsewhere are therefore released together with
 * the grid.
 */
package com.cyvaro.common.client.mvp;

import com.google.gwt.event.shared.HandlerRegistration;
import com.smartgwt.client.widgets.grid.ListGrid;

import java.util.ArrayList;

public class ManagedListGrid extends ListGrid {
	private ArrayList<HandlerRegistration> handlerRegistrationList = new ArrayList<HandlerRegistration>();

	public void manageHandler(HandlerRegistration handlerRegistration) {
		if (handlerRegistration != null) {
			handlerRegistrationList.add(handlerRegistration);
		}
	}

	@Override
	public void destroy() {
		if (handlerRegistrationList != null && !handlerRegistrationList.isEmpty()) {
			for (HandlerRegistration handlerRegistration : handlerRegistrationList) {
				if (handlerRegistration != null) {
					handlerRegistration.removeHandler();
					handlerRegistration = null;
				}
			}
			// Clearing after removal means a second destroy call finds an empty list and removes
			// nothing twice.
			handlerRegistrationList.clear();
		}
		super.destroy();
	}
}
