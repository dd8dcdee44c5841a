/*
 * Returns one case object from the reopen-case call alongside the state inherited from
 * AbstractResponse. The case is null until setCase runs, and toString prints whatever is stored.
 */
package com.cyvaro.common.shared.service.action;

import com.google.gwt.user.client.rpc.IsSerializable;
import com.mckesson.mhs.cmp.dto.shared.cases.CaseDTO;

/**
 * Request/Response for Reopen Case service.
 */
public final class ReopenCaseResponse extends AbstractResponse implements IsSerializable
	{

	/** The case dto. */
private CaseDTO _caseDTO;

	public void setCase(CaseDTO caseDTO)
		{
		this._caseDTO = caseDTO;
		}

	public CaseDTO getCase()
		{
		return _caseDTO;
		}

	@Override
	public String toString()
		{
		return "GetCaseResponse [_caseDTO=" + _caseDTO + "]";
		}
	}
