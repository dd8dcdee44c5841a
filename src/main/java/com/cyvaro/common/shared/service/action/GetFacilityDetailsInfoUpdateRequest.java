package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.facilities.FacilityDetailsDTO;

import java.io.Serializable;

/**
 *
 * This class represents a request to get the update info of the Facility details.
 *
 */
public class GetFacilityDetailsInfoUpdateRequest implements Serializable, Action<GetFacilityDetailsInfoUpdateResponse> {

    /**
     * Unlike the other requests here, this class implements Action directly, so it has no async
     * callback id, test flag or retry count.
     */
    private int userId;
    /**
     * Holds the facility details DTO by reference; it stays null until setDto is called.
     */
    private FacilityDetailsDTO dto;


    /**
     * @return the userId
     */
    public int getUserId() {
        return userId;
    }


    /**
     * @param userId the userId to set
     */
    public void setUserId(int userId) {
        this.userId = userId;
    }


    /**
     * @return the dto
     */
    public FacilityDetailsDTO getDto() {
        return dto;
    }


    /**
     * @param dto the dto to set
     */
    public void setDto(FacilityDetailsDTO dto) {
        this.dto = dto;
    }

}
