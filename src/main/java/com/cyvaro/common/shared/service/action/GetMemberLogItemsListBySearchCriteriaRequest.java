/*
 * Requests member log items matching a MemberLogItemSearchCriteriaDTO, with
 * GetMemberLogItemsListBySearchCriteriaResponse as the reply type. The criteria are set after
 * construction, and the callback-id constructor passes its value up to AbstractRequest.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.search.MemberLogItemSearchCriteriaDTO;

public class GetMemberLogItemsListBySearchCriteriaRequest extends AbstractRequest<GetMemberLogItemsListBySearchCriteriaResponse>
{
  private MemberLogItemSearchCriteriaDTO _searchCriteria;

  public GetMemberLogItemsListBySearchCriteriaRequest()
  {
  }

  /**
   * @param asyncCallbackId asyncCallbackId
   */
  public GetMemberLogItemsListBySearchCriteriaRequest(String asyncCallbackId)
  {
    super(asyncCallbackId);
  }

  public void setSearchCriteria(MemberLogItemSearchCriteriaDTO searchCriteria)
  {
    this._searchCriteria = searchCriteria;
  }

  public MemberLogItemSearchCriteriaDTO getSearchCriteria()
  {
    return _searchCriteria;
  }

  @Override
  public String toString()
  {
    // The criteria print through the DTO's own toString, followed by the callback id, test flag
    // and retry attempt.
    return "GetMemberLogItemsListBySearchCriteriaRequest [_searchCriteria=" + _searchCriteria + ", getAsyncCallbackId()=" + getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
  }

}
