/*
 * Holds the appeal summaries found for a search, and its list is never null.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.appeals.AppealSummaryDTO;

import java.util.ArrayList;

public class GetAppealListBySearchCriteriaResponse extends AbstractResponse implements IsSerializable {
	
	private ArrayList<AppealSummaryDTO> _appealSummaryList = new ArrayList<AppealSummaryDTO>();

	public ArrayList<AppealSummaryDTO> getAppealList(){
		return _appealSummaryList;
	}
	
	public void setAppealList(ArrayList<AppealSummaryDTO> appealSummaryList){
		// A null argument is swapped for a fresh empty list, so callers can iterate getAppealList
		// without a null check; a non-null list is kept by reference.
		if (appealSummaryList != null){
			_appealSummaryList = appealSummaryList;
		}else{
			_appealSummaryList = new ArrayList<AppealSummaryDTO>();
		}
	}

}
