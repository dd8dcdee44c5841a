package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.util.ArrayList;

/**
 * Request to fetch the service event profile
 *
 */
public final class GetServiceEventProfileRequest extends AbstractRequest<GetServiceEventProfileResponse> {

	@Sensitive
	private String	_memberId;
	/**
	 * All fields are boxed types, so any of them may be null when a caller never sets them.
	 */
	private Integer _ccmsId;
	private Integer _eventSeq;
	private Integer _securityProperty;
	private Boolean _applySecurity;
	/**
	 * Declared as ArrayList rather than List, so the concrete type is part of the serialized
	 * contract.
	 */
	private ArrayList<ActivityAbbreviationType> _securityPermissions;

	/**
	 * The no-argument constructor leaves every field null, including the async callback id held by
	 * the superclass.
	 */
	public GetServiceEventProfileRequest() {
	}

	/**
	 * @param asyncCallbackId
	 * 		ID used to track asynchronous requests
	 */
	public GetServiceEventProfileRequest(final String asyncCallbackId) {
		super(asyncCallbackId);
	}

	public Integer getCcmsId() {
		return _ccmsId;
	}

	public void setCcmsId(final Integer ccmsId) {
		_ccmsId = ccmsId;
	}

	/**
	 * Returns the member Id.
	 *
	 * @return the member id
	 */
	public String getMemberId() {
		return _memberId;
	}

	/**
	 * Sets the member id.
	 *
	 * @param memberId the member id
	 */
	public void setMemberId(final String memberId) {
		this._memberId = memberId;
	}

	/**
	 * Sets the current visit seq of the service event
	 * @param eventSeq
	 */
	public void setEventSeq(Integer eventSeq) {
		this._eventSeq = eventSeq;
	}

	/**
	 * @return the current visit seq of the service event
	 */
	public Integer getEventSeq() {
		return _eventSeq;
	}

	/**
	 * @return the security property of the event to apply to the fetched record.
	 */
	public Integer getSecurityProperty() {
		return _securityProperty;
	}

	/**
	 * Sets the security property to apply to the fetch.
	 *
	 * @param securityProperty
	 * 		the security property of the event to apply to the fetch
	 */
	public void setSecurityProperty(Integer securityProperty) {
		this._securityProperty = securityProperty;
	}

	/**
	 * Gets a flag indicating whether security should be applied to the fetch.
	 *
	 * @return the applySecurity flag
	 */
	public Boolean getApplySecurity() {
		return _applySecurity;
	}

	/**
	 * Sets a flag indicating whether security should be applied to the fetch.
	 *
	 * @param applySecurity 	the flag to set
	 */
	public void setApplySecurity(Boolean applySecurity) {
		this._applySecurity = applySecurity;
	}

	/**
	*
	* @return securityPermissions
	*  		the permissions the user has
	*/
	public ArrayList<ActivityAbbreviationType> getSecurityPermissions() {
		return _securityPermissions;
	}

	/**
	* Set securityPermissions
	*
	* @param securityPermissions
	* 			the securityPermissions to set
	*/
	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions) {
		// Stores the caller's list reference, so later changes the caller makes to that list show
		// up in this request.
		_securityPermissions = securityPermissions;
	}

	//---------------------------------------------------------------------------
	// Object overrides
	//---------------------------------------------------------------------------

	@Override
	public String toString() {
		// Lists every field plus the superclass's callback id, test flag and retry attempt, so it
		// exposes the sensitive member id.
		return "GetServiceEventProfileRequest [_memberId=" + _memberId
				+ ", _ccmsId=" + _ccmsId + ", _eventSeq=" + _eventSeq
				+ ", _securityProperty=" + _securityProperty
				+ ", _applySecurity=" + _applySecurity
				+ ", _securityPermissions=" + _securityPermissions
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
	}

}
