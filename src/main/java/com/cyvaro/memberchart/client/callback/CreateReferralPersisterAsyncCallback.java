/*
 * Handles the server's reply to creating a referral event, updating the referral screen and
 * announcing the result on the presenter's event bus. On failure it fires a save-failure event,
 * logs and shows the error, and, in a browser, lets the member tab be closed again. On success in
 * a browser, unless the member tab is closing, it stores the returned referral as the presenter's
 * model and clears the new-line flag on every line item. It then either switches to close mode or
 * reloads the view in view or additions mode, depending on whether the event came back with a
 * closed date. A save-success event follows on every success that reaches the browser, even while
 * the tab is closing.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateReferralEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.ReferralEventSavedEvent;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.persister.ReferralPersister;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.mckesson.mhs.cmp.dto.shared.lookups.EventManagementStatusLookupDTO;
import com.smartgwt.client.data.Record;
import com.smartgwt.client.data.RecordList;

import java.util.ArrayList;

public final class CreateReferralPersisterAsyncCallback extends BaseAsyncCallback<CreateReferralEventResponse> {
	private ReferralEventView _view;
	private ReferralEventPresenter _presenter;
	private ReferralPersister _persister;

	public CreateReferralPersisterAsyncCallback(ReferralEventView view, ReferralEventPresenter presenter, ReferralPersister persister) {
		this._view = view;
		this._presenter = presenter;
		this._persister = persister;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		// The failure event and message come before the client check, so they are issued outside
		// the browser too; only re-enabling tab closing is limited to the browser.
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);
		GwtLogger.debug(getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
		
		if (!GWT.isClient()) {
			return;
		}

		// After a failed save the member tab may be closed again.
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));
	}

	@Override
	public void onSuccess(CreateReferralEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug(getHumanDescription() + " successful");
		// Outside the browser the method stops here, so neither the view updates nor the
		// save-success event at the end happen.
		if (!GWT.isClient()) {
			return;
		}
		// While the member tab is closing the screen is left alone and only the save-success event
		// is fired.
		if (!_presenter.getMemberTabPresenter().isClosing()) {
			ReferralEventDTO referralEvent = result.getReferralEvent();
			referralEvent.setOriginalAuthorizationNumber(referralEvent.getOriginalAuthorizationNumber());
			referralEvent.setPriorAuthorizationNumber(referralEvent.getOriginalAuthorizationNumber());
			// The view shows the returned authorization number and uses the original number as the
			// prior one.
			_view.setAuthorizationNumberItem(referralEvent.getAuthorizationNumber());
			_view.setPriorAuthorizationNumberItem(referralEvent.getOriginalAuthorizationNumber());
			_presenter.setModel(referralEvent);
			// all line items are saved now, so none of them is new any more
			RecordList allRecords = _view.getAllLineItems();
			for (int i=0; i < allRecords.getLength(); i++){
				Record rec = allRecords.get(i);				
				rec.setAttribute("newline", false);
			}
			// A non-null closed date selects the close path: the view enters close mode, and the
			// saved event carries action CLOSED plus whether the event's management status counts
			// as closed in the profile's status list.
			if (referralEvent.getDateClosed() != null) {
				_view.resetCloseEventWindow();
				_view.setViewMode(ViewModeType.CLOSE);
				ArrayList<EventManagementStatusLookupDTO> statusList = _presenter.getProfile().getEventManagementStatusList();
				Boolean statusIndicatesClosed = ValueHelper.eventManagementStatusIndicatesClosed(referralEvent.getEventMgmtStatus(), statusList);
				ReferralEventSavedEvent.fire(_presenter.getEventBus(), _presenter, referralEvent, _presenter.getProfile(), statusIndicatesClosed,
				        _view.getRootCanvasID(), SaveActionType.CLOSED);
			}
			else {
				// This is the presenter's own closing flag, separate from the member tab's; when
				// it is set the view is not reloaded, but the CREATE saved event below is still
				// fired.
				if (!_presenter.isClosing()) {
					_presenter.loadModelToView();
					_presenter.setSaveActionType(SaveActionType.CREATE);
					// A read-only value of "Y" opens the saved event in additions mode; any other
					// value opens it in view mode.
					if (referralEvent.getEventReadOnly().equals("Y")) {
						_view.setViewMode(ViewModeType.ADDITIONS);
					} else {
						_view.setViewMode(ViewModeType.VIEW);
					}
					_view.refreshLineItems();
					_view.setLineItemsEventSeq();
				}
				// The presenter's current model is announced with the closed flag false, since
				// this branch has no closed date.
				ReferralEventSavedEvent.fire(_presenter.getEventBus(), _presenter, _presenter.getModel(), _presenter.getProfile(), false,
				        _view.getRootCanvasID(), SaveActionType.CREATE);
			}
		}
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Referral";
	}
}
