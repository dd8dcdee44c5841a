package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

/************************ 
 * 
 *  Class for getting the profile of a communtiy referral event profile.
 *
 ************************/
@SuppressWarnings("serial")
public final class GetReferralEventProfileRequest
	extends AbstractRequest<GetReferralEventProfileResponse>
{
	@Sensitive
	private String _memberId;
	/**
	 * All keys are boxed and stay null until their setters are called.
	 */
	private Integer _ccmsId;
	private Integer _eventSeq;
	private Integer _securityProperty;
	/**
	 * A boxed Boolean has three states: null when it was never set, which is not the same as
	 * false.
	 */
	private Boolean _applySecurity;
	/**
	 * The list is stored as given, so later changes made by the caller to that list show through
	 * this request.
	 */
	private ArrayList<ActivityAbbreviationType> _securityPermissions;
	
	/************************ 
	 *  Constructor.
	 *
	 ************************/
	public GetReferralEventProfileRequest()
	{
		// Leaves the inherited async callback id unset.
		super();
	}
	
	/************************ 
	 *  Constructor.
	 *
	 * @param callbackId Id of callback.
	 ************************/
	public GetReferralEventProfileRequest(final String callbackId)
	{
		// Only the callback id is set here; the member, CCMS id and event sequence must be set
		// through their setters.
		super(callbackId);
	}

	/************************ 
	 *  Returns the CCMS ID.
	 *
     * @return Integer
     ************************/
	public Integer getCcmsId()
	{
		return _ccmsId;
	}

	/************************ 
	 *  Sets the CCMS ID.
	 *
     * @param ccmsId Integer
     ************************/
	public void setCcmsId(final Integer ccmsId)
	{
		_ccmsId = ccmsId;
	}

    /************************ 
     *  Returns the member ID for which we will get referrals.
     *
     * @return String
     ************************/
    public String getMemberId()
    {
        return _memberId;
    }	

    /************************ 
     *  Sets the member ID for which we will get referrals.
     *
     * @param memberId String
     ************************/
    public void setMemberId(final String memberId)
    {
        _memberId = memberId;
    }

    /************************ 
     *  Sets the Event Seq
     *
     * @param eventSeq : seq of the event to retrive
     ************************/
	public void setEventSeq(Integer eventSeq) {
		this._eventSeq = eventSeq;
	}

	/************************ 
	 *  Returns event seq of the event to retrieve
	 *
     * @return Integer
     ************************/
	public Integer getEventSeq() {
		return _eventSeq;
	}
		
	/************************ 
	 *  Returns the Applicable Security Property
	 *
     * @return Integer
     ************************/
	public Integer getSecurityProperty() {
		return _securityProperty;
	}

	/************************ 
	 *  Sets the Security Property.
	 *
     * @param securityProperty Integer
     ************************/
	public void setSecurityProperty(final Integer securityProperty) {
		_securityProperty = securityProperty;
	}

	/**
	 * Can return null when setApplySecurity was never called, so unboxing it without a check can
	 * throw.
	 */
	public Boolean getApplySecurity() {
		return _applySecurity;
	}

	public void setApplySecurity(Boolean applySecurity) {
		this._applySecurity = applySecurity;
	}

	/**
	 * Returns the same list instance that was stored, not a copy.
	 */
	public ArrayList<ActivityAbbreviationType> getSecurityPermissions() {
		return _securityPermissions;
	}

	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions) {
		this._securityPermissions = securityPermissions;
	}

	/************************ 
	 *  Returns string representation.
	 *
     * @return The string representation.
     ************************/
    public String toString()
    {
        // Also includes the inherited callback id, test flag and retry count.
        return "GetReferralEventProfileRequest [_memberId=" + _memberId
            + ", _ccmsId=" + _ccmsId + ", _eventSeq=" + _eventSeq
            + ", _securityProperty=" + _securityProperty
			+ ", _applySecurity=" + _applySecurity
            + ", _securityPermissions=" + _securityPermissions
            + ", getAsyncCallbackId()=" + getAsyncCallbackId()
            + ", isTest()=" + isTest() + ", getRetryAttempt()="
            + getRetryAttempt() + "]";
    }
}
