package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

/**
 * Request for one facility's details; a null facility id gets an empty response.
 */
public class GetFacilityRequest extends AbstractRequest<GetFacilityResponse> implements Serializable {

	/**
	 * A null id is allowed; the server then answers with an empty response instead of an error.
	 */
	private String facilityId;

	public String getFacilityId() {
		return facilityId;
	}

	public void setFacilityId(String facilityId) {
		this.facilityId = facilityId;
	}

	@Override
	public String toString() {
		// The facility id is not marked sensitive, so it is printed in full.
		return "GetFacilityRequest [facilityId=" + facilityId + "]";
	}
}
