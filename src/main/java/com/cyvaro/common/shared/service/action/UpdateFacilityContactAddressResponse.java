/*
 * Returns the facility address DTO after an update. It uses java.io.Serializable rather than GWT's
 * IsSerializable, and its accessors are named for the facility rather than for the field.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityAddressDTO;

import java.io.Serializable;

public class UpdateFacilityContactAddressResponse extends AbstractResponse implements Serializable {

  private FacilityAddressDTO updatedAddress;

  public FacilityAddressDTO getFacilityUpdatedAddress() {
    return updatedAddress;
  }

  public void setFacilityUpdatedAddress(FacilityAddressDTO updatedAddress) {
    this.updatedAddress = updatedAddress;
  }

  @Override
  public String toString() {
    // A null address prints as the text null.
    return "UpdateFacilityContactAddressResponse [updatedAddress=" + updatedAddress // NOSONAR
        + "]";
  }

}
