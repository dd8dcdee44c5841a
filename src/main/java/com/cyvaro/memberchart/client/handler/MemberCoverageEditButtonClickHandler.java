/*
 * Switches the coverage view into edit mode and announces the change. The presenter marks required
 * fields before the view resets its validators. Then a MemberCoverageEditedEvent carrying the
 * member id is fired on the application event bus for any listeners.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.MemberCoverageEditedEvent;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberCoverageEditButtonClickHandler implements ClickHandler
{
	private final MemberCoverageView _view;
	private final MemberCoveragePresenter _presenter;

	public MemberCoverageEditButtonClickHandler(final MemberCoverageView view, final MemberCoveragePresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		_view.setViewMode(ViewModeType.EDIT);
		_presenter.setRequiredFields();
		_view.resetValidators();
		MemberCoverageEditedEvent.fire(Application.getInstance().getEventBus(), _presenter.getMemberId());
	}
}
