/*
 * Handles the reply to reopening a birth event. On success it first checks whether another user
 * holds the lock, comparing against the presenter's id parsed as an int. If so, it only shows a
 * notice naming the lock owner. Otherwise it resets the close window, loads the event into the
 * presenter, chooses edit or view mode from the view's permission check, refreshes the member
 * tab's events grid and confirms. Visible texts go through TerminologyHelper.adjustForTerminology.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateBirthEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.BirthEventPresenter;
import com.cyvaro.memberchart.client.mvp.BirthEventView;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.BirthEventDTO;
import com.smartgwt.client.util.SC;

public final class ReopenBirthEventAsyncCallback extends BaseAsyncCallback<UpdateBirthEventResponse> {

	private BirthEventView _view;
	private BirthEventPresenter _presenter;
	
	public ReopenBirthEventAsyncCallback(BirthEventView view, BirthEventPresenter presenter) {
		super();
		this._view = view;
		this._presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {
		super.onFailure(caught);
		GwtLogger.debug("updating of Birth Event failed: " + caught.getMessage());
		// The adjusted prefix is followed by the exception's own message, and no other view state
		// changes.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen Birth event: ") + caught.getMessage());
		
	}

	@Override
	public void onSuccess(UpdateBirthEventResponse result) {
		super.onSuccess(result);
		GwtLogger.debug("updating of Birth Event successful");
		BirthEventDTO birthEvent = result.getBirthEvent();
		// getCcmsId must parse as an int, or Integer.parseInt throws NumberFormatException. A
		// locked event must have a lock owner, because its full name is read for the notice.
		if (birthEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId()))) {
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), birthEvent.getLockOwner().getFullName() + 
				TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
			// Returning here skips all model and view updates, so the locked event is not loaded.
			return;
		}
		// Here the close window is reset before the model is replaced; the admission callback does
		// these in the other order.
		_view.resetCloseEventWindow();
		_presenter.setModel(birthEvent);
		_presenter.loadModelToView();
		// getUserCanEditEvent decides the mode: true gives EDIT, false gives VIEW.
		if (_view.getUserCanEditEvent()) {
			_view.setViewMode(ViewModeType.EDIT);
		} else {
			_view.setViewMode(ViewModeType.VIEW);
		}

		// refresh the grid
		MemberTabPresenter _memberTabPresenter = _presenter.getMemberTabPresenter();
		// Reached through the presenter's member tab, so the events grid there reflects the
		// reopened birth event.
		_memberTabPresenter.getView().refreshMemberEventsTabListGrid();
		_view.say(TerminologyHelper.adjustForTerminology("Birth Event Reopen"), TerminologyHelper.adjustForTerminology("The Birth Event has been reopened."));
		
	}

	@Override
	public String getHumanDescription() {
		return "Reopen Birth Event";
	}
}
