/*
 * Returns program lookup records as a single ArrayList for a GetProgramListRequest, made
 * serializable through java.io.Serializable.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.ProgramLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetProgramListResponse extends AbstractResponse implements Serializable
{
    /**
     * Explicitly initialised to null, the same as the default, so callers must handle an absent
     * list.
     */
    private ArrayList<ProgramLookupDTO> programList = null;

    public ArrayList<ProgramLookupDTO> getProgramList()
    {
        return programList;
    }

    public void setProgramList(ArrayList<ProgramLookupDTO> programList)
    {
        this.programList = programList;
    }

    @Override
    public String toString() 
    {
        return "GetProgramListResponse [programList=" + programList + "]";
    }
}
