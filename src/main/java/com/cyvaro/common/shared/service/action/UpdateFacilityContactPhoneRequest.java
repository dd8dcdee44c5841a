/*
 * Pairs a numeric user id with the facility phone DTO to update, in a request typed to
 * UpdateFacilityContactPhoneResponse. The id defaults to 0 and the DTO to null.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateFacilityContactPhoneRequest
    extends AbstractRequest<UpdateFacilityContactPhoneResponse> {
  private int userId;
  @Sensitive private FacilityPhoneDTO dto;
  
  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
  
  public FacilityPhoneDTO getFacilityPhoneToUpdate() {
    return dto;
  }
  
  public void setFacilityPhoneToUpdate(FacilityPhoneDTO dto) {
    this.dto = dto;
  }
}
