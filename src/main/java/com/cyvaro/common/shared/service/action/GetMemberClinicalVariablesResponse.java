/*
 * Response that bundles three lists about a member's clinical variables: the member's values, the
 * variable descriptions and the variable sources. It also holds a flag saying there are too many
 * variables to cache. The value and description lists exist from construction and are filled by
 * copying, while the source list is stored by reference. The flag can only be raised, through its
 * single no-argument setter, and the shown code has no way to clear it.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.Model;
import com.mckesson.mhs.cmp.dto.shared.lookups.ClinicalVariableSourceLookupDTO;
import com.mckesson.mhs.cmp.dto.shared.members.MemberClinicalVariableDTO;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * GetMemberClinicalVariablesResponse
 *
 *
 */
public class GetMemberClinicalVariablesResponse extends AbstractResponse
        implements Serializable, Model
{

    /**
     * Built empty at construction and only ever refilled, so its getter never returns null.
     */
    private ArrayList<MemberClinicalVariableDTO> memberClinicalVariablesList = new ArrayList<MemberClinicalVariableDTO>();
    private ArrayList<ClinicalVariableDescSearchResult> clinicalVariablesList = new ArrayList<ClinicalVariableDescSearchResult>();
    /**
     * Built empty, but its setter replaces the reference, so this list alone can become null.
     */
    private ArrayList<ClinicalVariableSourceLookupDTO> clinicalVariableSourceList = new ArrayList<ClinicalVariableSourceLookupDTO>();
    /**
     * Defaults to false until setTooManyClinicalVariablesToCache is called.
     */
    private boolean tooManyClinicalVariablesToCache;

    /**
     * @return the memberClinicalVariablesList
     */
    public ArrayList<MemberClinicalVariableDTO> getMemberClinicalVariablesList()
    {
        return memberClinicalVariablesList;
    }

    /**
     * @param values
     *            the memberClinicalVariablesList to set
     */
    public void setMemberClinicalVariablesList(
            ArrayList<MemberClinicalVariableDTO> values)
    {
        // Copies into the existing list, so later edits to values do not show here; a null
        // argument yields an empty list.
        this.memberClinicalVariablesList.clear();
        if(values != null)
        {
            this.memberClinicalVariablesList.addAll(values);
        }
    }

    /**
     * @return the clinicalVariableSourceList
     */
    public ArrayList<ClinicalVariableSourceLookupDTO> getClinicalVariableSourceList()
    {
        return clinicalVariableSourceList;
    }

    /**
     * @param clinicalVariableSourceList
     *            the clinicalVariableSourceList to set
     */
    public void setClinicalVariableSourceList(
            ArrayList<ClinicalVariableSourceLookupDTO> clinicalVariableSourceList)
    {
        // Keeps the caller's list itself, unlike the two copying setters, so passing null makes
        // the getter return null and later edits to the argument show through.
        this.clinicalVariableSourceList = clinicalVariableSourceList;
    }

    /**
     * @return the clinicalVariablesList
     */
    public ArrayList<ClinicalVariableDescSearchResult> getClinicalVariablesList()
    {
        return this.clinicalVariablesList;
    }

    /**
     * @param values the clinicalVariablesList to set
     */
    public void setClinicalVariablesList(
            ArrayList<ClinicalVariableDescSearchResult> values)
    {
        this.clinicalVariablesList.clear();
        if(values != null)
        {
            this.clinicalVariablesList.addAll(values);
        }
    }


    /**
     * This reader and the next return the flag and its negation, so callers can test either sense
     * without negating the result themselves.
     */
    public boolean tooManyClinicalVariablesToCache()
    {
        return this.tooManyClinicalVariablesToCache;
    }
    
    public boolean notTooManyClinicalVariablesToCache()
    {
        return !this.tooManyClinicalVariablesToCache;
    }
    
    /**
     * Takes no argument and can only set the flag to true, so once raised it stays raised for this
     * object.
     */
    public void setTooManyClinicalVariablesToCache()
    {
        this.tooManyClinicalVariablesToCache = true;
    }

    @Override
    public String toString()
    {
        // Prints all three lists in full with no length cap, followed by the flag.
        return "GetMemberClinicalVariablesResponse [memberClinicalVariablesList="
               + memberClinicalVariablesList + ", clinicalVariablesList="
               + clinicalVariablesList + ", clinicalVariableSourceList="
               + clinicalVariableSourceList
               + ", tooManyClinicalVariablesToCache="
               + tooManyClinicalVariablesToCache 
               + "]";
    }

}
