/*
 * Returns the member address DTO after an update through java.io.Serializable. Its accessors are
 * named getMemberUpdatedAddress and setMemberUpdatedAddress.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberAddressDTO;

import java.io.Serializable;

public class UpdateMemberContactAddressResponse extends AbstractResponse implements Serializable {

  private MemberAddressDTO updatedAddress;

  public MemberAddressDTO getMemberUpdatedAddress() {
    return updatedAddress;
  }

  public void setMemberUpdatedAddress(MemberAddressDTO updatedAddress) {
    this.updatedAddress = updatedAddress;
  }

  @Override
  public String toString() {
    // A null address prints as the text null.
    return "UpdateMemberContactAddressResponse [updatedAddress=" + updatedAddress // NOSONAR
        + "]";
  }
}
