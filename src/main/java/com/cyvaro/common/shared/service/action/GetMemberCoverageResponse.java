/*
 * Reply to GetMemberCoverageRequest holding a single MemberCoverageLookupDTO, null until
 * setMemberCoverage is called.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

public final class GetMemberCoverageResponse extends AbstractResponse implements IsSerializable
{
  private MemberCoverageLookupDTO _memberCoverage;

  public MemberCoverageLookupDTO getMemberCoverage()
  {
    return _memberCoverage;
  }

  public void setMemberCoverage(MemberCoverageLookupDTO memberCoverage)
  {
    this._memberCoverage = memberCoverage;
  }

  @Override
  public String toString()
  {
    // Prints the coverage through the DTO's own toString; a null coverage shows as null.
    return "GetMemberCoverageResponse [memberCoverage =" + _memberCoverage + "]";
  }
  
  
}
