package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.ActivityAbbreviationType;
import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Every field is a nullable wrapper or reference and stays null until set.
 */
public final class GetAdmissionEventProfileRequest extends AbstractRequest<GetAdmissionEventProfileResponse> implements Serializable {

	@Sensitive
	private String _memberId;
	private Integer _ccmsId;
	private Integer _eventSeq;
	private Integer _securityProperty;
	/**
	 * A Boolean, so it has three states: null, true and false.
	 */
	private Boolean _applySecurity;
	private ArrayList<ActivityAbbreviationType> _securityPermissions;
	/**
	 * Default constructor
	 */
	public GetAdmissionEventProfileRequest() {
		// required by GWT
	}
	
	/**
	 * parameterized constructor
	 * @param pAsyncCallbackId the AsyncCallbackId to set
	 */
	public GetAdmissionEventProfileRequest(String pAsyncCallbackId) {
		super(pAsyncCallbackId);
	}
	
	public Integer getCcmsId() {
		return _ccmsId;
	}
	
	public void setCcmsId(Integer ccmsId) {
		_ccmsId = ccmsId;
	}
	
	/**
	 * @return the memberId
	 */
	public String getMemberId() {
		return _memberId;
	}

	/**
	 * @param memberId the memberId to set
	 */
	public void setMemberId(String memberId) {
		_memberId = memberId;
	}
	
	/**
	 * @param eventSeq the eventSeq to set
	 */
	public void setEventSeq(Integer eventSeq) {
		this._eventSeq = eventSeq;
	}
	
	/**
	 * @return the eventSeq
	 */
	public Integer getEventSeq() {
		return _eventSeq;
	}
	
	/**
	 * @return the securityProperty
	 */
	public Integer getSecurityProperty() {
		return _securityProperty;
	}
	
	/**
	 * @param securityProperty the securityProperty to set
	 */
	public void setSecurityProperty(Integer securityProperty) {
		_securityProperty = securityProperty;
	}
	
	/**
	 * @return the applySecurity
	 */
	public Boolean getApplySecurity() {
		return _applySecurity;
	}
	
	/**
	 * @param applySecurity the applySecurity to set
	 */
	public void setApplySecurity(Boolean applySecurity) {
		_applySecurity = applySecurity;
	}
	
	/**
	 * security permission
	 * @return list of enum ActivityAbbreviationType
	 */
	public ArrayList<ActivityAbbreviationType> getSecurityPermissions() {
		return _securityPermissions;
	}

	/**
	 * security permission
	 * @param securityPermissions
	 */
	public void setSecurityPermissions(ArrayList<ActivityAbbreviationType> securityPermissions) {
		_securityPermissions = securityPermissions;
	}
	
	@Override
	public String toString() {
		// Prints every field, including the @Sensitive member id and the whole permission list.
		return "GetAdmissionEventProfileRequest [_memberId=" + _memberId
				+ ", _ccmsId=" + _ccmsId + ", _eventSeq=" + _eventSeq
				+ ", _securityProperty=" + _securityProperty
				+ ", _applySecurity=" + _applySecurity
				+ ", _securityPermissions=" + _securityPermissions
				+ ", getAsyncCallbackId()=" + getAsyncCallbackId()
				+ ", isTest()=" + isTest() + ", getRetryAttempt()="
				+ getRetryAttempt() + "]";
	}
}
