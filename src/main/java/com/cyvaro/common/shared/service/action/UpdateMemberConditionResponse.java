/*
 * Returns the member condition DTO after an update. It extends AbstractResponse, implements
 * Serializable, and declares Action with its own class as the type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberConditionDTO;

import java.io.Serializable;

public class UpdateMemberConditionResponse extends AbstractResponse implements Serializable,
    Action<UpdateMemberConditionResponse> {
  /**
   * Null until setUpdatedMemberCondition runs; the setter sits after toString in the class.
   */
  private MemberConditionDTO _updatedMemberCondition;

  public MemberConditionDTO getUpdatedMemberCondition() {
    return _updatedMemberCondition;
  }

  @Override
  public String toString() {
    // Concatenation turns a null condition into the text null.
    return "UpdateMemberConditionResponse [memberConditions=" + _updatedMemberCondition + "]"; //NOSONAR
  }

  public void setUpdatedMemberCondition(MemberConditionDTO updatedMemberCondition) {
    this._updatedMemberCondition = updatedMemberCondition;
  }
}
