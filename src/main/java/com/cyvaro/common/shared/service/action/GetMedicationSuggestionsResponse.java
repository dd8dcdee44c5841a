/*
 * A response carrying medication description suggestions together with a separate total count. The
 * two are set independently, and neither setter checks the total against the size of the list.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.MedicationDescSearchResult;

import java.util.ArrayList;

/**
 * Response for a medication description suggestion request.
 */
public final class GetMedicationSuggestionsResponse extends
        AbstractResponse implements IsSerializable
{

    /**
     * Null until setMedicationSuggestions is called; the setter keeps the reference to the
     * caller's list, not a copy.
     */
    private ArrayList<MedicationDescSearchResult> medicationSuggestions;
    /**
     * Defaults to 0 when it is never set.
     */
    private int totalSuggestions;

    /**
     * @return the totalSuggestions
     */
    public int getTotalSuggestions()
    {
        return totalSuggestions;
    }

    /**
     * @return the medicationSuggestions
     */
    public ArrayList<MedicationDescSearchResult> getMedicationSuggestions()
    {
        return medicationSuggestions;
    }

    /**
     * @param medicationSuggestions
     *            the medicationSuggestions to set
     */
    public void setMedicationSuggestions(
            ArrayList<MedicationDescSearchResult> medicationSuggestions)
    {
        this.medicationSuggestions = medicationSuggestions;
    }

    /**
     * @param totalSuggestions
     *            the totalSuggestions to set
     */
    public void setTotalSuggestions(int totalSuggestions)
    {
        this.totalSuggestions = totalSuggestions;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString()
    {
        // Prints the whole suggestion list, unlike the request toString methods here, which cap
        // the logged criteria at five entries.
        return "GetMedicationSuggestionsResponse [medicationSuggestions="
                + medicationSuggestions + ", totalSuggestions="
                + totalSuggestions + "]";
    }

}
