/*
 * Reply carrying the assessment module list; it implements GWT's IsSerializable so it can be sent
 * over GWT RPC.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.assessment.AssessmentModuleDTO;

import java.util.ArrayList;

public class GetAssessmentModuleListResponse extends AbstractResponse implements IsSerializable
{
	private ArrayList<AssessmentModuleDTO> _assessmentModuleList = new ArrayList<AssessmentModuleDTO>();
  
	public ArrayList<AssessmentModuleDTO> getAssessmentModuleList()
    {
        return this._assessmentModuleList;
    }

    public void setAssessmentModuleList(ArrayList<AssessmentModuleDTO> moduleList)
    {
        // Null is swapped for a fresh empty list, so this setter never stores null; a non-null
        // list is stored by reference.
        if (moduleList != null)
        {
        	this._assessmentModuleList = moduleList;
        }
        else
        {
        	this._assessmentModuleList = new ArrayList<AssessmentModuleDTO>();
        }
    }
    
}
