/*
 * Handles the server's reply to a QA event reopen request. A failure is reported as an error
 * dialog. A success first checks whether another user holds the returned event's lock and stops
 * with a notice if so. Otherwise it loads the event into the presenter, resets the view's
 * close-event window, picks edit or view mode from the view's permission flag, reloads the
 * member's event grid and confirms.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateQAEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventPresenter;
import com.cyvaro.memberchart.client.mvp.QAEventView;
import com.mckesson.mhs.cmp.dto.shared.events.QAEventDTO;
import com.smartgwt.client.util.SC;

/**
 * The Class ReopenQAEventAsyncCallback is used to do any post reopen processing.
 */
public final class ReopenQAEventAsyncCallback extends BaseAsyncCallback<UpdateQAEventResponse>
{
	/** The _presenter. */
	private QAEventPresenter _presenter;
	
	/** The _view. */
	private QAEventView _view;

	/**
	 * Instantiates a new reopen QA event async callback.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public ReopenQAEventAsyncCallback(QAEventView view, QAEventPresenter presenter)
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
		GwtLogger.debug("updating of QA Event failed: " + caught.getMessage());
		// The terminology adjustment covers only the fixed prefix, not the exception message.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen QA event: ") + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(UpdateQAEventResponse result)
	{
		super.onSuccess(result);

		GwtLogger.debug("updating of QA Event successful");

		// The lock check below needs getCcmsId to parse as an int; non-numeric text makes
		// Integer.parseInt throw.
		QAEventDTO qaEvent = result.getQAEvent();

		// Validate if the event is truly locked by another user
		if (qaEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
		{
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), qaEvent.getLockOwner().getFullName()
					+ TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
			// When the event is locked elsewhere, nothing is loaded and the mode is not changed.
			return;
		}

		_presenter.setModel(qaEvent);
		_presenter.loadModelToView();

		_view.resetCloseEventWindow();

		// Edit mode depends on the view's permission flag, so a reopened event can still open
		// read-only.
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

		_view.say(TerminologyHelper.adjustForTerminology("QA Event Reopen"), TerminologyHelper.adjustForTerminology("The QA Event has been reopened."));
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription()
	{
		// A fixed label, not passed through TerminologyHelper, unlike the dialog texts.
		return "Reopen QA Event";
	}
}
