/*
 * Carries a member provider DTO and a locked flag, in a request typed to
 * UpdateMemberProviderResponse and marked for GWT RPC with IsSerializable. The DTO starts null and
 * the flag false.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.events.MemberProviderDTO;

public class UpdateMemberProviderRequest implements IsSerializable, Action<UpdateMemberProviderResponse> {
  private MemberProviderDTO memberProviderDTO;
  /**
   * Read through memberIsLocked and written through setMemberIsLocked. Neither name follows the
   * isX or getX bean form, so tools that look for bean properties will not pick up this flag.
   */
  private boolean _memberLocked;


  public MemberProviderDTO getMemberProviderDTO() {
    return memberProviderDTO;
  }


  public void setMemberProviderDTO(MemberProviderDTO memberProviderDTO) {
    this.memberProviderDTO = memberProviderDTO;
  }


  public boolean memberIsLocked() {
    return _memberLocked;
  }


  public void setMemberIsLocked(boolean memberLocked) {
    this._memberLocked = memberLocked;
  }

  @Override
  public String toString() {
    // Both the DTO and the flag appear; a null DTO prints as null.
    return "UpdateMemberProviderRequest [memberProviderDTO=" + memberProviderDTO + ", _memberLocked=" + _memberLocked + "]"; //NOSONAR
  }
}
