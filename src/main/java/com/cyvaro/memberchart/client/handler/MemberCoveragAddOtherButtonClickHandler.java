/*
 * Adds an entry of other coverage when clicked. All the work happens in the view's
 * addOtherMemberCoverageData. A parallel handler calls addRegularMemberCoverageData for regular
 * coverage.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberCoveragAddOtherButtonClickHandler implements ClickHandler
{

	private final MemberCoverageView _view;
	private final MemberCoveragePresenter _presenter;

	public MemberCoveragAddOtherButtonClickHandler(final MemberCoverageView view, final MemberCoveragePresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		_view.addOtherMemberCoverageData();
	}
}
