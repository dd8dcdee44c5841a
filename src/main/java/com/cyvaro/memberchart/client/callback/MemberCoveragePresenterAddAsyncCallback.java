/*
 * Handles the reply to creating a member coverage. On success it stores the new coverage on the
 * coverage presenter and asks that presenter to reload the coverage list for the view. It then
 * fires MemberHeaderRefreshEvent on the application event bus with the member id. On failure it
 * shows an error through the view.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.Application;
import com.cyvaro.common.client.event.MemberHeaderRefreshEvent;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.shared.service.action.CreateMemberCoverageResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

public class MemberCoveragePresenterAddAsyncCallback extends BaseAsyncCallback<CreateMemberCoverageResponse> {

  /**
   * Unlike the other callbacks here, this one passes no watcher, retry flags or service type to
   * the base class, and onFailure never retries.
   */
  public MemberCoveragePresenterAddAsyncCallback(
      final MemberTabPresenter memberTabPresenter,
      final MemberCoverageView view,
      final MemberCoveragePresenter presenter) {
    _memberTabPresenter = memberTabPresenter;
    _presenter = presenter;
    _view = view;
  }

  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);
    // The exception message is shown directly to the user under an Error title.
    _view.say("Error", "Could not create Member Coverage: " + caught.getMessage());
  }

  @Override
  public void onSuccess(final CreateMemberCoverageResponse result) {
    super.onSuccess(result);

    final MemberCoverageLookupDTO memberCoverage = result.getMemberCoverage();

    // Skipped when the member tab is closing, so no reload is requested and no event is fired for
    // that tab.
    if (memberCoverage != null && _memberTabPresenter.isClosing() == false) {
      _presenter.setMemberCoverageModel(memberCoverage);
      _presenter.issueGetMemberCoverageRequest(_view);

      // Coverages
      MemberHeaderRefreshEvent
          .fire(Application.getInstance().getEventBus(), _presenter.getMemberId(),
              "AXIS.coverageUpdate",
              "create");
    }
  }

  @Override
  public String getHumanDescription() {
    return "Create Member Coverage";
  }

  private final MemberTabPresenter _memberTabPresenter;
  private final MemberCoverageView _view;
  private final MemberCoveragePresenter _presenter;
}
