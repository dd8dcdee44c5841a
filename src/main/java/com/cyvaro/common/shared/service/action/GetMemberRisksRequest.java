package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request for a member's risk level profile and its level and score histories; the member id can
 * be set only through the constructor.
 */
public class GetMemberRisksRequest extends AbstractRequest<GetMemberRisksResponse>
{


  /**
   * Serialization uses the no-argument constructor; memberId has no setter, so that path leaves it
   * null.
   */
  @Sensitive
  private String memberId;


  public GetMemberRisksRequest()
  {
  }

  public GetMemberRisksRequest(String memberId)
  {
    // A fixed callback id, so every request of this type has the same one.
    super("GetMemberRisks");
    this.memberId = memberId;
    setHumanDescription("Get Member Risks");
  }

  public String getMemberId()
  {
    return memberId;
  }

  @Override
  public String toString()
  {
    return "GetMemberRisksRequest [_memberId=" + memberId + "]";
  }
}
