/*
 * Request carrying a member id and a lock flag, with ShowMemberProgramsResponse as its result
 * type; the constructor fixes the callback id and description.
 */
package com.cyvaro.common.shared.service.action.program;

import com.cyvaro.common.shared.service.action.AbstractRequest;
import com.google.gwt.user.client.rpc.IsSerializable;

public class ShowMemberProgramsRequest extends AbstractRequest<ShowMemberProgramsResponse> implements IsSerializable {
  private static final long serialVersionUID = -3479886314108854146L;

  private String memberId;
  /**
   * Boxed Boolean, so it is null until set, and unboxing an unset value throws
   * NullPointerException.
   */
  private Boolean isMemberLockedByCurrentUser;

  public ShowMemberProgramsRequest() {
    setAsyncCallbackId("ShowMemberProgramsRequest");
    setHumanDescription("Get Member's Programs");
  }

  public String getMemberId() {
    return this.memberId;
  }

  public void setMemberId(String memberId) {
    this.memberId = memberId;
  }

/**
 * Returns the wrapper itself, which may be null; the accessor uses the is prefix while the setter
 * drops it.
 */
public Boolean isMemberLockedByCurrentUser() {
	return isMemberLockedByCurrentUser;
}

public void setMemberLockedByCurrentUser(Boolean isMemberLockedByCurrentUser) {
	this.isMemberLockedByCurrentUser = isMemberLockedByCurrentUser;
}
}
