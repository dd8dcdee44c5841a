/*
 * Handles the server's reply to a create-case request. On failure, the member tab may be closed
 * again, a save-failure event fires and the error is shown to the user. On success, unless the
 * member tab is closing, the returned case becomes the presenter's model, is loaded into the view
 * in view mode, and is announced to listeners. A save-success event fires after every success.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.AddLogToMemberNoteEvent;
import com.cyvaro.common.client.event.SaveFailureEvent;
import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.client.util.SaveActionType;
import com.cyvaro.common.shared.service.action.CreateCaseResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.CaseSavedEvent;
import com.cyvaro.memberchart.client.mvp.CasePresenter;
import com.cyvaro.memberchart.client.mvp.CaseView;
import com.google.gwt.core.client.GWT;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

public final class CreateCasePersisterAsyncCallback extends BaseAsyncCallback<CreateCaseResponse> {

	private CaseView _view;
	private CasePresenter _presenter;

	public CreateCasePersisterAsyncCallback(CaseView view, CasePresenter presenter) {
		_view = view;
		_presenter = presenter;
	}

	@Override
	public void onFailure(Throwable caught) {

		super.onFailure(caught);
		
		// Set back to true so the member tab can be closed after a failed save.
		_presenter.getMemberTabPresenter().setCanCloseMemberTab(new Boolean(true));

		SaveFailureEvent.fire(_presenter.getEventBus(), _view);

		GwtLogger.debug(this.getHumanDescription() + " failed: " + caught.getMessage());
		_view.say("Error", getHumanDescription() + " failed: " +
				caught.getMessage());

	}

	@Override
	public void onSuccess(CreateCaseResponse result) {

		super.onSuccess(result);

		GwtLogger.debug(this.getHumanDescription() + " successful");

		// GWT.isClient() is false outside a GWT client, so the view and event-bus work below runs
		// only in the browser. The base handling and the log line above have already run by this
		// point.
		if(!GWT.isClient()) { return; }

		// While the member tab is closing, the view is neither refilled nor switched to view mode,
		// but SaveSuccessEvent below still fires.
		if(!_presenter.getMemberTabPresenter().isClosing()) {
			final CaseDTO caseModel = result.getCase();

			_presenter.setModel(caseModel);

			_presenter.setSaveActionType(SaveActionType.CREATE);
			_presenter.loadCaseToView();

			// Read from the model that was just set, so the closed flag reflects the status the
			// server returned.
			Boolean statusIndicatesClosed = ValueHelper.caseStatusIndicatesClosed(_presenter.getModel().getCaseStatusId(), _presenter.getProfile().getCaseStatusLookupList());

			_view.setInvokePopulateListGrid(false);
			_view.setViewMode(ViewModeType.VIEW);

			CaseSavedEvent.fire(_presenter.getEventBus(), _presenter.getModel(),
					_presenter.getProfile(), statusIndicatesClosed, _view.getRootCanvasID(),
					SaveActionType.CREATE);

			AddLogToMemberNoteEvent.fire(_presenter.getEventBus(), _presenter.getMemberId(),
			"Created Case");
		}

		SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
	}

	@Override
	public String getHumanDescription() {
		return "Create Case";
	}

}
