/*
 * Reply carrying the facility details returned for an update-info request. Besides extending
 * AbstractResponse, it also implements Action parameterized with its own type.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

import java.io.Serializable;

/**
 *
 * This class represents the response object transferring the update info of the Facility details.
 *
 */
public class GetFacilityDetailsInfoUpdateResponse extends AbstractResponse implements Serializable,
        Action<GetFacilityDetailsInfoUpdateResponse> {

    private FacilityDetailsDTO detailsInfo;

    public FacilityDetailsDTO getDetailsInfo() {
        return detailsInfo;
    }

    public void setDetailsInfo(FacilityDetailsDTO detailsInfo) {
        this.detailsInfo = detailsInfo;
    }

    @Override
	public String toString() {
        StringBuilder builder = new StringBuilder();
        // Relies on the DTO's own toString, and prints null when no details were set.
        builder.append("GetFacilityDetailsInfoUpdateResponse [detailsInfo=").append(detailsInfo).append("]");
        return builder.toString();
    }
}
