/*
 * Handles the reply to a request for one service event on a member tab, then opens that event with
 * its profile. On success it looks in the shared cache for a service event profile. If one is
 * cached, the presenter opens the tab at once. If not, it builds a profile request from the user
 * filter, the presenter's member id and security settings, and the event's sequence, and sends it
 * to the event business service; a new callback carries the fetched event forward. On failure the
 * base class runs first, then a retry is offered when allowed.
 */
package com.cyvaro.memberchart.client.callback;

import com.cyvaro.common.client.core.CacheManager;
import com.cyvaro.common.client.mvp.callbacks.BaseAsyncCallback;
import com.cyvaro.common.client.mvp.callbacks.SimpleAsyncCallbackWatcherImpl;
import com.cyvaro.common.client.mvp.helpers.MemberLevelSecurityHelper;
import com.cyvaro.common.client.service.BusinessServiceFactory;
import com.cyvaro.common.client.service.BusinessServiceType;
import com.cyvaro.common.shared.model.SimpleFilterItem;
import com.cyvaro.common.shared.service.action.GetServiceEventProfileRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventRequest;
import com.cyvaro.common.shared.service.action.GetServiceEventResponse;
import com.cyvaro.memberchart.client.mvp.MemberTabPresenter;
import com.cyvaro.memberchart.client.mvp.MemberTabView;
import com.mckesson.mhs.cmp.dto.shared.profile.ServiceEventProfileDTO;
import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;

import java.util.ArrayList;

public class GetServiceEventAsyncCallback extends BaseAsyncCallback<GetServiceEventResponse> {

  private final MemberTabView _view;
  private final MemberTabPresenter _presenter;
  private final SimpleFilterItem _userFilter;
  private final GetServiceEventRequest _request;

  public GetServiceEventAsyncCallback(
    SimpleFilterItem userFilter,
    MemberTabPresenter presenter,
    MemberTabView view,
    GetServiceEventRequest request,
    boolean canRetry,
    boolean blockingRetry,
    BusinessServiceType businessServiceType
  ) {
    // Each callback gets its own watcher; the two retry flags and the service type set how the
    // base class treats failures and retries.
    super(
      new SimpleAsyncCallbackWatcherImpl(),
      canRetry,
      blockingRetry,
      businessServiceType
    );
    _view = view;
    _presenter = presenter;
    _userFilter = userFilter;
    _request = request;
  }

  @Override
  public void onFailure(Throwable caught) {
    // Do this first always!!!
    super.onFailure(caught);

    // Retries only when the base class allows it. The same request and this same callback are
    // passed, so a retried call ends up here again. The message reads like "Could not complete Get
    // Service Event : <cause>".
    if (super.canRetry()) {
      super.onRetry(
        caught,
        _request, // The exact request that is being retried
        this, // The exact and unique async callback
        "Could not complete " +
        getHumanDescription() +
        " : " +
        caught.getMessage()
      );
    }
  }

  @Override
  public void onSuccess(GetServiceEventResponse result) {
    // Do this first always!!!
    super.onSuccess(result);

    // Whatever is cached under "serviceEventProfile" must be a ServiceEventProfileDTO, or the cast
    // throws.
    ServiceEventProfileDTO serviceEventProfile = (ServiceEventProfileDTO) CacheManager.getInstance()
      .get("serviceEventProfile");

    // No cached profile means one round trip to fetch it before the tab can open.
    if (serviceEventProfile == null) {
      GetServiceEventProfileRequest request = new GetServiceEventProfileRequest(
        ServiceEventPresenterProfileAsyncCallback.class.getName()
      );
      // The filter field must hold a decimal integer such as "1042"; any other text makes parseInt
      // throw a NumberFormatException inside onSuccess.
      request.setCcmsId(Integer.parseInt(_userFilter.getField()));
      request.setMemberId(_presenter.getMemberId());
      request.setApplySecurity(
        MemberLevelSecurityHelper.determineMemberLevelSecurity()
      );
      request.setSecurityProperty(
        _presenter.getModel().getSecurityProperty()
      );

      // The permission list asks for one permission only, EVTSVCVW.
      ArrayList<ActivityAbbreviationType> securityPermissions = new ArrayList<ActivityAbbreviationType>();
      securityPermissions.add(ActivityAbbreviationType.EVTSVCVW);
      request.setSecurityPermissions(securityPermissions);

      // The event sequence is set only when the response holds an event; otherwise the profile
      // request goes out without it.
      if (result.getServiceEvent() != null) {
        request.setEventSeq(result.getServiceEvent().getEventSeq());
      }

      // The follow-on callback gets the fetched event and its own request so it can retry. Retry
      // is on, blocking retry is off, and the service type is EVENT.
      BusinessServiceFactory
        .getEventBusinessService()
        .execute(
          request,
          new ServiceEventProfileAsyncCallback(
            _presenter,
            _userFilter,
            result.getServiceEvent(),
            request,
            null,
            new SimpleAsyncCallbackWatcherImpl(),
            true,
            false,
            BusinessServiceType.EVENT
          )
        );
    } else {
      // With a cached profile there is no second request, and the tab opens with the event from
      // this response.
      _presenter.openExistingServiceEventTab(
        _userFilter,
        result.getServiceEvent(),
        serviceEventProfile
      );
    }
  }

  @Override
  public String getHumanDescription() {
    return "Get Service Event";
  }
}
