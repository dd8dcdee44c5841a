/*
 * Pairs a numeric user id with the member phone DTO to update, in a request typed to
 * UpdateMemberContactPhoneResponse. The id starts at 0 and the DTO at null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateMemberContactPhoneRequest
    extends AbstractRequest<UpdateMemberContactPhoneResponse> {

  /**
   * A fixed value means java.io serialization does not compute one from the class shape. Member
   * changes alone then do not make older serialized streams incompatible.
   */
  private static final long serialVersionUID = -6681592969790144933L;

  private int userId;
  @Sensitive private MemberPhoneDTO dto;

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public MemberPhoneDTO getMemberPhoneToUpdate() {
    return dto;
  }

  public void setMemberPhoneToUpdate(MemberPhoneDTO dto) {
    this.dto = dto;
  }

  @Override
  public String toString() {
    // Prints only the phone DTO; userId is not part of the text.
    return "UpdateMemberContactPhoneRequest [memberPhoneDTO=" + dto // NOSONAR
        + "]";
  }

}
