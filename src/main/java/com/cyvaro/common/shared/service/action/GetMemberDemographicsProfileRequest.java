/*
 * Requests a member's demographics, replying with GetMemberDemographicsProfileResponse; a
 * getProfile flag, false by default, is carried along with the member id.
 */
package com.cyvaro.common.shared.service.action;

public final class GetMemberDemographicsProfileRequest extends AbstractRequest<GetMemberDemographicsProfileResponse>
{


  private String memberId;
  
  /**
   * Named like a method, so its accessors are isToGetProfile and setGetProfile.
   */
  private boolean getProfile = false;
  
  public GetMemberDemographicsProfileRequest()
  {
  }

  public GetMemberDemographicsProfileRequest( String asyncCallbackId )
  {
    super( asyncCallbackId );
  }

  public String getMemberId()
  {
    return memberId;
  }

  public void setMemberId(String memberId)
  {
    this.memberId = memberId;
  }

  public boolean isToGetProfile()
  {
    return getProfile;
  }

  public void setGetProfile(boolean getProfile)
  {
    this.getProfile = getProfile;
  }

  @Override
  public String toString()
  {
    return "GetMemberDemographicsProfileRequest [memberId=" + memberId + ", getProfile=" + getProfile + "]";
  }

  
  
}
