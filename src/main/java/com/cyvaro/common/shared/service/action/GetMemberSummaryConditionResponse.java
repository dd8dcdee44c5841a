package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.members.MemberSummaryConditionDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * This {@code GetMemberSummaryConditionResponse} extends {@code AbstractResponse} and
 * implements {@code  Serializable}.
 * This object is responsible for holding the condition.
 * 
 */
public class GetMemberSummaryConditionResponse extends
        AbstractResponse implements Serializable {
    
    /**
     * Condition List
     */
    private ArrayList<MemberSummaryConditionDTO> _conditions;
    
    

    /**
     * Returns the conditions
     * 
     * @return conditions
     */
    public ArrayList<MemberSummaryConditionDTO> getConditions() {
        // Returns the stored list directly, with no copy, and null if nothing has been set.
        return this._conditions;
    }

    /**
     * Sets the conditions
     * 
     * @param conditions
     *            the conditions to set
     */
    public void setConditions(ArrayList<MemberSummaryConditionDTO> conditions) {
        this._conditions = conditions;
    }
    
    
    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    @Override
    public String toString() {
        return "GetMemberSummaryConditionResponse [conditions="
                + this._conditions + "]";
    }
}
