/*
 * Receives a member's coverage list and gives it to one of two consumers, the coverage presenter
 * or the benefits presenter, chosen by the constructor that built the callback. Each constructor
 * sets one presenter and view pair and leaves the other null. onSuccess, the member id lookup and
 * getHumanDescription all branch on which presenter is non-null. A non-null list is first stored
 * in CacheManager under MEMBER_COVERAGE_PROFILE_ plus the member id, then passed to the presenter.
 * Failures retry through the base class when allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.MemberBenefitsPresenter;
import com.cyvaro.common.client.mvp.MemberBenefitsView;
import com.cyvaro.common.client.mvp.MemberCoveragePresenter;
import com.cyvaro.common.client.mvp.MemberCoverageView;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.service.action.GetMemberCoverageListResponse;
import com.cyvaro.common.shared.service.action.GetMemberCoverageProfileRequest;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.util.ArrayList;

public class MemberCoveragePresenterProfileAsyncCallback extends BaseAsyncCallback<GetMemberCoverageListResponse> {

  /**
   * Coverage-tab form: the benefits fields stay null.
   */
  public MemberCoveragePresenterProfileAsyncCallback(
      final MemberCoveragePresenter presenter, final MemberCoverageView view,
      final GetMemberCoverageProfileRequest request, final boolean canRetry, final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _coveragePresenter = presenter;
    _coverageView = view;
    _benefitsPresenter = null;
    _benefitsView = null;
    _request = request;
  }

  /**
   * Benefits-tab form: the coverage fields stay null.
   */
  public MemberCoveragePresenterProfileAsyncCallback(
      final MemberBenefitsPresenter memberBenefitsPresenter, final MemberBenefitsView view,
      final GetMemberCoverageProfileRequest request, final boolean canRetry,
      final boolean blockingRetry,
      final BusinessServiceType businessServiceType) {
    super(new SimpleAsyncCallbackWatcherImpl(), canRetry, blockingRetry, businessServiceType);
    _benefitsPresenter = memberBenefitsPresenter;
    _benefitsView = view;
    _coveragePresenter = null;
    _coverageView = null;
    _request = request;
  }

  @Override
  public void onSuccess(final GetMemberCoverageListResponse result) {

    super.onSuccess(result);

    final ArrayList<MemberCoverageLookupDTO> coverageList = result.getMemberCoverageLookupList();

    // A null list leaves both the cache and the presenters untouched.
    if (coverageList != null) {
      // Cache the coverage list under the MEMBER_COVERAGE_PROFILE_ key for this member
      String memberId = null;
      // The coverage presenter takes precedence and the benefits presenter is consulted only when
      // it is null; if neither is set, memberId stays null and string concatenation makes the key
      // end in "null".
      if (_coveragePresenter != null) {
        memberId = _coveragePresenter.getMemberId();
      }
      else if (_benefitsPresenter != null) {
          memberId = _benefitsPresenter.getMemberId();
      }
      // The list is cached before the presenter is updated, so the cache entry already exists when
      // setMemberCoverageList runs.
      CacheManager.getInstance().put("MEMBER_COVERAGE_PROFILE_" + memberId, coverageList);

      if (_coveragePresenter != null) {
        _coveragePresenter.setMemberCoverageList(coverageList);
      }
      else if (_benefitsPresenter != null) {
        _benefitsPresenter.setMemberCoverageList(coverageList);
      }
    }

  }


  @Override
  public void onFailure(final Throwable caught) {
    super.onFailure(caught);
    if (super.canRetry() == true) {
      super.onRetry(caught, _request, this, "Could not complete " + getHumanDescription() + " : " + caught.getMessage());
    }
  }

  @Override
  public String getHumanDescription() {
    // The description names the tab being served and also appears in the retry message built in
    // onFailure.
    if ( _coveragePresenter != null ) {
      return "Get Member Coverage List Data for Coverage Tab";
    }
    else if ( _benefitsPresenter != null ) {
      return "Get Member Coverage List Data for Benefits Tab";
    }
    else {
      return "Get Member Coverage List Data";
    }

  }

  private final MemberCoveragePresenter _coveragePresenter;
  private final MemberCoverageView _coverageView;
  private final MemberBenefitsPresenter _benefitsPresenter;
  private final MemberBenefitsView _benefitsView;
  private final GetMemberCoverageProfileRequest _request;
}
