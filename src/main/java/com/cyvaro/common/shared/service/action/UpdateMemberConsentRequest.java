/*
 * Carries one member consent DTO as an update request. It implements Serializable and Action,
 * typed to UpdateMemberConsentResponse, directly rather than through AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConsentDTO;

import java.io.Serializable;

public class UpdateMemberConsentRequest implements Serializable, Action<UpdateMemberConsentResponse> {
  private MemberConsentDTO _memberConsentToUpdate;

  public MemberConsentDTO getMemberConsentToUpdate() {
    return _memberConsentToUpdate;
  }

  public void setMemberConsentToUpdate(MemberConsentDTO dto) {
    this._memberConsentToUpdate = dto;
  }
}
