/*
 * Returns the member medication DTO after an update. It extends AbstractResponse, implements
 * Serializable, and declares Action with its own class as the type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberMedicationDTO;

import java.io.Serializable;

public class UpdateMemberMedicationResponse extends AbstractResponse implements Serializable,
    Action<UpdateMemberMedicationResponse> {
  /**
   * Null until setUpdatedMemberMedication, which is declared after toString, is called.
   */
  private MemberMedicationDTO _updatedMemberMedication;

  public MemberMedicationDTO getUpdatedMemberMedication() {
    return _updatedMemberMedication;
  }

  @Override
  public String toString() {
    // A medication that was never set prints as the text null.
    return "UpdateMemberMedicationResponse [memberMedications=" + _updatedMemberMedication + "]"; //NOSONAR
  }

  public void setUpdatedMemberMedication(MemberMedicationDTO medication) {
    this._updatedMemberMedication = medication;
  }
}
