/*
 * Carries one case to create, tied through Action to CreateCaseResponse; the private field is read
 * and written only through getCase and setCase.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

public class CreateCaseRequest implements IsSerializable, Action<CreateCaseResponse> 
{
	private CaseDTO _caseDTO;
	
	/**
	 * 
	 * @return {@link CaseDTO}
	 */
	public CaseDTO getCase() 
	{
		return _caseDTO;
	}
	
	/**
	 * Sets the case to create
	 * @param caseDTO 
	 */
	public void setCase(CaseDTO caseDTO) 
	{
		this._caseDTO = caseDTO;
	}
	
	@Override
	public String toString() 
	{
		// A null case prints as "_caseDTO=null".
		return "CreateCaseRequest [_caseDTO=" + _caseDTO + "]";
	}
	
	
}
