package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request for a member's cases and related cases; the member id can be set only through the
 * constructor.
 */
public class GetMemberCasesRequest extends AbstractRequest<GetMemberCasesResponse>
{


  @Sensitive
  private String memberId;


  /**
   * Serialization needs this constructor; memberId stays null because this class has no setter for
   * it.
   */
  public GetMemberCasesRequest()
  {
  }

  public GetMemberCasesRequest(String memberId)
  {
    // A fixed callback id, so every request of this type has the same one.
    super("GetMemberCases");
    this.memberId = memberId;
    setHumanDescription("Get Member Cases");
  }

  public String getMemberId()
  {
    return memberId;
  }

  @Override
  public String toString()
  {
    return "GetMemberCasesRequest [_memberId=" + memberId + "]";
  }
}
