/*
 * Handles the server's reply to a referral event reopen request. On failure it logs the error and
 * shows it. On success it checks whether the returned referral is locked by someone other than the
 * user whose id getCcmsId gives; if it is, it names the lock owner and stops. Otherwise it puts
 * the referral into the presenter and view, chooses edit or view mode from the view's permission
 * flag, refreshes the member's event grid and confirms the reopen.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.TerminologyHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.UpdateReferralEventResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventPresenter;
import com.cyvaro.memberchart.client.mvp.ReferralEventView;
import com.mckesson.mhs.cmp.dto.shared.events.ReferralEventDTO;
import com.smartgwt.client.util.SC;

/**
 * The Class ReopenReferralEventAsyncCallback is used to do any post reopen processing.
 */
public final class ReopenReferralEventAsyncCallback extends BaseAsyncCallback<UpdateReferralEventResponse>
{
	/** The _presenter. */
	private ReferralEventPresenter _presenter;
	
	/** The _view. */
	private ReferralEventView _view;

	/**
	 * Instantiates a new reopen referral event async callback.
	 *
	 * @param view the view
	 * @param presenter the presenter
	 */
	public ReopenReferralEventAsyncCallback(ReferralEventView view, ReferralEventPresenter presenter)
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
		GwtLogger.debug("updating of Referral Event failed: " + caught.getMessage());
		// The exception message is appended after the terminology-adjusted prefix, so it is shown
		// as the server sent it.
		_view.say("Error", TerminologyHelper.adjustForTerminology("Could not reopen Referral event: ") + caught.getMessage());
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#onSuccess
	 */
	@Override
	public void onSuccess(UpdateReferralEventResponse result)
	{
		super.onSuccess(result);

		GwtLogger.debug("updating of Referral Event successful");

		// Integer.parseInt in the lock check requires getCcmsId to be a decimal integer string.
		ReferralEventDTO referralEvent = result.getReferralEvent();

		// Validate if the referral is truly locked by another user
		if (referralEvent.isLockedByAnotherUser(Integer.parseInt(_presenter.getCcmsId())))
		{
			SC.say(TerminologyHelper.adjustForTerminology("Event Locked"), referralEvent.getLockOwner().getFullName()
					+ TerminologyHelper.adjustForTerminology(" currently has this event locked and it cannot be edited at this time."));
			// An early return keeps the current screen untouched apart from the lock notice.
			return;
		}

		_view.resetCloseEventWindow();
		_presenter.setModel(referralEvent);
		_presenter.loadModelToView();

		// Users the view marks as unable to edit see the reopened referral in view mode.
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

		_view.say(TerminologyHelper.adjustForTerminology("Referral Event Reopen"), TerminologyHelper.adjustForTerminology("The Referral Event has been reopened."));
	}

	/* (non-Javadoc)
	 * @see com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback#getHumanDescription()
	 */
	@Override
	public String getHumanDescription()
	{
		// A fixed label that, unlike the dialog texts, does not pass through TerminologyHelper.
		return "Reopen Referral Event";
	}
}
