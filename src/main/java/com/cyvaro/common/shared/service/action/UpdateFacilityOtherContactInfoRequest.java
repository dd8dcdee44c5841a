/*
 * Pairs a numeric user id with the facility other-contact DTO, in a request typed to
 * UpdateFacilityOtherContactInfoResponse. The DTO is read through getDto but written through
 * setFacilityOtherContactInfoToUpdate.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateFacilityOtherContactInfoRequest
    extends AbstractRequest<UpdateFacilityOtherContactInfoResponse> {

  private int userId;
  @Sensitive private FacilityOtherContactDTO dto;

  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }

  public FacilityOtherContactDTO getDto() {
    return dto;
  }

  public void setFacilityOtherContactInfoToUpdate(FacilityOtherContactDTO dto) {
    this.dto = dto;
  }
}
