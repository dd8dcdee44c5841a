/*
 * Requests a member's goal statuses; with no setter, the member id comes only from the
 * constructor.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberGoalsRequest extends AbstractRequest<GetMemberGoalsResponse>
{


  @Sensitive
  private String memberId;


  public GetMemberGoalsRequest()
  {
  }

  public GetMemberGoalsRequest(String memberId)
  {
    // A fixed text fills the slot other requests use for their async callback id.
    super("GetMemberGoals");
    this.memberId = memberId;
    setHumanDescription("Get Member Goal Status");
  }

  public String getMemberId()
  {
    return memberId;
  }

  @Override
  public String toString()
  {
    return "GetMemberGoalsRequest [_memberId=" + memberId + "]";
  }
}
