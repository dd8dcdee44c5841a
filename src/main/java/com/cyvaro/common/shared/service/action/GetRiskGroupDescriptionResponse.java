/*
 * Returns the risk group description as one string. The string stays null until
 * setRiskGroupDescription is called, and it prints as null in toString until then.
 */
package com.cyvaro.common.shared.service.action;

import java.io.Serializable;

public class GetRiskGroupDescriptionResponse extends AbstractResponse implements Serializable
{
    private String riskGroupDescription;

    public String getRiskGroupDescription()
    {
        return riskGroupDescription;
    }

    public void setRiskGroupDescription(String riskGroupDescription)
    {
        this.riskGroupDescription = riskGroupDescription;
    }

	/* (non-Javadoc)
	 * @see java.lang.Object#toString()
	 */
	@Override
	public String toString()
	{
		return "GetRiskGroupDescriptionResponse [riskGroupDescription=" + riskGroupDescription + "]";
	}
}
