/*
 * Adapts a clinical variable description search result into a SmartGWT list grid record. The
 * record itself implements ClinicalVariableDescSearchResult, so one object serves as both a grid
 * row and a search result. The copy constructor reads the description, variable and unit from any
 * result and stores them under the three attribute keys, and the getters read those attributes
 * back.
 */
package com.cyvaro.memberchart.client.datasource;

import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;
import com.smartgwt.client.widgets.grid.ListGridRecord;

public final class ClinicalVariableDescSuggestionRecord extends ListGridRecord
        implements ClinicalVariableDescSearchResult
{
    /**
     * The first two keys are the same names as the fields declared in
     * ClinicalVariableSuggestionDS, and that is how its grid columns find these values.
     */
    public static final String DESCRIPTION = "description";
    public static final String CLINICAL_VARIABLE = "clinicalVariable";
    public static final String CLINICAL_VARIABLE_UNIT = "clinicalVariableUnit";

    public ClinicalVariableDescSuggestionRecord()
    {
        super();
    }

    public ClinicalVariableDescSuggestionRecord(
            final ClinicalVariableDescSearchResult result)
    {
        /**
         * get values from the prior result and set them in the new object.
         */
        setClinicalVariableDescription(result.getClinicalVariableDescription());
        setClinicalVariable(result.getClinicalVariable());
        setClinicalVariableUnit(result.getClinicalVariableUnit());
    }

    @Override
    public String getClinicalVariableDescription()
    {
        return getAttributeAsString(DESCRIPTION);
    }

    public void setClinicalVariableDescription(
            final String clinicalVariableDescription)
    {
        this.setAttribute(DESCRIPTION, clinicalVariableDescription);
    }

    @Override
    public Integer getClinicalVariable()
    {
        return getAttributeAsInt(CLINICAL_VARIABLE);
    }

    public void setClinicalVariable(final Integer clinicalVariable)
    {
        this.setAttribute(CLINICAL_VARIABLE, clinicalVariable);
    }

    @Override
    public String getClinicalVariableUnit()
    {
        return getAttributeAsString(CLINICAL_VARIABLE_UNIT);
    }

    public void setClinicalVariableUnit(final String clinicalVariableUnit)
    {
        this.setAttribute(CLINICAL_VARIABLE_UNIT, clinicalVariableUnit);
    }

}
