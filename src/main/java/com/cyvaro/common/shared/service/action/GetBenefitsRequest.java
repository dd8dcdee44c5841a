/*
 * Request for a member's benefits. It carries the member id, a user id and four optional string
 * filters: an all value held as a string, plus benefit plan, product and group. The reply is
 * GetBenefitsResponse, which returns a BenefitsDTO list. Every field is a string that starts null
 * and is set only through its setter.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetBenefitsRequest extends AbstractRequest<GetBenefitsResponse>
{
    @Sensitive
    private String _memberId;
    private String _userId;
    /**
     * Held as a String rather than a boolean, so the value sent is whatever text the caller sets.
     */
    private String _all;
    private String _memberBenefitPlan;
    private String _memberBenefitProduct;
    private String _memberBenefitGroup;

    public GetBenefitsRequest(String asyncCallbackId)
    {
        super(asyncCallbackId);
    }

    public GetBenefitsRequest()
    {
    }

    public String getMemberId()
    {
        return _memberId;
    }

    public void setMemberId(String memberId)
    {
        this._memberId = memberId;
    }

    public String getUserId()
    {
        return _userId;
    }

    public void setUserId(String userId)
    {
        this._userId = userId;
    }

    public String getAll()
    {
        return _all;
    }

    public void setAll(String all)
    {
        _all = all;
    }

    public String getMemberBenefitPlan()
    {
        return _memberBenefitPlan;
    }

    public void setMemberBenefitPlan(String memberBenefitPlan)
    {
        _memberBenefitPlan = memberBenefitPlan;
    }

    public String getMemberBenefitProduct()
    {
        return _memberBenefitProduct;
    }

    public void setMemberBenefitProduct(String memberBenefitProduct)
    {
        _memberBenefitProduct = memberBenefitProduct;
    }

    public String getMemberBenefitGroup()
    {
        return _memberBenefitGroup;
    }

    public void setMemberBenefitGroup(String memberBenefitGroup)
    {
        _memberBenefitGroup = memberBenefitGroup;
    }

    @Override
	public String toString()
	{
		// Prints the fixed text XXX in place of the member id, so the value marked Sensitive does
		// not appear in this output. Every other field is printed, along with the inherited
		// callback id, test flag and retry count.
		return "GetBenefitsRequest [_memberId=XXX, _userId=" + _userId + ", _all=" + _all + ", _memberBenefitPlan=" + _memberBenefitPlan
				+ ", _memberBenefitProduct=" + _memberBenefitProduct + ", _memberBenefitGroup=" + _memberBenefitGroup + ", getAsyncCallbackId()="
				+ getAsyncCallbackId() + ", isTest()=" + isTest() + ", getRetryAttempt()=" + getRetryAttempt() + "]";
	}

    
}
