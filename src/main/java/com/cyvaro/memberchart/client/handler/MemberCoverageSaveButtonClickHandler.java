/*
 * Saves the coverage form when clicked by building a new MemberCoveragePersister over the view and
 * presenter and calling save. The cancel handler's yes answer takes this same path, so both saves
 * behave alike.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.memberchart.client.persister.MemberCoveragePersister;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberCoverageSaveButtonClickHandler implements ClickHandler
{
	private final MemberCoverageView _view;
	private final MemberCoveragePresenter _presenter;

	public MemberCoverageSaveButtonClickHandler(final MemberCoverageView view, final MemberCoveragePresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		final MemberCoveragePersister persister = new MemberCoveragePersister(_view, _presenter);
		persister.save();
	}
}
