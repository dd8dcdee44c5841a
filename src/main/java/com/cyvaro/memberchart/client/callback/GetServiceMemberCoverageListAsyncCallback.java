/*
 * Takes the member coverage list returned for a service event screen and gives it to the
 * presenter, to a new data source for the view's coverage options, and to the view as the previous
 * value. After that it preselects a coverage only when exactly one coverage in the list is active.
 * On failure the base class runs first, then a retry is offered with the same request and callback
 * when the retry flags allow it.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListRequest;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.memberchart.client.datasource.MemberCoverageDS;
import com.cyvaro.memberchart.client.mvp.ServiceEventPresenter;
import com.cyvaro.memberchart.client.mvp.ServiceEventView;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

public final class GetServiceMemberCoverageListAsyncCallback extends BaseAsyncCallback<GetMemberCoverageListResponse> {



  private ServiceEventView _view;
  private ServiceEventPresenter _presenter;
  private GetMemberCoverageListRequest _request;

  // Constructor, hold onto view/presenter
  public GetServiceMemberCoverageListAsyncCallback(ServiceEventView view, ServiceEventPresenter presenter, GetMemberCoverageListRequest request, boolean canRetry, boolean blockingRetry, BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _view = view;
    _presenter = presenter;
    _request = request;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Always do this first
    super.onFailure(caught);

    if (super.canRetry()) {
      super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  public void onSuccess(GetMemberCoverageListResponse result) {
    // Always do this first
    super.onSuccess(result);

    // Set it up with the presenter
    _presenter.setMemberCoverageList(result.getMemberCoverageLookupList());

    // The presenter, the data source and the previous-value setter all get the same list, even
    // when it is null; only the preselect step below checks for null.
    _view.setMemberCoverageOptionDataSource(new MemberCoverageDS(result.getMemberCoverageLookupList()));

    _view.setPreviousMemberCoverageValue(result.getMemberCoverageLookupList());

    // Preselect the coverage when exactly one of them is active
    if(result.getMemberCoverageLookupList() != null){
      // The loop keeps the last active coverage it sees and counts active ones. For example, flags
      // false, true, false give a count of 1, so the second coverage is selected. Flags true, true
      // give a count of 2, so nothing is selected. An empty list gives 0, so nothing is selected.
      MemberCoverageLookupDTO coverageToSelect = null;
      int activeCoverageCount = 0;
      for(MemberCoverageLookupDTO coverageDto: result.getMemberCoverageLookupList()){
        // Each coverage id must be a MemberCoverageLookupIdDTO, or the cast throws.
        if(((MemberCoverageLookupIdDTO) coverageDto.getId()).getIsActive()){
          coverageToSelect = coverageDto;
          activeCoverageCount++;
        }
      }
      if(activeCoverageCount == 1){
        _view.setMemberCoverageValue(coverageToSelect);
      }
    }
  }

  @Override
  public String getHumanDescription() {
    return "Get Member Coverage List";
  }
}
