/*
 * Handles the server's reply to a service event reopen request. A failure produces an error dialog
 * with the exception message. A success checks whether another user holds the returned event's
 * lock and, if so, shows the owner's name and stops. Otherwise it resets the close-event window,
 * loads the event into the presenter and view, sets edit or view mode from the view's permission
 * flag, refreshes the member's event grid and confirms.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateServiceEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ServiceEventDTO;
import com.smartgwt.client.util.SC;

/**
 * The Class ReopenServiceEventAsyncCallback is used to do any post reopen processing.
 */
public final class ReopenServiceEventAsyncCallback extends BaseAsyncCallback<UpdateServiceEventResponse>
{
	/** The _presenter. */
	private ServiceEventPresenter _presenter;
	
	/** The _view. */
	private ServiceEventView _view;

	/**
	 * Instantiates a new reopen service event async callback.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public ReopenServiceEventAsyncCallback(ServiceEventView view, ServiceEventPresenter presenter)
	{
		// Both references are kept so that onSuccess and onFailure can reach the screen once the
		// server replies.
		_presenter = presenter;
		_view = view;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);

		// report error
		GwtLogger.debug("updating of Service Event failed: " + caught.getMessage());
		// Only the fixed prefix goes through TerminologyHelper; the exception message follows as
		// is.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen Service event: ") + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(UpdateServiceEventResponse result)
	{
		super.onSuccess(result);

		GwtLogger.debug("updating of Service Event successful");

		// The lock check below turns getCcmsId into an int; any non-numeric value makes
		// Integer.parseInt throw NumberFormatException.
		ServiceEventDTO serviceEvent = result.getServiceEvent();

		// Validate if the service is truly locked by another user
		if (serviceEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
		{
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), serviceEvent.getLockOwner().getFullName()
					+ TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
			// Leaving here skips the model load, the mode change and the grid refresh.
			return;
		}

		_view.resetCloseEventWindow();
		_presenter.setModel(serviceEvent);
		_presenter.loadModelToView();

		// Edit mode is granted only when the view reports the user may edit; otherwise the
		// reopened event stays read-only.
		if (_view.getUserCanEditEvent())
		{
			_view.setViewMode(ViewModeType.EDIT);
		}
		else
		{
			_view.setViewMode(ViewModeType.VIEW);
		}

		MemberTabPresenter _memberTabPresenter = _presenter.getMemberTabPresenter();
		_memberTabPresenter.getView().refreshMemberEventsTabListGrid();

		_view.say(TerminologyHelper.adjustForTerminology("Service Event Reopen"), TerminologyHelper.adjustForTerminology("The Service Event has been reopened."));
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription()
	{
		// A fixed label; unlike the dialog texts it is not adjusted for terminology.
		return "Reopen Service Event";
	}
}
