/*
 * Request carrying a facility id, a member id and an event date string, typed by
 * GetFacilityInRiskGroupResponse; only the member id carries the Sensitive annotation.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

/**
 * this action calls the service to determine if the facility is in the member risk group
 * 
 *
 */
public class GetFacilityInRiskGroupRequest extends
		AbstractRequest<GetFacilityInRiskGroupResponse> {
	
	/**default constructor*/
	public  GetFacilityInRiskGroupRequest(){
		
	}
	
	public  GetFacilityInRiskGroupRequest(final String asyncCallbackId){
		super(asyncCallbackId);
	}
	
	
	/**
	 * These fields have package access rather than private, so classes in this package can read or
	 * set them without going through the accessors.
	 */
	String _facilityId;

	@Sensitive
	String _memberId;

	/**
	 * The date is kept as a string and no format is checked here, so parsing is left to whoever
	 * reads it.
	 */
	String _eventDateAsString;

	public String getFacilityId() {
		return _facilityId;
	}

	public void setFacilityId(String _facilityId) {
		this._facilityId = _facilityId;
	}

	public String getMemberId() {
		return _memberId;
	}

	public void setMemberId(String _memberId) {
		this._memberId = _memberId;
	}

	public String getEventDateAsString() {
		return _eventDateAsString;
	}

	public void setEventDateAsString(String _eventDateAsString) {
		this._eventDateAsString = _eventDateAsString;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Lists all three fields, then the inherited callback id, test flag and retry count.
		builder.append("GetFacilityInRiskGroupRequest [_facilityId=")
				.append(_facilityId).append(", _memberId=").append(_memberId)
				.append(", _eventDateAsString=").append(_eventDateAsString)
				.append(", getAsyncCallbackId()=").append(getAsyncCallbackId())
				.append(", isTest()=").append(isTest())
				.append(", getRetryAttempt()=").append(getRetryAttempt())
				.append("]");
		return builder.toString();
	}

	
	
	

}
