/*
 * Reply carrying a single facility-not-in-plan lookup DTO as its result, stored and returned by
 * reference.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityNotInPlanLookupDTO;

import java.io.Serializable;

public class GetFacilityInPlanResponse extends AbstractResponse implements Serializable {

    private FacilityNotInPlanLookupDTO result;

    /**
     * @return the result
     */
    public FacilityNotInPlanLookupDTO getResult() {
        return result;
    }

    /**
     * @param result the result to set
     */
    public void setResult(FacilityNotInPlanLookupDTO result) {
        this.result = result;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        // Prints the result through its own toString, or null when unset.
        builder.append("GetFacilityInPlanResponse [result=").append(result).append("]");
        return builder.toString();
    }

}
