/*
 * Carries one member medication DTO as an update request. It implements Serializable and Action,
 * typed to UpdateMemberMedicationResponse, directly instead of extending AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

public class UpdateMemberMedicationRequest implements Serializable, Action<UpdateMemberMedicationResponse> {
  private MemberMedicationDTO _memberMedicationToUpdate;

  public MemberMedicationDTO getMemberMedicationToUpdate() {
    return _memberMedicationToUpdate;
  }

  public void setMemberMedicationToUpdate(MemberMedicationDTO dto) {
    this._memberMedicationToUpdate = dto;
  }
}
