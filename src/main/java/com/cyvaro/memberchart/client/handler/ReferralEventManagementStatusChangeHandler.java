/*
 * Guards changes to a referral event's management status using the profile's status list. A status
 * marked as closed opens the close-event window, but for a saved event only after the event is
 * fetched again through ReferralEventRefreshAsyncCallback, which is given this handler.
 * showCloseWindowIfEventIsNotUnderReview takes that fetched event and either blocks the close with
 * an error or opens the window. A deactivated status opens the same window with deactivation
 * wording. The window's cancel button restores the model's status, and both buttons reset the
 * window.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetReferralEventRequest;
import com.cyvaro.memberchart.client.callback.ReferralEventRefreshAsyncCallback;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenterImpl;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.cyvaro.memberchart.client.mvp.helper.EventHelper;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEvent;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;
import com.smartgwt.client.widgets.form.fields.events.ChangedEvent;
import com.smartgwt.client.widgets.form.fields.events.ChangedHandler;

import java.util.ArrayList;

public class ReferralEventManagementStatusChangeHandler implements ChangedHandler {

	private final ReferralEventPresenterImpl _presenter;
	private final ReferralEventView _view;

	public ReferralEventManagementStatusChangeHandler(ReferralEventPresenterImpl presenter) {

		this._presenter = presenter;
		this._view = presenter.getView();

		// The window is reset before its buttons are wired, so it starts in its default state for
		// this handler.
		this._view.resetCloseEventWindow();

		this._view.addCloseWindowCancelButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				cancelChange();
				_view.resetCloseEventWindow();
			}
		});
		this._view.addCloseWindowContinueButtonClickHandler(new ClickHandler() {
			@Override
			public void onClick(ClickEvent event) {
				proceedWithChange();
				_view.resetCloseEventWindow();
			}
		});
	}

	/**
	 * Restores the status the model still holds; onChanged never writes the new value into the
	 * model, so this is the value from before the change.
	 */
	public void cancelChange() {
		_view.getEventManagementStatus().setValue(_presenter.getModel().getEventMgmtStatus());
	}

	/**
	 * Closes the event only when the field's current status counts as closed; for a deactivated
	 * status, continue only resets the window.
	 */
	public void proceedWithChange() {

		if (ValueHelper.eventManagementStatusIndicatesClosed((String) _view.getEventManagementStatus()
				.getValue(), _presenter.getProfile().getEventManagementStatusList())) {
			_presenter.closeTheReferralEvent();
		}
	}

	@Override
	public void onChanged(ChangedEvent event) {
		// A cleared status needs no confirmation and is ignored.
		if (event.getValue() == null) {
			return;
		}

		if (ValueHelper.eventManagementStatusIndicatesClosed((String) event.getValue(), _presenter
				.getProfile().getEventManagementStatusList())) {
			final ArrayList<String> errors = new ArrayList<String>();
			// Clears earlier messages, such as an under-review error from a previous attempt.
			_view.clearErrorMessages();

			// An event with no sequence has not been saved and has no server copy to check for
			// reviews, so the window opens directly.
			if (_presenter.getModel().getEventSeq() != null) {

				GetReferralEventRequest request = new GetReferralEventRequest(
						ReferralEventRefreshAsyncCallback.class.getName());
				request.setMemberId(_presenter.getMemberTabPresenter().getMemberId());
				request.setEventSeq(_presenter.getModel().getEventSeq());
				BusinessServiceFactory.getEventBusinessService().execute(request,
						new ReferralEventRefreshAsyncCallback(this, request, true, false,
								BusinessServiceType.EVENT));
			} else {
				_view.getCloseEventWindow().setMessageLabelContent(
						TerminologyHelper.adjustForTerminology("You are about to save and close the Event."));
				_view.showCloseEventWindow();
				_view.focusInCloseEventWindowReasonItem();
			}
		} else if (ValueHelper.eventManagementStatusIndicatesDeactivated((String) event.getValue(), _presenter
				.getProfile().getEventManagementStatusList())) {
			_view.setCloseEventWindowTitle(TerminologyHelper
					.adjustForTerminology("Deactivate Event Confirmation"));
			_view.setCloseWindowMessageLabelContents(TerminologyHelper
					.adjustForTerminology("All entries for this event will be deactivated."));
			_view.setCloseEventWindowReasonsItemTitle(TerminologyHelper
					.adjustForTerminology("Deactivation Reason"));
			_view.showCloseEventWindow();
			_view.focusInCloseEventWindowReasonItem();
		}
	}

	public void showCloseWindowIfEventIsNotUnderReview(ReferralEvent referralEvent) {
		// Open review requests block closing: the error is shown and the field is reverted through
		// cancelChange.
		boolean eventIsUnderReview = EventHelper.eventIsUnderReview(referralEvent);
		if (eventIsUnderReview) {
			_view.addErrorMessage(TerminologyHelper
					.adjustForTerminology("There are open review requests associated with this event.<br/>This event cannot be closed until these reviews are either deleted or completed."));
			cancelChange();
		} else {
			_view.getCloseEventWindow().setMessageLabelContent(
					TerminologyHelper.adjustForTerminology("You are about to save and close the Event."));
			_view.showCloseEventWindow();
			_view.focusInCloseEventWindowReasonItem();
		}
	}
}
