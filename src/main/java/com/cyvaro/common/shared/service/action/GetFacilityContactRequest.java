/*
 * Request for a facility's other contacts, keyed by one facility id that is marked with the
 * Sensitive annotation, and typed by GetFacilityContactResponse.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.types.Sensitive;

public class GetFacilityContactRequest extends AbstractRequest<GetFacilityContactResponse>{

		@Sensitive
		private String facilityId;

	    public GetFacilityContactRequest() {
	    }

	    public GetFacilityContactRequest(String facilityId, String asyncCallbackId) {
	        super(asyncCallbackId);
	        this.facilityId = facilityId;
	    }

	    public String getFacilityId() {
	        return facilityId;
	    }

	    /**
	     * Stores its argument into facilityId, the same field that getFacilityId returns.
	     */
	    public void setMemberId(String facilityId) {
	        this.facilityId = facilityId;
	    }

		@Override
		public String toString() {
			StringBuilder builder = new StringBuilder();
			// Lists the facility id, then the inherited callback id, test flag and retry count.
			builder.append("GetFacilityContactRequest [facilityId=")
					.append(facilityId).append(", getAsyncCallbackId()=")
					.append(getAsyncCallbackId()).append(", isTest()=")
					.append(isTest()).append(", getRetryAttempt()=")
					.append(getRetryAttempt()).append("]");
			return builder.toString();
		}

}
