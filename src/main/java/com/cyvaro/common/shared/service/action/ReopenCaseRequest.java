/*
 * Wraps one case object for the reopen-case action, typed through Action to return a
 * ReopenCaseResponse. No constructor is declared, so the case stays null until setCase runs.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

/**
 * Request/Response for Reopen Case service.
 */

public class ReopenCaseRequest implements IsSerializable, Action<ReopenCaseResponse>
	{

	/** The case dto. */
private CaseDTO _caseDTO;

	public CaseDTO getCase()
		{
		return _caseDTO;
		}

	public void setCase(CaseDTO caseDTO)
		{
		this._caseDTO = caseDTO;
		}

	@Override
	public String toString()
		{
		return "UpdateCaseRequest [_caseDTO=" + _caseDTO + "]";
		}
	}
