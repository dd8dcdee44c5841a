/*
 * Announces that a risk level was created for a member, pairing the member id with the
 * MemberRiskLevelDTO. fire builds and sends the event, and dispatch passes it to each
 * onRiskLevelCreated handler, which reads both values through the getters.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.risklevel.MemberRiskLevelDTO;

public final class RiskLevelCreatedEvent extends GwtEvent<RiskLevelCreatedHandler> {

	/**
	 * Single key shared by every instance. Handlers registered under getType match these events
	 * because getAssociatedType returns this same object.
	 */
	private static final GwtEvent.Type<RiskLevelCreatedHandler> TYPE = new GwtEvent.Type<RiskLevelCreatedHandler>();
	private final String memberId;
	private final MemberRiskLevelDTO riskLevel;

	public static void fire(EventBus eventBus, String memberId, MemberRiskLevelDTO riskLevel) {
		eventBus.fireEvent(new RiskLevelCreatedEvent(memberId, riskLevel));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<RiskLevelCreatedHandler> getType() {
		return TYPE;
	}
	
	public RiskLevelCreatedEvent(String memberId, MemberRiskLevelDTO riskLevel) {
		this.memberId = memberId;
		this.riskLevel = riskLevel;
	}
	
	@Override
	protected void dispatch(RiskLevelCreatedHandler handler) {
		handler.onRiskLevelCreated(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<RiskLevelCreatedHandler> getAssociatedType() {
		return getType();
	}
	
	public String getMemberId(){
		return this.memberId;
	}
	
	public MemberRiskLevelDTO getRiskLevel(){
		return this.riskLevel;
	}

}
