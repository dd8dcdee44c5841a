/*
 * Returns clinical-variable description search results as a list that starts null and is stored by
 * reference when set.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.search.ClinicalVariableDescSearchResult;

import java.util.ArrayList;

/**
 * Request/Response for SearchForClinicalVariables service.
 */
public final class SearchForClinicalVariablesResponse extends AbstractResponse implements IsSerializable
   {
   private ArrayList<ClinicalVariableDescSearchResult> clinicalVariables;

   /**
    * Default Constructor. Used for serialization.
    */
   public SearchForClinicalVariablesResponse()
      {
      }

   public ArrayList<ClinicalVariableDescSearchResult> getClinicalVariables()
      {
      return clinicalVariables;
      }

   public void setClinicalVariables(ArrayList<ClinicalVariableDescSearchResult> variables)
      {
    	clinicalVariables = variables;
      }

	@Override
	public String toString()
		{
		// At most ten results are printed, so 15 results show the first ten. A null list prints as
		// an empty bracket pair rather than null.
		final int maxLen = 10;
		return "SearchForClinicalVariablesResponse ["
				+ (clinicalVariables != null ? "clinicalVariables=" + clinicalVariables.subList(0, Math.min(clinicalVariables.size(), maxLen)) : "") + "]";
		}
   }
