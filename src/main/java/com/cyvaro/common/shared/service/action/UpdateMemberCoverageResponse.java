/*
 * Returns the member coverage lookup DTO after an update. It is the reply type that
 * UpdateMemberCoverageRequest names in its Action type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupDTO;

import java.io.Serializable;

public class UpdateMemberCoverageResponse extends AbstractResponse implements Serializable {
  /**
   * Null until setMemberCoverage runs. The getter returns the same reference that was stored.
   */
  private MemberCoverageLookupDTO _memberCoverage;


  public MemberCoverageLookupDTO getMemberCoverage() {
    return _memberCoverage;
  }


  public void setMemberCoverage(MemberCoverageLookupDTO memberoverage) {
    this._memberCoverage = memberoverage;
  }


  @Override
  public String toString() {
    // An unset coverage prints as the text null.
    return "UpdateMemberCoverageResponse [memberCoverage=" + _memberCoverage + "]"; //NOSONAR
  }
}
