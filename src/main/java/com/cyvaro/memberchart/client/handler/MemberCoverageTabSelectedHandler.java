/*
 * Fetches the member's coverage profile from the member business service each time the coverage
 * tab is selected. The request carries the presenter's member id and is tagged with the profile
 * callback class name. The reply goes to GetCoverageTabModelAsyncCallback, which receives the
 * presenter, the view, the request itself, the flags true and false, and the MEMBER service type.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.cyvaro.memberchart.client.callback.GetCoverageTabModelAsyncCallback;
import com.cyvaro.memberchart.client.callback.MemberCoveragePresenterProfileAsyncCallback;
import com.smartgwt.client.widgets.tab.events.TabSelectedEvent;
import com.smartgwt.client.widgets.tab.events.TabSelectedHandler;

public class MemberCoverageTabSelectedHandler implements TabSelectedHandler
{

	private final MemberCoveragePresenter _presenter;
	private final MemberCoverageView _view;

	public MemberCoverageTabSelectedHandler(final MemberCoveragePresenter presenter, final MemberCoverageView view)
	{
		_presenter = presenter;
		_view = view;
	}

	@Override
	public void onTabSelected(TabSelectedEvent event)
	{
		// The callback class is passed only by name, as a string in the request, not as the object
		// that handles the response.
		final GetMemberCoverageProfileRequest request = new GetMemberCoverageProfileRequest(MemberCoveragePresenterProfileAsyncCallback.class.getName());
		request.setMemberId(_presenter.getMemberId());
		BusinessServiceFactory.getMemberBusinessService().execute(request, new GetCoverageTabModelAsyncCallback(_presenter, _view, request, true, false, BusinessServiceType.MEMBER));
	}

}
