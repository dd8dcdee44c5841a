/*
 * Returns the facility phone DTO after an update through java.io.Serializable. Its getter and
 * setter names do not match each other, so look both up by name.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityPhoneDTO;

import java.io.Serializable;

public class UpdateFacilityContactPhoneResponse extends AbstractResponse implements Serializable {

  private FacilityPhoneDTO updatedPhone;

  public FacilityPhoneDTO getFacilityUpdatedContactPhone() {
    return updatedPhone;
  }

  public void setFacilityUpdatedPhone(FacilityPhoneDTO updatedPhone) {
    this.updatedPhone = updatedPhone;
  }

  @Override
  public String toString() {
    // An unset phone prints as the text null.
    return "UpdateFacilityContactPhoneResponse [updatedPhone=" + updatedPhone // NOSONAR
        + "]";
  }

}
