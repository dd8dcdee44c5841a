/*
 * Response to creating a clinical variable: it holds the added ClinicalValue, a list of
 * description search results, and a flag that can only be raised. The list is created once and
 * never replaced, so getClinicalVariables always hands out the same instance. The flag starts
 * false and has no reset.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.clinicalvalues.ClinicalValue;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

public final class CreateClinicalVariableResponse extends AbstractResponse implements Serializable
{

    private ClinicalValue addedClinicalVariable;

    /**
     * Initialised here so the getter never returns null.
     */
    private ArrayList<ClinicalVariableDescSearchResult> clinicalVariables = new ArrayList<ClinicalVariableDescSearchResult>();

    private boolean tooManyClinicalVariablesToCache;

    /**
     * @return the addedClinicalVariable
     */
    public ClinicalValue getAddedClinicalVariable()
    {
        return addedClinicalVariable;
    }

    /**
     * @param clinicalVariable the addedClinicalVariable to set
     */
    public void setAddedClinicalVariable(ClinicalValue clinicalVariable)
    {
        this.addedClinicalVariable = clinicalVariable;
    }

    /**
     * @return <code>clinicalVariables</code>
     */
    public ArrayList<ClinicalVariableDescSearchResult> getClinicalVariables()
    {
        return clinicalVariables;
    }

    /**
     * @param values replaces the contents of <code>clinicalVariables</code>.
     */
    public void setClinicalVariables(ArrayList<ClinicalVariableDescSearchResult> values)
    {
        // Copies into the existing list instead of adopting the caller's list; a prior list of 5
        // entries followed by a call with 3 leaves exactly those 3.
        this.clinicalVariables.clear();

        // A null argument just leaves the list empty.
        if (values != null)
        {
            this.clinicalVariables.addAll(values);
        }
    }

    /**
     * sets tooManyClinicalVariablesToCache
     * 
     */
    public void setTooManyClinicalVariablesToCache()
    {
        // One-way: once raised, the flag cannot be cleared on this object.
        this.tooManyClinicalVariablesToCache = true;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString()
    {
        return "CreateClinicalVariableResponse [" + (this.addedClinicalVariable != null ? "_addedClinicalVariable=" + this.addedClinicalVariable : "") + "]";
    }

    /**
     * @return the tooManyClinicalVariablesToCache
     */
    public boolean tooManyClinicalVariablesToCache()
    {
        return tooManyClinicalVariablesToCache;
    }

    /**
     * @return the negation of tooManyClinicalVariablesToCache
     */
    public boolean notTooManyClinicalVariablesToCache()
    {
        return tooManyClinicalVariablesToCache == false;
    }

}
