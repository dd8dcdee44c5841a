/*
 * Carries a member id over the event bus so that registered handlers receive it as a plain string.
 * Because the constructor is private, callers can only build and send the event in one step
 * through fire.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;

public final class NavigateToMemberMedicationsTabEvent extends GwtEvent<NavigateToMemberMedicationsTabHandler> {

	/**
	 * One shared type key for the class. getType and getAssociatedType both return this same
	 * instance, so handlers registered under it receive every fired event.
	 */
	private static final GwtEvent.Type<NavigateToMemberMedicationsTabHandler> TYPE = new GwtEvent.Type<NavigateToMemberMedicationsTabHandler>();
	private final String memberId;

	public static void fire(EventBus eventBus, String memberId){
		eventBus.fireEvent(new NavigateToMemberMedicationsTabEvent(memberId));
	}

	private NavigateToMemberMedicationsTabEvent(String memberId) {
		this.memberId = memberId;
	}

	@Override
	public Type<NavigateToMemberMedicationsTabHandler> getAssociatedType() {
		return TYPE;
	}

	public static GwtEvent.Type<NavigateToMemberMedicationsTabHandler> getType() {
		return TYPE;
	}

	@Override
	protected void dispatch(NavigateToMemberMedicationsTabHandler handler) {
		handler.onMemberMedicationsTabOpen(this.memberId);
	}

}
