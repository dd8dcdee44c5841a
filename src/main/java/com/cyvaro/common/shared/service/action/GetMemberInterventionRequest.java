package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * Request for a member's interventions, using a fixed callback id.
 */
public final class GetMemberInterventionRequest extends AbstractRequest<GetMemberInterventionResponse>
{

  @Sensitive
  private String _memberId;

  public GetMemberInterventionRequest()
  {
  }

  public GetMemberInterventionRequest(String memberId)
  {
    // Every request of this kind shares this same callback id.
    super("GetMemberInterventions");
    this._memberId = memberId;
    setHumanDescription("Get Member Interventions");
  }

  /**
   * The Member Id.
   * 
   * @return the memberId
   */
  public String getMemberId()
  {
    return _memberId;
  }

  /**
   * Creates a String representation of this object, including the _memberId.
   * 
   * @return a String representation of this object.
   */
  @Override
  public String toString()
  {
    // The member id is printed unmasked.
    return "GetMemberInterventionRequest [_memberId=" + _memberId + "]";
  }
}
