/*
 * Returns a list of case history entries and is marked both java.io.Serializable and GWT
 * IsSerializable. The list starts empty, and setCaseHistoryList replaces it outright.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseHistoryDTO;

import java.io.Serializable;
import java.util.ArrayList;

public class GetCaseHistoryResponse extends AbstractResponse implements
		Serializable, IsSerializable
{
	private ArrayList<CaseHistoryDTO> _caseHistoryList;

	public GetCaseHistoryResponse() {
		_caseHistoryList = new ArrayList<CaseHistoryDTO>();
	}

	public ArrayList<CaseHistoryDTO> getCaseHistoryList() {
		return _caseHistoryList;
	}

	/**
	 * Stores the argument by reference with no null check, so after setCaseHistoryList(null) the
	 * getter returns null.
	 */
	public void setCaseHistoryList(ArrayList<CaseHistoryDTO> caseHistoryList) {
		_caseHistoryList = caseHistoryList;
	}

	@Override
	public String toString() {
		// Caps the printed entries at 10: a list of 25 prints only its first 10, and a list of 4
		// prints all 4, since Math.min picks the smaller bound.
		int maxLen = 10;
		return "GetCaseHistoryResponse [_caseHistoryList="
				+ (_caseHistoryList != null ? _caseHistoryList.subList(0,	Math.min(_caseHistoryList.size(), maxLen)) : null) + "]";
	}
}
