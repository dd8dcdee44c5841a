/*
 * Loads the selected coverage row into the view whenever the selection changes in a coverage grid.
 * The coverage type given at construction picks the grid: MEMBER_COVERAGE_OTHER reads the
 * selection of the other-coverage grid, and any other value reads the regular grid.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.data.MemberCoverageRecord;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.mckesson.mhs.cmp.dto.shared.types.MemberCoverageType;
import com.smartgwt.client.widgets.grid.events.SelectionChangedHandler;
import com.smartgwt.client.widgets.grid.events.SelectionEvent;

public class MemberCoverageSelectionChangedHandler implements SelectionChangedHandler
{

	private MemberCoverageView _view;
	private MemberCoverageType _memberCoverageType;

	public MemberCoverageSelectionChangedHandler(final MemberCoverageView view, final MemberCoverageType memberCoverageType)
	{
		_view = view;
		_memberCoverageType = memberCoverageType;

	}

	@Override
	public void onSelectionChanged(SelectionEvent event)
	{
		MemberCoverageRecord memberCoverageRecord;
		if (_memberCoverageType == MemberCoverageType.MEMBER_COVERAGE_OTHER)
		{
			memberCoverageRecord = _view.getSelectedOtherMemberCoverageRecord();
		}
		else
		{
			memberCoverageRecord = _view.getSelectedRegularMemberCoverageRecord();
		}
		// With no selected record nothing is loaded, so the view keeps what it showed before.
		if (memberCoverageRecord != null)
		{
			_view.loadView(memberCoverageRecord);
		}
	}
}
