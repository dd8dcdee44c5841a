/*
 * Returns a list of case assessment summaries and marks itself with GWT's IsSerializable for RPC
 * transfer. The list is kept non-null from construction through every call to setAssessmentList.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.assessment.CaseAssessmentSummaryDTO;

import java.util.ArrayList;

public class GetCaseAssessmentListBySearchCriteriaResponse extends AbstractResponse implements
		IsSerializable
{
	/**
	 * Starts empty so a response that is never filled still returns an empty list.
	 */
	private ArrayList <CaseAssessmentSummaryDTO> _assessmentList = new ArrayList<CaseAssessmentSummaryDTO>();
	
	public GetCaseAssessmentListBySearchCriteriaResponse()
	{
	}

	public ArrayList<CaseAssessmentSummaryDTO> getAssessmentList()
	{
		return _assessmentList;
	}

	/**
	 * A non-null list is kept by reference, so later changes to it show through the getter; null
	 * is replaced by a new empty list, so getAssessmentList never returns null.
	 */
	public void setAssessmentList(ArrayList<CaseAssessmentSummaryDTO> assessmentList)
	{
		if (assessmentList != null)
		{
			_assessmentList = assessmentList;
		}
		else
		{
			_assessmentList = new ArrayList<CaseAssessmentSummaryDTO>();
		}
	}
}
