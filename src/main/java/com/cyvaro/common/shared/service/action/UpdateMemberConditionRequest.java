/*
 * Carries one member condition DTO as an update request. It implements Serializable and Action,
 * typed to UpdateMemberConditionResponse, directly instead of extending AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;

import java.io.Serializable;

public class UpdateMemberConditionRequest implements Serializable, Action<UpdateMemberConditionResponse> {
  private MemberConditionDTO _memberConditionToUpdate;

  public MemberConditionDTO getMemberConditionToUpdate() {
    return _memberConditionToUpdate;
  }

  public void setMemberConditionToUpdate(MemberConditionDTO dto) {
    this._memberConditionToUpdate = dto;
  }
}
