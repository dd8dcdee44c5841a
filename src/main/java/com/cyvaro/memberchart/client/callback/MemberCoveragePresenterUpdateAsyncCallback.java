/*
 * Handles the server's reply to a member coverage update. A failure shows an error dialog on the
 * coverage view and fires a save-failure event. A success stores the returned coverage on the
 * presenter, asks it to fetch coverage again and requests a member header refresh, but only when
 * coverage came back and the member tab is not closing. Save-success and server-call-completed
 * events fire after every successful reply, whether or not that coverage block ran.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.event.ServerCallCompletedEvent;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.UpdateMemberCoverageResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

public class MemberCoveragePresenterUpdateAsyncCallback extends BaseAsyncCallback<UpdateMemberCoverageResponse>
{

	/**
	 * Checked on success so that a reply arriving while the member tab is closing does not push
	 * data into it.
	 */
	private final MemberTabPresenter _memberTabPresenter;

	private final MemberCoverageView _view;

	private final MemberCoveragePresenter _presenter;

	public MemberCoveragePresenterUpdateAsyncCallback(final MemberTabPresenter memberTabPresenter, final MemberCoverageView view, final MemberCoveragePresenter presenter)
	{
		this._memberTabPresenter = memberTabPresenter;
		this._presenter = presenter;
		this._view = view;
	}

	@Override
	public void onFailure(final Throwable caught)
	{
		super.onFailure(caught);
		_view.say("Error", "Could not update Member Coverage: " + caught.getMessage());
		// The failure event goes on the presenter's own event bus. The header refresh and
		// completion events in onSuccess use the application-wide bus instead.
		SaveFailureEvent.fire(_presenter.getEventBus(), _view);

	}

	@Override
	public void onSuccess(final UpdateMemberCoverageResponse result)
	{
		super.onSuccess(result);

		final MemberCoverageLookupDTO memberCoverage = result.getMemberCoverage();
		// A null coverage skips the model update, the refetch and the header refresh, yet the save
		// is still reported as successful below.
		if (memberCoverage != null && !_memberTabPresenter.isClosing())
		{
			_presenter.setMemberCoverageModel(memberCoverage);
			_presenter.issueGetMemberCoverageRequest(_view);
			MemberHeaderRefreshEvent.fire(Application.getInstance().getEventBus(), _presenter.getMemberId(), "AXIS.coverageUpdate", "update");
		}

		// Reached on every successful reply, so listeners learn the save completed even when the
		// view was not refreshed.
		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
		ServerCallCompletedEvent.fire(Application.getInstance().getEventBus());
	}

	@Override
	public String getHumanDescription()
	{
		return "Update Member Coverage";
	}

}
