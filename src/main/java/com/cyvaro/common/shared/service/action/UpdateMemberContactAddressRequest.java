/*
 * Pairs a numeric user id with the member address DTO to update, in a request typed to
 * UpdateMemberContactAddressResponse. The id defaults to 0 and the DTO to null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateMemberContactAddressRequest
    extends AbstractRequest<UpdateMemberContactAddressResponse> {
  private int userId;
  @Sensitive private MemberAddressDTO dto;

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public MemberAddressDTO getMemberAddressToUpdate() {
    return dto;
  }

  public void setMemberAddressToUpdate(MemberAddressDTO dto) {
    this.dto = dto;
  }

  @Override
  public String toString() {
    // Only the DTO is included in this text; userId does not appear.
    return "UpdateMemberContactAddressResponse [result=" + dto + "]"; //NOSONAR
  }
}
