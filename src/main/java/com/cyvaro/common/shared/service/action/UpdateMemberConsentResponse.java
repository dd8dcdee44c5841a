/*
 * Returns the member consent DTO after an update. It extends AbstractResponse, implements
 * Serializable, and declares Action with its own class as the type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

import java.io.Serializable;

public class UpdateMemberConsentResponse extends AbstractResponse implements Serializable,
    Action<UpdateMemberConsentResponse> {
  private MemberConsentDTO _updatedMemberConsent;

  public MemberConsentDTO getUpdatedMemberConsent() {
    return _updatedMemberConsent;
  }

  @Override
  public String toString() {
    // A consent that was never set prints as the text null.
    return "UpdateMemberConsentResponse [memberConsents=" + _updatedMemberConsent + "]"; //NOSONAR
  }

  public void setUpdatedMemberConsent(MemberConsentDTO consent) {
    this._updatedMemberConsent = consent;
  }
}
