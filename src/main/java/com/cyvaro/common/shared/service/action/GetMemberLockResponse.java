/*
 * Reply to GetMemberLockRequest carrying a Boolean lock status and the LockDTO describing the
 * lock; the two are set independently and either may be null.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.infrastructure.LockDTO;

public class GetMemberLockResponse extends AbstractResponse implements IsSerializable
{
  private Boolean _status;
  private LockDTO _memberLockDTO;

  public Boolean getMemberLockStatus() {
    return _status;
  }

  public void setMemberLockStatus(Boolean status) {
    this._status = status;
  }

  @Override
  public String toString()
  {
    // Only the status is printed, under the label GetMemberLockedResponse; the LockDTO is left
    // out.
    return "GetMemberLockedResponse [status=" + _status + "]";
  }

  /**
   * 
   * @param memberLock to set.
   */
  public void setMemberLock(LockDTO memberLock)
  {
    _memberLockDTO = memberLock;
  }

  /**
   * 
   * @return the memberLockDTO
   */
  public LockDTO getMemberLock()
  {
    return _memberLockDTO;
  }

}
