/*
 * Handles the reply to reopening an admission event. On success it first checks whether the
 * returned event is locked by a user other than the one whose id the presenter holds. If it is,
 * the callback only shows a lock notice naming the owner. Otherwise it loads the event into the
 * presenter, resets the close window, picks edit or view mode from the view's permission check,
 * refreshes the member tab's events grid and confirms the reopen. User-facing texts pass through
 * TerminologyHelper.adjustForTerminology.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateAdmissionEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.AdmissionEventPresenter;
import com.cyvaro.memberchart.client.mvp.AdmissionEventView;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.AdmissionEventDTO;
import com.smartgwt.client.util.SC;

public final class ReopenAdmissionEventAsyncCallback extends BaseAsyncCallback<UpdateAdmissionEventResponse> {

	private AdmissionEventView _view;
	private AdmissionEventPresenter _presenter;
	
	public ReopenAdmissionEventAsyncCallback(AdmissionEventView view, AdmissionEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Admission Event failed: " + caught.getMessage());
		// The adjusted prefix is followed by the raw exception message, and the view is otherwise
		// left as it was.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen Admission event: ") + caught.getMessage());
		
	}

	@Override
	public void onSuccess(UpdateAdmissionEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Admission Event successful");
		AdmissionEventDTO admissionEvent = result.getAdmissionEvent();
		// getCcmsId must return a decimal integer string, or Integer.parseInt throws
		// NumberFormatException. A locked event must also carry a lock owner, since its full name
		// is read for the notice.
		if (admissionEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), 
				admissionEvent.getLockOwner().getFullName() + TerminologyHelper.adjustForTerminology(
				" currently has this event locked and it cannot be edited at this time."));
			// Returning here leaves the presenter's model and the view untouched, so the locked
			// copy is never loaded for editing.
			return;
		}
		_presenter.setModel(admissionEvent);
		_presenter.loadModelToView();
		_view.resetCloseEventWindow();
		// refresh button group based on permissions
		if (_view.getUserCanEditEvent()) {
			// The mode follows getUserCanEditEvent: true gives EDIT, false gives VIEW.
			_view.setViewMode(ViewModeType.EDIT);
		} else {
			_view.setViewMode(ViewModeType.VIEW);
		}

		// refresh the grid
		MemberTabPresenter _memberTabPresenter = _presenter.getMemberTabPresenter();
		// Refreshed through the presenter's member tab so the events list there picks up the
		// reopened event.
		_memberTabPresenter.getView().refreshMemberEventsTabListGrid();
		_view.say(TerminologyHelper.adjustForTerminology("Admission Event Reopen"), 
			TerminologyHelper.adjustForTerminology("The Admission Event has been reopened."));

	}
	
	@Override
	public String getHumanDescription() {
		return "Reopen Admission Event";
	}
}
