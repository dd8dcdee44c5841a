/*
 * Reply carrying one facility-in-risk-group lookup DTO as its result, set and returned by
 * reference.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.FacilityInRiskGroupLookupDTO;

import java.io.Serializable;

public class GetFacilityInRiskGroupResponse extends AbstractResponse implements
		Serializable {

	private FacilityInRiskGroupLookupDTO result;


	public FacilityInRiskGroupLookupDTO getResult() {
		return result;
	}

	/**
	 * @param result
	 *            the result to set
	 */
	public void setResult(FacilityInRiskGroupLookupDTO result) {
		this.result = result;
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		// Prints the result through its own toString, or null when unset.
		builder.append("GetFacilityInRiskGroupResponse [result=")
				.append(result).append("]");
		return builder.toString();
	}
}
