/*
 * Returns the member phone DTO after an update through java.io.Serializable. The field is null
 * until setMemberUpdatedPhone runs.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;

import java.io.Serializable;

public class UpdateMemberContactPhoneResponse extends AbstractResponse implements Serializable {

  private MemberPhoneDTO updatedPhone;

  public MemberPhoneDTO getMemberUpdatedPhone() {
    return updatedPhone;
  }

  public void setMemberUpdatedPhone(MemberPhoneDTO updatedPhone) {
    this.updatedPhone = updatedPhone;
  }

  @Override
  public String toString() {
    // Concatenation renders an unset phone as null.
    return "UpdateMemberContactPhoneResponse [updatedPhone=" + updatedPhone // NOSONAR
        + "]";
  }
}
