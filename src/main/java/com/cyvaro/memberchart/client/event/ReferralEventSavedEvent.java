/*
 * Notifies bus listeners that a referral event was saved, carrying the ReferralEventDTO, its
 * profile, a closed-status flag, the tab id, the save action type and the ReferralEventPresenter
 * passed in by the sender. fire creates and sends the event in one call. The bus then calls
 * dispatch, which passes this event to onReferralEventSaved. The presenter reference can be
 * replaced after creation through setReferralEventPresenter, and toString includes it along with
 * every other field.
 */
package com.cyvaro.memberchart.client.event;

import com.cyvaro.common.client.event.EventBus;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.google.gwt.event.shared.GwtEvent;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.profile.ReferralEventProfileDTO;

public final class ReferralEventSavedEvent extends GwtEvent<ReferralEventSavedHandler> {

	private static final GwtEvent.Type<ReferralEventSavedHandler> TYPE = new GwtEvent.Type<ReferralEventSavedHandler>();
	private ReferralEventDTO _referralEvent;
	private ReferralEventProfileDTO _profile;
	private Boolean _statusIndicatesClosed;
	private String _tabId;
	private SaveActionType _lastActionType;
	/**
	 * Lets a handler reach the presenter given at creation through getReferralEventPresenter. It
	 * is passed first to both fire and the constructor, ahead of the DTO.
	 */
	private ReferralEventPresenter _referralEventPresenter;

	public static void fire(EventBus eventBus, ReferralEventPresenter referralEventPresenter, 
			ReferralEventDTO referralEvent, ReferralEventProfileDTO profile, 
			Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		eventBus.fireEvent(new ReferralEventSavedEvent(referralEventPresenter, referralEvent, profile, statusIndicatesClosed, tabId, lastActionType));
	}

	public static com.google.gwt.event.shared.GwtEvent.Type<ReferralEventSavedHandler> getType() {
		return TYPE;
	}

	public ReferralEventSavedEvent(ReferralEventPresenter referralEventPresenter, ReferralEventDTO referralEvent, 
			ReferralEventProfileDTO profile, Boolean statusIndicatesClosed, String tabId, SaveActionType lastActionType) {
		_referralEventPresenter = referralEventPresenter;
		_referralEvent = referralEvent;
		_profile = profile;
		_statusIndicatesClosed = statusIndicatesClosed;
		_tabId = tabId;
		_lastActionType = lastActionType;
	}

	@Override
	protected void dispatch(ReferralEventSavedHandler handler) {
		handler.onReferralEventSaved(this);
	}

	@Override
	public com.google.gwt.event.shared.GwtEvent.Type<ReferralEventSavedHandler> getAssociatedType() {
		return getType();
	}

	public ReferralEventDTO getReferralEventDTO() {
		return _referralEvent;
	}

	public Boolean statusIndicatesClosed() {
		return _statusIndicatesClosed;
	}

	public String getTabId() {
		return _tabId;
	}

	public ReferralEventProfileDTO getProfile() {
		return _profile;
	}

	public SaveActionType getLastActionType() {
		return _lastActionType;
	}

	public ReferralEventPresenter getReferralEventPresenter() {
		return _referralEventPresenter;
	}

	/**
	 * Replaces the presenter held by an already-built event. getReferralEventPresenter reads the
	 * field on each call, so any code holding this event sees the new value from then on.
	 */
	public void setReferralEventPresenter(ReferralEventPresenter referralEventPresenter) {
		this._referralEventPresenter = referralEventPresenter;
	}

	@Override
	public String toString() {
		return "ReferralEventSavedEvent [_referralEvent=" + _referralEvent + ", _profile=" + _profile + ", _statusIndicatesClosed=" + _statusIndicatesClosed + ", _tabId=" + _tabId + ", _lastActionType=" + _lastActionType + ", _referralEventPresenter=" + _referralEventPresenter + "]";
	}

}
