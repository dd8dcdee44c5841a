/*
 * Carries a list of saved worklist search filter lookups back to the caller. The setter stores the
 * list it is given without copying it, so the code that set it and the code that reads it share
 * one list.
 */
package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.lookups.WorklistSearchSavedFilterLookupDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetWorklistSearchSavedFilterListResponse extends
		AbstractResponse implements Serializable {
	/**
	 * Null until the setter is called, so readers must handle both a null field and an empty list.
	 */
	private ArrayList<WorklistSearchSavedFilterLookupDTO> _worklistSearchFilterLookupList;

	public ArrayList<WorklistSearchSavedFilterLookupDTO> getWorklistSearchFilterLookupList() {
		return _worklistSearchFilterLookupList;
	}

	public void setWorklistSearchFilterLookupList(
			ArrayList<WorklistSearchSavedFilterLookupDTO> _worklistSearchFilterLookupList) {
		this._worklistSearchFilterLookupList = _worklistSearchFilterLookupList;
	}

    public String toString(){
        // Prints each lookup through that lookup's own toString, and prints null when no list was
        // set.
        return "GetWorklistSearchFilterListResponse [_worklistSearchFilterLookupList=" + _worklistSearchFilterLookupList + "]";
    }
}
