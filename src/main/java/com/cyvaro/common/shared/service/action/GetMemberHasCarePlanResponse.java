/*
 * Reply to GetMemberHasCarePlanRequest carrying two flags, one for a care plan and one for an
 * ApCarePlan, plus the member id. Each flag has three states: true, false, or null when not filled
 * in.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetMemberHasCarePlanResponse extends AbstractResponse implements IsSerializable
{

  /**
   * Boxed Boolean, so callers check for null before unboxing, or a NullPointerException is thrown.
   */
  private Boolean _memberHasCarePlan;

  private Boolean _memberHasApCarePlan;

  @Sensitive
  private String _memberId;


  public Boolean getMemberHasCarePlan()
  {
    return _memberHasCarePlan;
  }

  public void setMemberHasCarePlan(Boolean memberHasCarePlan)
  {
    this._memberHasCarePlan = memberHasCarePlan;
  }

  /**
   * The Member Id.
   * 
   * @return the _memberId
   */
  public String getMemberId()
  {
    return _memberId;
  }

  /**
   * @param memberId the _memberId to set
   */
  public void setMemberId(String memberId)
  {
    this._memberId = memberId;
  }

  /**
   * The Member Has ApCarePlan flag.
   * 
   * @return the _memberHasApCarePlan
   */
  public Boolean getMemberHasApCarePlan()
  {
    return _memberHasApCarePlan;
  }

  /**
   * @param _memberHasApCarePlan the _memberHasApCarePlan to set
   */
  public void setMemberHasApCarePlan(Boolean _memberHasApCarePlan)
  {
    this._memberHasApCarePlan = _memberHasApCarePlan;
  }

  @Override
  public String toString()
  {
    // Null flags are left out entirely and no separator sits between the two, so with both true
    // the text reads GetMemberHasCarePlanResponse
    // [_memberHasCarePlan=true_memberHasApCarePlan=true]; the member id is never printed.
    StringBuilder toString = new StringBuilder();
    toString.append("GetMemberHasCarePlanResponse [");

    if (_memberHasCarePlan != null)
    {
      toString.append("_memberHasCarePlan=").append(_memberHasCarePlan);
    }
    else
    {
      toString.append("");
    }

    if (_memberHasApCarePlan != null)
    {
      toString.append("_memberHasApCarePlan=").append(_memberHasApCarePlan);
    }
    else
    {
      toString.append("");
    }
    toString.append("]");

    return toString.toString();
  }
}
