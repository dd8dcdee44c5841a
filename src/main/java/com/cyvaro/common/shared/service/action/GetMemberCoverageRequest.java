/*
 * Action that sends one MemberCoverageLookupDTO and expects a GetMemberCoverageResponse; it
 * implements Action directly instead of extending AbstractRequest, so it carries no async callback
 * id.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

public class GetMemberCoverageRequest implements IsSerializable, Action<GetMemberCoverageResponse>
{

  private MemberCoverageLookupDTO _memberCoverage;
  public GetMemberCoverageRequest()
  {
  }

  public void setMemberCoverage(MemberCoverageLookupDTO memberCoverage)
  {
    this._memberCoverage = memberCoverage;
  }

  public MemberCoverageLookupDTO getMemberCoverage()
  {
    return _memberCoverage;
  }

  @Override
  public String toString()
  {
    return "GetMemberCoverageRequest [_memberCoverage=" + _memberCoverage + "]";
  }
}
