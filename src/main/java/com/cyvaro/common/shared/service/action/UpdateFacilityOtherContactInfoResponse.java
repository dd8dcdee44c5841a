/*
 * Returns the facility other-contact DTO after an update. Besides extending AbstractResponse and
 * implementing Serializable, it declares Action with its own class as the type parameter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityOtherContactDTO;

import java.io.Serializable;

public class UpdateFacilityOtherContactInfoResponse extends AbstractResponse
    implements Serializable, Action<UpdateFacilityOtherContactInfoResponse> {

  private FacilityOtherContactDTO contactInfo;

  public FacilityOtherContactDTO getContactInfo() {
    return contactInfo;
  }

  public void setContactInfo(FacilityOtherContactDTO contactInfo) {
    this.contactInfo = contactInfo;
  }

  @Override
  public String toString() {
    // The contact info is concatenated directly, so an unset value prints as null.
    return "GetOtherContactInfoUpdateResponse [contactInfo=" + contactInfo // NOSONAR
        + "]";
  }
}
