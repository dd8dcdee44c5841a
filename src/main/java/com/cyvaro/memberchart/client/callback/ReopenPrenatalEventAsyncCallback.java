/*
 * Handles the server's reply to a prenatal event reopen request. On failure it shows an error
 * through the stored view. On success it checks whether someone else holds the returned event's
 * lock and, if so, only shows a notice. Otherwise it loads the event into the presenter and view,
 * sets edit or view mode from the view's permission flag, refreshes the member's event grid and
 * confirms the reopen.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdatePrenatalEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventPresenter;
import com.cyvaro.memberchart.client.mvp.PrenatalEventView;
import com.mckesson.mhs.cmp.dto.shared.events.PrenatalEventDTO;
import com.smartgwt.client.util.SC;

/**
 * The Class ReopenPrenatalEventAsyncCallback is used to do any post reopen processing.
 */
public final class ReopenPrenatalEventAsyncCallback extends BaseAsyncCallback<UpdatePrenatalEventResponse>
{
	/** The _presenter. */
	private PrenatalEventPresenter _presenter;
	
	/** The _view. */
	private PrenatalEventView _view;

	/**
	 * Instantiates a new reopen prenatal event async callback.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public ReopenPrenatalEventAsyncCallback(PrenatalEventView view, PrenatalEventPresenter presenter)
	{
		// Both references are kept so that onSuccess and onFailure can reach the screen once the
		// server replies.
		_view = view;
		_presenter = presenter;
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onFailure(java.lang.Throwable)
	 */
	@Override
	public void onFailure(Throwable caught)
	{
		super.onFailure(caught);

		// report error
		GwtLogger.debug("updating of Prenatal Event failed: " + caught.getMessage());
		// Only the fixed prefix goes through TerminologyHelper; the exception message is appended
		// unchanged.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen prenatal event: ") + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(UpdatePrenatalEventResponse result)
	{
		super.onSuccess(result);

		GwtLogger.debug("updating of Prenatal Event successful");

		// The lock check below parses getCcmsId with Integer.parseInt, so that value must be a
		// decimal integer; any other text throws NumberFormatException before the view is touched.
		PrenatalEventDTO prenatalEvent = result.getPrenatalEvent();

		// Validate if the event is truly locked by another user
		if (prenatalEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
		{
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), prenatalEvent.getLockOwner().getFullName()
					+ TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
			// Returning here leaves the model, view mode and grid as they were.
			return;
		}

		_view.resetCloseEventWindow();
		_presenter.setModel(prenatalEvent);
		_presenter.loadModelToView();

		// A successful reopen does not by itself give edit mode: a user the view marks as unable
		// to edit gets the event read-only.
		if (_view.getUserCanEditEvent())
		{
			_view.setViewMode(ViewModeType.EDIT);
		}
		else
		{
			_view.setViewMode(ViewModeType.VIEW);
		}

		MemberTabPresenter _memberTabPresenter = _presenter.getMemberTabPresenter();
		// Without a member tab presenter the grid refresh is skipped, but the confirmation is
		// still shown.
		if (_memberTabPresenter != null)
		{
			_memberTabPresenter.getView().refreshMemberEventsTabListGrid();
		}

		_view.say(TerminologyHelper.adjustForTerminology("Prenatal Event Reopen"), TerminologyHelper.adjustForTerminology("The Prenatal Event has been reopened."));
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription()
	{
		return "Reopen Prenatal Event";
	}
}
