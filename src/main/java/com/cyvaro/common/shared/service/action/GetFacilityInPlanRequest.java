package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.events.MemberCoverageLookupIdDTO;

/**
 * This class represents a request to check whether a facility is in plan.
 *
 */
public final class GetFacilityInPlanRequest extends AbstractRequest<GetFacilityInPlanResponse> {

    private String facilityId;
    /**
     * The event date is carried as a string. Nothing in this class checks or parses its format.
     */
    private String eventDateAsString;
    /**
     * Holds the member coverage lookup ids that go with the facility and the event date.
     */
    private MemberCoverageLookupIdDTO lookupDTO;

    public GetFacilityInPlanRequest() {

    }

    /**
     * Creates the request with only a callback id; the facility id, date and lookup DTO start as
     * null until their setters are called.
     */
    public GetFacilityInPlanRequest(String asyncCallbackId) {
        super(asyncCallbackId);
    }

    /**
     * @return the facilityId
     */
    public String getFacilityId() {
        return facilityId;
    }

    /**
     * @param facilityId the facilityId to set
     */
    public void setFacilityId(String facilityId) {
        this.facilityId = facilityId;
    }

    /**
     * @return the eventDateAsString
     */
    public String getEventDateAsString() {
        return eventDateAsString;
    }

    /**
     * @param eventDateAsString the eventDateAsString to set
     */
    public void setEventDateAsString(String eventDateAsString) {
        this.eventDateAsString = eventDateAsString;
    }

    /**
     * @return the lookupDTO
     */
    public MemberCoverageLookupIdDTO getLookupDTO() {
        return lookupDTO;
    }

    /**
     * @param memberCoverageLookupIdDTO the lookupDTO to set
     */
    public void setLookupDTO(MemberCoverageLookupIdDTO memberCoverageLookupIdDTO) {
        this.lookupDTO = memberCoverageLookupIdDTO;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints all three fields, including the whole lookup DTO through its own toString.
        builder.append("GetFacilityInPlanRequest [facilityId=").append(facilityId).append(", eventDateAsString=")
                .append(eventDateAsString).append(", lookupDTO=").append(lookupDTO).append(", getAsyncCallbackId()=")
                .append(getAsyncCallbackId()).append(", isTest()=").append(isTest()).append(", getRetryAttempt()=")
                .append(getRetryAttempt()).append("]");
        return builder.toString();
    }

}
