/*
 * Returns the risk level identifiers for GetRiskListRequest. The list is null until setRiskList is
 * called, and toString prints every entry.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.RiskLevelIdentifierDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetRiskListResponse extends AbstractResponse implements Serializable
{
    private ArrayList<RiskLevelIdentifierDTO> riskList;

    public ArrayList<RiskLevelIdentifierDTO> getRiskList()
    {
        return riskList;
    }

    public void setRiskList(ArrayList<RiskLevelIdentifierDTO> riskList)
    {
        this.riskList = riskList;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
	    return "GetRiskListResponse [riskList=" + riskList + "]";
    }
}
