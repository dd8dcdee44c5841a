/*
 * Cancelling a coverage edit first asks the user whether to save the changes. Yes runs the same
 * persister save as the save button. No puts the view back in view mode and repopulates it from
 * the presenter's model, discarding unsaved edits. It then disables the Edit button when no
 * coverage is editable.
 */
package com.cyvaro.memberchart.client.handler;

import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.persister.MemberCoveragePersister;
import com.smartgwt.client.util.BooleanCallback;
import com.smartgwt.client.widgets.events.ClickEvent;
import com.smartgwt.client.widgets.events.ClickHandler;

public class MemberCoverageCancelButtonClickHandler implements ClickHandler
{
	private final MemberCoverageView _view;
	private MemberCoveragePresenter _presenter;

	public MemberCoverageCancelButtonClickHandler(final MemberCoverageView view, final MemberCoveragePresenter presenter)
	{
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onClick(ClickEvent event)
	{
		// The answer arrives asynchronously in this callback, so nothing after ask waits for it.
		_view.ask("AXIS", "Would you like to save the changes? ", new BooleanCallback() {
			@Override
			public void execute(final Boolean value)
			{
				if (value)
				{
					final MemberCoveragePersister persister = new MemberCoveragePersister(_view, _presenter);
					persister.save();
				}
				else
				{
					_view.setViewMode(ViewModeType.VIEW);
					_view.populateFromModel(_presenter.getModel());
					// If no coverages are editable, disable the Edit button
					if (!_view.isCoverageEditable())
					{
						_view.disableEditButton();
					}
				}

			}
		});
	}
}
