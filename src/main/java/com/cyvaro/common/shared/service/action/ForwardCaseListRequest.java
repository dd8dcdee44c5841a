package com.cyvaro.common.shared.service.action;

import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierDTO;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseIdentifierManagerDTO;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Request whose Action type parameter binds it to ForwardCaseListResponse; both lists start empty
 * rather than null.
 */
public class ForwardCaseListRequest implements Action<ForwardCaseListResponse>, Serializable {
	private ArrayList<CaseIdentifierDTO> caseList = new ArrayList<CaseIdentifierDTO>();//CaseIdentifier list
	private ArrayList<CaseIdentifierManagerDTO> caseManagerList = new ArrayList<CaseIdentifierManagerDTO>();	//this is case manager information list		
	private Integer forwardTo = null;			//User to forward the case
	private String reminderSubject = null;		//reminder subject	

	
	/**
	 * @return the caseList
	 */
	public ArrayList<CaseIdentifierDTO> getCaseList() {
		return caseList;
	}
	/**
	 * @param caseList the caseList to set
	 */
	public void setCaseList(ArrayList<CaseIdentifierDTO> caseList) {
		this.caseList = caseList;
	}
	/**
	 * @return the caseManagerList
	 */
	public ArrayList<CaseIdentifierManagerDTO> getCaseManagerList() {
		return caseManagerList;
	}
	/**
	 * @param caseManagerList the caseManagerList to set
	 */
	public void setCaseManagerList(ArrayList<CaseIdentifierManagerDTO> caseManagerList) {
		this.caseManagerList = caseManagerList;
	}
	/**
	 * @return the forwardTo
	 */
	public Integer getForwardTo() {
		return forwardTo;
	}
	/**
	 * @param forwardTo the forwardTo to set
	 */
	public void setForwardTo(Integer forwardTo) {
		this.forwardTo = forwardTo;
	}
	/**
	 * @return the reminderSubject
	 */
	public String getReminderSubject() {
		return reminderSubject;
	}
	/**
	 * @param reminderSubject the reminderSubject to set
	 */
	public void setReminderSubject(String reminderSubject) {
		this.reminderSubject = reminderSubject;
	}
	@Override
	public String toString() {
		final int maxLen = 10;
		// Each list shows at most its first 10 entries, so a list of 25 prints entries 0 to 9; a
		// null list prints "null".
		return "ForwardCaseListRequest [casetList="
				+ (caseList != null ? caseList.subList(0, Math.min(caseList.size(), maxLen)) : null) 
				+ ", casetManagerList="
				+ (caseManagerList != null ? caseManagerList.subList(0,
						Math.min(caseManagerList.size(), maxLen)) : null)
				+ ", forwardTo=" + forwardTo + ", reminderSubject="
				+ reminderSubject + "]";
	}
	
	
	
	
}
