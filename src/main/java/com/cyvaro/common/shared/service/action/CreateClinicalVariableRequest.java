package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValueDTO;

/**
 * Request to create one clinical variable. The no-argument constructor sets the callback id and
 * description that every instance carries.
 */
public final class CreateClinicalVariableRequest extends AbstractRequest<CreateClinicalVariableResponse>
{
    private ClinicalValueDTO clinicalVariable;
    private int limitToCacheableClinicalVariables;

    /**
     * Constructor for default creation.
     */
    public CreateClinicalVariableRequest()
    {
        super();

        // The chained constructor depends on this running first, so both constructors end up with
        // the same callback id and description.
        setAsyncCallbackId("CreateClinicalVariable");
        setHumanDescription("Create Clinical Variable");
    }

    /**
     * Constructor for a request that creates the given clinical variable.
     * 
     * @param updatedClinicalVariable The clinical variable to create
     */
    public CreateClinicalVariableRequest(ClinicalValueDTO updatedClinicalVariable)
    {
        // Delegating to the no-argument constructor keeps the callback id and description set
        // before the variable is stored.
        this();

        this.clinicalVariable = updatedClinicalVariable;
    }

    /**
     * @return the clinicalVariable
     */
    public ClinicalValueDTO getClinicalVariable()
    {
        return clinicalVariable;
    }

    /**
     * @param clinicalVariable the clinicalVariable to set
     */
    public void setClinicalVariable(ClinicalValueDTO clinicalVariable)
    {
        this.clinicalVariable = clinicalVariable;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        // The label prints _clinicalVariableToAdd, which differs from the field name
        // clinicalVariable. The limit value is not included in the output.
        return "CreateClinicalVariableRequest [_clinicalVariableToAdd=" + clinicalVariable + "]";
    }

    /**
     * @return the limitToCacheableClinicalVariables
     */
    public int getLimitToCacheableClinicalVariables()
    {
        // Defaults to 0 when the setter is never called. The code here does not interpret the
        // value, so what 0 means is left to the handler.
        return limitToCacheableClinicalVariables;
    }

    /**
     * @param limitToCacheableClinicalVariables the limitToCacheableClinicalVariables to set
     */
    public void setLimitToCacheableClinicalVariables(int limitToCacheableClinicalVariables)
    {
        this.limitToCacheableClinicalVariables = limitToCacheableClinicalVariables;
    }
}
