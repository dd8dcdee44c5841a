/*
 * Pairs a numeric user id with the facility address DTO to update, in a request typed to
 * UpdateFacilityContactAddressResponse. The id is 0 and the DTO null until their setters run.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class UpdateFacilityContactAddressRequest
    extends AbstractRequest<UpdateFacilityContactAddressResponse> {
  private int userId;
  @Sensitive private FacilityAddressDTO dto;
  
  public int getUserId() {
    return userId;
  }

  public void setUserId(int userId) {
    this.userId = userId;
  }
  
  public FacilityAddressDTO getFacilityAddressToUpdate() {
    return dto;
  }
  
  public void setFacilityAddressToUpdate(FacilityAddressDTO dto) {
    this.dto = dto;
  }
}
