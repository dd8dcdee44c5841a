/*
 * Handles the result of saving a new appeal from an appeal view. A failure allows the member tab
 * to close again and shows the error. On success, unless the member tab is closing, the saved
 * appeal is checked. If its status counts as closed under the presenter's profile, the tab holding
 * the view is removed. Otherwise the view switches to view mode, shows the saved data, retitles
 * the selected tab and fires AppealSavedEvent. A SaveSuccessEvent follows in every success case.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.event.SaveSuccessEvent;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.helpers.ValueHelper;
import com.cyvaro.common.client.util.GwtLogger;
import com.cyvaro.common.shared.service.action.AppealCreateResponse;
import com.cyvaro.extension.client.types.ViewModeType;
import com.cyvaro.memberchart.client.event.AppealSavedEvent;
import com.cyvaro.memberchart.client.mvp.AppealPresenter;
import com.cyvaro.memberchart.client.mvp.AppealView;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealDTO;
import com.smartgwt.client.widgets.tab.Tab;

public class AppealAsyncCallback extends BaseAsyncCallback<AppealCreateResponse> {

  private AppealView _view;
  private AppealPresenter _presenter;

  public AppealAsyncCallback(AppealView view, AppealPresenter presenter) {
    super();
    _view = view;
    _presenter = presenter;
  }

  @Override
  public void onFailure(Throwable caught) {
    super.onFailure(caught);
    // Only the failure path sets this flag back to true; the success path leaves it unchanged.
    _presenter.getMemberTabPresenter().setCanCloseMemberTab(true);
    _view.say("Error", getHumanDescription() + " failed: " + caught.getMessage());
  }

  @Override
  public void onSuccess(AppealCreateResponse result) {
    super.onSuccess(result);
    GwtLogger.debug(getHumanDescription() + " successful");
    // if the member tab was not trying to close
    if (!_presenter.getMemberTabPresenter().isClosing()) {
      AppealDTO appealDTO = result.getDto();
      // A sequence of zero or less skips all view updates. getAppealSeq must be non-null for a
      // non-null DTO, because intValue is called on it.
      if (appealDTO != null && appealDTO.getAppealSeq().intValue() > 0) {
        // The profile must already be set on the presenter, because its status list decides
        // whether this status counts as closed.
        if (ValueHelper.eventManagementStatusIndicatesClosed(appealDTO.getEventMgmtStatus(), _presenter.getProfile().getEventManagementStatusList())) {

          // remind them it is closed
          _view.say("Appeal Closed", "The Appeal has been closed");
          _presenter.getMemberTabPresenter().removeTabContainingView(_view.getRootCanvasID());

        } else {

          // remind them an appeal was created
          _view.say("Appeal Request - Save Confirmation", "Appeal " + appealDTO.getAppealSeq() + " has been successfully created.");

          // switch the child window display to view mode
          _view.setEditMode(ViewModeType.VIEW);

          // switch the child window data to the new saved object
          _view.populateFromModel(appealDTO);

          // set the new title for this tab
          Tab currentTab = _presenter.getMemberTabPresenter().getView().getBaseTabSet().getSelectedTab();
          // The title goes on whichever tab is selected at this moment. For sequence 42 it reads
          // "Appeal - 42".
          currentTab.setTitle("Appeal - " + appealDTO.getAppealSeq());

          // send Appeal Request saved Event
          AppealSavedEvent.fire(_presenter.getEventBus(), appealDTO);
        }

      }
    }

    // This sits outside the closing and sequence checks, so listeners hear of the save even while
    // the tab is closing or when no valid sequence came back.
    SaveSuccessEvent.fire(_presenter.getEventBus(), _view, _presenter.getMemberId());
  }

  @Override
  public String getHumanDescription() {
    return "Save Appeal";
  }
}
